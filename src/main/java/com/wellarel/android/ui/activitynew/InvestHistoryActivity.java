/*
 * Shows the user's investment records in a pull-to-refresh list whose header displays total count
 * and total amount. On start it fetches the first page of records and the totals as two
 * independent requests. The response, refresh, load-more and click listeners receive this activity
 * and work with pageNo, records, adapter and the header views. goPost is overridden so requests go
 * straight through the application instance.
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
import com.wellarel.android.eneitynew.UserItemBean;
import com.wellarel.android.eneitynew.UserListBean;
import com.wellarel.android.net.GenerateRequest;
import com.wellarel.android.net.Request;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.ui.RJSApplication;
import com.wellarel.android.ui.adapternew.InvestHistoryAdapter;
import com.wellarel.android.ui.annotation.InjectActivity;
import com.wellarel.android.ui.base.BaseActivity;
import com.wellarel.android.ui.widget.TitleBar;
import com.wellarel.android.utils.NetworkUtils2;
import com.wellarel.android.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

@InjectActivity(id = R.layout.activity_invest_history)
public class InvestHistoryActivity extends BaseActivity {

    @ViewInject(R.id.title_bar)
    private TitleBar titleBar;

    @ViewInject(R.id.list_invest_history)
    PullToRefreshListView listView;

    TextView totalCount;
    TextView totalAmount;

    @ViewInject(R.id.empty_layout)
    private LinearLayout emptyLayout;

    /**
     * Created in initViews if still null, so the list exists before any response arrives.
     */
    List<UserItemBean> records;

    /**
     * Next page to fetch. Page 1 also governs whether the empty layout is touched.
     */
    int pageNo = 1;

    boolean firstLoad;

    InvestHistoryAdapter adapter;

    private View headerView;

    private void initViews() {
        if (records == null) {
            records = new ArrayList<UserItemBean>();
        }
        titleBar.setTitle("投标记录");

        // Header is inflated without a parent and added to the inner ListView, so it scrolls with
        // the records.
        headerView = LayoutInflater.from(this).inflate(R.layout.invest_history_listview_header, null);
        totalCount = (TextView) headerView.findViewById(R.id.invest_count);
        totalAmount = (TextView) headerView.findViewById(R.id.total_money);
        ((ListView)listView.getRefreshableView()).addHeaderView(headerView);

        listView.setOnItemClickListener(new InvestHistoryItemClickListener(this));

        listView.setOnRefreshListener(new InvestHistoryRefreshListener(this));
        listView.setOnLastItemVisibleListener(new InvestHistoryLoadMoreListener(this));

    }

    /**
     * Before the first page is requested, the empty layout is hidden so an earlier empty state
     * does not show during a reload. Later pages leave it alone. page_no is sent as a string.
     */
    final void loadHistory() {
        Bundle param = new Bundle();

        if (pageNo == 1) {
            emptyLayout.setVisibility(View.GONE);
        }
        param.putString("page_no", pageNo + "");
        goPost(listener, GenerateRequest.postSubmit("https://www.lending.example/service/v2/user/investlogs", param, new String[] {
            "page_no" }, UserListBean.class));
    }

    private ResponseListener listener = new InvestHistoryResponseListener(this);

    /**
     * Posts with no parameters. Each call hands the result to a new InvestHistoryTotalsListener.
     */
    final void loadTotalMoney() {
        goPost(new InvestHistoryTotalsListener(this), GenerateRequest.postSubmit("https://japi.lending.example/service/v1/invest/totalMoney.json",
            null, null));
    }

    /**
     * Shown only for page 1, so a later page that comes back empty does not hide rows already
     * listed.
     */
    final void showEmptyView() {
        if (pageNo == 1) {
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void goPost(ResponseListener listener, Request request) {
        // Skips the base class and passes the request directly to the application's sendRequest.
        RJSApplication.instance.sendRequest(listener, request);
    }

    @Override
    protected void onActivityViewCreated() {
        firstLoad = true;
        initViews();

        // Without a network nothing is requested, and the empty view appears because pageNo is
        // still 1.
        if (NetworkUtils2.isNetworkConnected()) {
            showLoadingProgressBar();
            loadHistory();
            loadTotalMoney();
        } else {
            ToastUtils.showToast(R.string.error_tip_network_failed);
            showEmptyView();
        }
    }
}
