/*
 * Generic paged list configured entirely by Intent extras. "title" sets the title bar, "titles"
 * builds equal-width header tabs, "mode" picks the response type and "action" is the URL posted
 * to. onActivityViewCreated reads these extras, then initView builds the tabs, listeners and
 * adapter, and then, if online, shows the LoadingDialog and calls loadPage; offline it shows a
 * toast and the error layout. Responses go to UserListDataListener, and the refresh and load-more
 * listeners each hold this activity.
 */
package com.wellarel.android.ui.activitynew;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.wellarel.android.R;
import com.wellarel.android.eneitynew.ChongzhiList;
import com.wellarel.android.eneitynew.DuiLieList;
import com.wellarel.android.eneitynew.MyMessageList;
import com.wellarel.android.eneitynew.UserItemBean;
import com.wellarel.android.eneitynew.UserListBean;
import com.wellarel.android.net.GenerateRequest;
import com.wellarel.android.net.Request;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.ui.RJSApplication;
import com.wellarel.android.ui.adapternew.UserListAdapter;
import com.wellarel.android.ui.annotation.InjectActivity;
import com.wellarel.android.ui.base.BaseActivity;
import com.wellarel.android.ui.fragmentnew.LoadingDialog;
import com.wellarel.android.ui.widget.TitleBar;
import com.wellarel.android.utils.NetworkUtils2;
import com.wellarel.android.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

@InjectActivity(id = R.layout.user_activity_common_list)
public class UserListActivity extends BaseActivity {
    @ViewInject(R.id.actionbar)
    private TitleBar titleBar;
    @ViewInject(R.id.list_message)
    PullToRefreshListView listView;
    @ViewInject(R.id.tab_container)
    private LinearLayout tabContainer;

    /**
     * 错误布局
     */
    @ViewInject(R.id.content_error)
    private LinearLayout errorLayout;

    private String[] tabTitles;

    List<UserItemBean> items;
    UserListAdapter adapter;

    /**
     * 1 parses UserListBean, 2 ChongzhiList, 4 DuiLieList and 5 MyMessageList; any other value,
     * such as 3, makes loadPage send nothing.
     */
    int listMode;

    boolean isStarted;

    LoadingDialog loadingDialog;

    /**
     * Sent as "page_no"; while it is 1 a failure shows the error layout, and on later pages
     * showErrorLayout leaves the list as it is.
     */
    int pageNo = 1;

    private void initView() {
        if (items == null)
            items = new ArrayList<UserItemBean>();
        titleBar.setTitle(getIntent().getStringExtra("title"));
        // Tabs are built only for a non-null, non-empty "titles" extra, and the item click
        // listener is attached only in that case too.
        if (tabTitles != null && tabTitles.length > 0) {

            // weightSum equals the tab count and each tab has weight 1, so three titles each take
            // one third of the width.
            tabContainer.setWeightSum(tabTitles.length);
            LinearLayout.LayoutParams llayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            for (int i = 0; i < tabTitles.length; i++) {
                TextView text = new TextView(this);
                text.setGravity(Gravity.CENTER);
                text.setTextColor(getResources().getColor(R.color.text_color));
                text.setLayoutParams(llayoutParams);
                text.setText(tabTitles[i]);
                tabContainer.addView(text);
            }
            listView.setOnItemClickListener(new UserListItemClickListener(this));
        }

        listView.setOnRefreshListener(new UserListRefreshListener(this));
        listView.setOnLastItemVisibleListener(new UserListLoadMoreListener(this));
        // The adapter receives listMode, which is why onActivityViewCreated must read the "mode"
        // extra before calling initView.
        adapter = new UserListAdapter(this, items, listMode);
        listView.setAdapter(adapter);

    }

    private ResponseListener responseListener = new UserListDataListener(this);

    final void loadPage() {
        Bundle b = new Bundle();
        b.putString("page_no", pageNo + "");
        switch (listMode) {
            case 1:
                goPost(responseListener, GenerateRequest.postSubmit(
                        getIntent().getStringExtra("action"), b, new String[]{
                                "page_no"}, UserListBean.class));
                break;
            case 2:
                goPost(responseListener, GenerateRequest.postSubmit(
                        getIntent().getStringExtra("action"), b, new String[]{
                                "page_no"}, ChongzhiList.class));
                break;
            // Mode 4 sends no page_no field, so pageNo has no effect on this request.
            case 4:
                goPost(responseListener, GenerateRequest.postSubmit(
                        getIntent().getStringExtra("action"), null, null,
                        DuiLieList.class));
                break;
            case 5:
                goPost(responseListener, GenerateRequest.postSubmit(
                        getIntent().getStringExtra("action"), b, new String[]{
                                "page_no"}, MyMessageList.class));
                break;
            default:
                break;
        }

    }

    final void showErrorLayout() {
        if (pageNo == 1)
            errorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void goPost(ResponseListener resposeListener, Request request) {
        RJSApplication.instance.sendRequest(resposeListener, request);
    }

    @Override
    protected void onActivityViewCreated() {
        // tabTitles and listMode are read first because initView depends on both.
        tabTitles = getIntent().getStringArrayExtra("titles");
        listMode = getIntent().getIntExtra("mode", 1);
        isStarted = true;
        initView();
        loadingDialog = new LoadingDialog(this);
        if (NetworkUtils2.isNetworkConnected()) {
            loadingDialog.show();
            loadPage();
        } else {
            ToastUtils.showToast(R.string.res_error_network);
            showErrorLayout();
        }
    }
}
