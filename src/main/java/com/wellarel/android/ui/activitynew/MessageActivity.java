/*
 * Shows a paged message list whose screen title and request action both come from the launching
 * intent. onActivityViewCreated wires the click and pull-to-refresh listeners and, when online,
 * posts a request for the page in pageNo through messageListener. pageNo, messages, adapter and
 * initialized are package-private, so the listener classes in this package can reach them. When a
 * screen returns an "index" result, the matching message's status is set to 1 and the adapter is
 * refreshed.
 */
package com.wellarel.android.ui.activitynew;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.wellarel.android.R;
import com.wellarel.android.eneitynew.MyMessageList;
import com.wellarel.android.eneitynew.MyMessageList.MyMessage;
import com.wellarel.android.net.GenerateRequest;
import com.wellarel.android.net.Request;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.ui.RJSApplication;
import com.wellarel.android.ui.adapternew.MessageAdapter;
import com.wellarel.android.ui.annotation.InjectActivity;
import com.wellarel.android.ui.base.BaseActivity;
import com.wellarel.android.ui.widget.TitleBar;
import com.wellarel.android.utils.NetworkUtils2;
import com.wellarel.android.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述： 消息中心
 */
@InjectActivity(id = R.layout.activity_message)
public class MessageActivity extends BaseActivity {
    @ViewInject(R.id.title_bar)
    private TitleBar titleBar;
    @ViewInject(R.id.empty_view)
    private LinearLayout emptyView;

    @ViewInject(R.id.message_list)
    PullToRefreshListView listView;

    /**
     * The page to request next, starting at 1; showEmptyView acts only while this is still 1.
     */
    int pageNo = 1;
    MessageAdapter adapter;
    /**
     * Created lazily in setupViews, so it is non-null by the time the listeners or
     * onActivityResult use it.
     */
    List<MyMessage> messages;
    /**
     * Set at the start of onActivityViewCreated, before views are set up or the first request is
     * made.
     */
    boolean initialized;
    private ResponseListener messageListener = new MessageListListener(this);

    /**********************************************************************************************
     * 辅助初始化方法
     ***********************************************************************************************/

    private void setupViews() {
        if (messages == null) {
            messages = new ArrayList<>();
        }
        Intent intent = this.getIntent();
        titleBar.setTitle(intent.getStringExtra("title"));
        listView.setOnItemClickListener(new MessageItemClickListener(this));
        listView.setOnRefreshListener(new MessagePullListener(this));
    }

    final void requestPage() {
        Bundle bundle = new Bundle();
        // The page number is sent as a string under "page_no", and the same key is named in the
        // array passed to postSubmit.
        bundle.putString("page_no", pageNo + "");

        goPost(messageListener, GenerateRequest.postSubmit(getIntent().getStringExtra("action"),
                bundle, new String[]{"page_no"}, MyMessageList.class));
    }

    final void showEmptyView() {
        // The empty view appears only for the first page, so a failed or empty later page leaves
        // the rows already loaded on screen.
        if (pageNo == 1)
            emptyView.setVisibility(View.VISIBLE);
    }

    /**********************************************************************************************
     * 重载方法
     ***********************************************************************************************/

    @Override
    public void goPost(ResponseListener listener, Request request) {
        // Sends requests straight through the application instance instead of the base class's
        // path.
        RJSApplication.instance.sendRequest(listener, request);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            int index = data.getIntExtra("index", -1);
            // The returned index counts from 1: index 1 updates messages.get(0), and -1 means the
            // extra was absent.
            if (index != -1 && messages.size() > 0) {
                messages.get(index - 1).status = 1;
                adapter.notifyDataSetChanged();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onActivityViewCreated() {
        initialized = true;
        setupViews();
        // Offline, a toast is shown and the empty view appears instead of a request being sent.
        if (NetworkUtils2.isNetworkConnected()) {
            showLoadingProgressBar();
            requestPage();
        } else {
            ToastUtils.showToast(R.string.no_internet);
            showEmptyView();
        }
    }
}
