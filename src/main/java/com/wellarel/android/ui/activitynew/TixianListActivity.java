/*
 * Lists pending withdrawal records page by page. onActivityViewCreated sets the header text, shows
 * a count of zero, binds an empty list to TixianAdapter, attaches TixianListPullListener and loads
 * page 1. loadRecords posts the current pageNo to the withdrawal log request, and
 * TixianListDataListener receives the TixianBean reply. pageNo, hasMore, tixians and tixianBean
 * are package-visible fields. goPost is overridden to send each request straight through the
 * application object.
 */
package com.wellarel.android.ui.activitynew;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.wellarel.android.R;
import com.wellarel.android.eneitynew.Tixian;
import com.wellarel.android.eneitynew.TixianBean;
import com.wellarel.android.net.GenerateRequest;
import com.wellarel.android.net.Request;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.ui.RJSApplication;
import com.wellarel.android.ui.adapternew.TixianAdapter;
import com.wellarel.android.ui.annotation.InjectActivity;
import com.wellarel.android.ui.base.BaseActivity;
import com.wellarel.android.utils.NetworkUtils2;
import com.wellarel.android.utils.ToastUtils;

import java.util.ArrayList;

@InjectActivity(id = R.layout.activity_tixian_list)
public class TixianListActivity extends BaseActivity {
    @ViewInject(R.id.tixian_list)
    PullToRefreshListView listView;
    @ViewInject(R.id.ll_empty)
    LinearLayout emptyLayout;
    @ViewInject(R.id.txt_tip)
    private TextView titleText;
    @ViewInject(R.id.txt_time)
    TextView countText;

    int pageNo;
    boolean hasMore;

    ArrayList<Tixian> tixians;
    TixianBean tixianBean;
    TixianAdapter tixianAdapter;

    private ResponseListener listener = new TixianListDataListener(TixianListActivity.this);


    public void loadRecords() {
        Bundle paras = new Bundle();
        // pageNo is sent as text, so page 2 goes out as "2". The progress bar is shown on every
        // call, refreshes included.
        paras.putString("page_no", pageNo + "");
        showLoadingProgressBar();
        goPost(listener, GenerateRequest.postSubmit("https://www.loan-platform.example/service/v2/capital/withdrawlog", paras, new String[]{"page_no"}, TixianBean.class));
    }

    @Override
    public void goPost(ResponseListener listener, Request request) {
        RJSApplication.instance.sendRequest(listener, request);
    }

    @Override
    public void onActivityViewCreated() {
        titleText.setText("您当前正在提款的记录有:");
        countText.setText("0条");
        tixians = new ArrayList<Tixian>();
        tixianAdapter = new TixianAdapter(TixianListActivity.this, tixians);
        listView.setAdapter(tixianAdapter);
        listView.setOnRefreshListener(new TixianListPullListener(TixianListActivity.this));
        // pageNo is set before loadRecords, so the first request asks for page 1.
        pageNo = 1;
        loadRecords();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, the first one included. It only shows a toast and does not stop
        // any loading.
        if (!NetworkUtils2.isNetworkConnected()) {
            ToastUtils.showToast(R.string.no_network);
        }
    }
    

}
