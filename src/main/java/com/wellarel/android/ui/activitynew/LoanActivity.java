/*
 * Lists investable products page by page, optionally filtered by the loan type from the intent.
 * The list refreshes when pulled from the top and asks for more when its last item becomes
 * visible. loadPage posts the request, and LoanListResponseListener handles the result using
 * adapter, items, pageNo and requesting. While the activity is visible, a timer runs
 * ScrollTickTask every second. The timer is created in onResume and cancelled in onPause, so only
 * one runs at a time.
 */
package com.wellarel.android.ui.activitynew;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.wellarel.android.R;
import com.wellarel.android.eneity.InvestInfo;
import com.wellarel.android.net.GenerateRequest;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.ui.adapter.InvestAdapter;
import com.wellarel.android.ui.annotation.InjectActivity;
import com.wellarel.android.ui.base.BaseActivity;
import com.wellarel.android.utils.NetworkUtils2;
import com.wellarel.android.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * 投标
 * 
 */
@InjectActivity(id = R.layout.activity_loan)
public class LoanActivity extends BaseActivity {

    @ViewInject(R.id.pull_refresh_list)
    PullToRefreshListView listView;

    @ViewInject(R.id.empty_layout)
    LinearLayout emptyLayout;

    /** 产品类型，为-100时不传 **/
    private int loanType;

    InvestAdapter adapter;

    List<InvestInfo> items;

    boolean loading;

    int pageNo = 1;

    View footerView;

    boolean requesting = false;

    Timer refreshTimer;

    @Override
    protected void onActivityViewCreated() {
        // Footer view is inflated once and reused. loadPage attaches it when animate is true.
        footerView = View.inflate(this, R.layout.diandao_list_bottom_view, null);

        String title = getIntent().getStringExtra("title");

        // A missing or empty title extra falls back to the invest list string.
        if (title == null || title.equals("")) {
            bar.setTitle(R.string.invest_list);
        } else {
            bar.setTitle(title);
        }
        loading = false;
        // Loan type defaults to 0 when the extra is absent, which still sends a borrow_type.
        loanType = getIntent().getIntExtra("loantype", 0);
        initList();

    }

    final void loadPage(boolean animate) {
        if (NetworkUtils2.isNetworkConnected()) {
            if (animate) {
                // Removing the footer before adding it keeps it from being attached twice when
                // loadPage runs repeatedly.
                if (footerView != null) {
                    ((ListView) listView.getRefreshableView()).removeFooterView(footerView);
                }
                ((ListView) listView.getRefreshableView()).addFooterView(footerView);
            }
            requesting = true;
            Bundle param = new Bundle();
            String[] keys;
            // 0 - 100 is -100, the value meaning no type filter, and then only page_no is sent.
            // Otherwise, e.g. loanType 3 sends borrow_type "3" listed ahead of page_no in the
            // keys.
            if (loanType != 0 - 100) {
                param.putString("borrow_type", loanType + "");
                keys = new String[] { "borrow_type", "page_no" };
            } else {
                keys = new String[] { "page_no" };
            }
            param.putString("page_no", pageNo + "");
            goPost(
                    listener,
                    GenerateRequest.postSubmit("https://japi.lending.example/service/v1/product/bidList.json",
                            param, keys, null));
        } else {
            ToastUtils.showToast(R.string.error_tip_network_failed);
            // With no network the adapter is emptied and the empty layout is shown.
            showEmptyView();
        }
    }

    /**
     * Clears existing rows before showing the empty layout so stale items are not left behind it.
     * The null check covers calls made before initList creates the adapter.
     */
    final void showEmptyView() {
        if (adapter != null) {
            adapter.clear();
            adapter.notifyDataSetChanged();
        }
        emptyLayout.setVisibility(View.VISIBLE);
    }

    private ResponseListener listener = new LoanListResponseListener(this);

    final void stopRefresh() {
        listView.onRefreshComplete();
    }

    public void initList() {
        // The adapter starts with an empty list so the view is attached before the first page
        // arrives.
        adapter = new InvestAdapter(this, new ArrayList<InvestInfo>());
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setOnRefreshListener(new LoanRefreshListener(this));
        listView.setOnLastItemVisibleListener(new LoanLoadMoreListener(this));
        listView.setAdapter(adapter);
        showLoadingProgressBar();
        loadPage(false);

    }

    @Override
    public void onPause() {
        super.onPause();
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Any leftover timer is cancelled first so two timers are never left running. The new one
        // fires at once and then every 1000 ms.
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
        refreshTimer = new Timer();
        refreshTimer.schedule(new ScrollTickTask(this), 0, 1000);

    }
}
