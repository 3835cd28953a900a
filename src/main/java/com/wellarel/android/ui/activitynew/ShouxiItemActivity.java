/*
 * Shows the per-period breakdown of a single investment. The launching intent supplies pid, touzi
 * and lixi. The two amounts go into a header view added above the pull-to-refresh list. pid is
 * posted as id in the detail request, and ShouxiItemDataListener receives the ShouxiItemList
 * reply. The list starts empty, with a ShouxiItemAdapter given this activity both as context and
 * as a second argument. showLoading only makes the loading layout visible; it is package-visible
 * and is not called in this class.
 */
package com.wellarel.android.ui.activitynew;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.wellarel.android.R;
import com.wellarel.android.eneitynew.ShouxiItem;
import com.wellarel.android.eneitynew.ShouxiItemList;
import com.wellarel.android.net.GenerateRequest;
import com.wellarel.android.net.Request;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.ui.RJSApplication;
import com.wellarel.android.ui.annotation.InjectActivity;
import com.wellarel.android.ui.base.BaseActivity;
import com.wellarel.android.ui.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

@InjectActivity(id = R.layout.activity_list_shouxi)
public class ShouxiItemActivity extends BaseActivity {
    @ViewInject(R.id.title_bar)
    private TitleBar titleBar;
    @ViewInject(R.id.list_view)
    private PullToRefreshListView listView;
    @ViewInject(R.id.layout_loading)
    private LinearLayout loadingLayout;
    @ViewInject(R.id.txt_tip)
    private TextView tipText;

    private String pid, touzi, lixi;

    private LinearLayout headerLayout;
    private View headerView;
    private TextView investLabel, interestLabel, investTitle, interestTitle;

    List<ShouxiItem> items;
    ShouxiItemAdapter itemAdapter;

    private ResponseListener itemListener = new ShouxiItemDataListener(ShouxiItemActivity.this);

    @Override
    public void goPost(ResponseListener listener, Request request) {
        RJSApplication.instance.sendRequest(listener, request);
    }

    final void showLoading() {
        loadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityViewCreated() {
        titleBar.setTitle("每期详情");
        tipText.setText("此次投标收益情况");
        touzi = getIntent().getStringExtra("touzi");
        lixi = getIntent().getStringExtra("lixi");
        // The header is inflated only once, so a second run of this method reuses the same view.
        // Inflating with a null parent means the XML layout params of its root are not applied.
        if (headerView == null) {
            headerView = LayoutInflater.from(ShouxiItemActivity.this).inflate(
                    R.layout.headerview_shouxi_list, null);
        }
        headerLayout = (LinearLayout) headerView.findViewById(R.id.ll_root);
        // Forces the header's root layout visible whatever the XML sets.
        headerLayout.setVisibility(View.VISIBLE);
        investLabel = (TextView) headerView.findViewById(R.id.txt_touzi);
        interestLabel = (TextView) headerView.findViewById(R.id.txt_lixi);
        investTitle = (TextView) headerView
                .findViewById(R.id.txt_touzi_tip);
        interestTitle = (TextView) headerView
                .findViewById(R.id.txt_lixi_tip);
        investTitle.setText("投标(元)");
        interestTitle.setText("应收利息(元)");

        // A missing extra gives null, which a TextView shows as empty text.
        investLabel.setText(touzi);
        interestLabel.setText(lixi);
        ((ListView) listView.getRefreshableView())
                .addHeaderView(headerView);

        // The items list backs the adapter and starts empty until the detail reply arrives.
        items = new ArrayList<ShouxiItem>();
        itemAdapter = new ShouxiItemAdapter(ShouxiItemActivity.this,
                ShouxiItemActivity.this, items);
        listView.setAdapter(itemAdapter);

        // pid is read after the view setup. If the extra is missing, null is sent as id.
        pid = getIntent().getStringExtra("pid");
        Bundle paras = new Bundle();
        paras.putString("id", pid);
        showLoadingProgressBar();
        goPost(itemListener, GenerateRequest.postSubmit(
                "https://www.loan-platform.example/service/v2/user/investlogdetail", paras, new String[]{"id"},
                ShouxiItemList.class));
    }
}
