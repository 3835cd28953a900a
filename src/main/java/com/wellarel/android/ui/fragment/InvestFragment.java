/*
 * Paged list of investment items with pull-to-refresh and load-more. Refresh resets the page to 1
 * and load-more advances it; both send one list request with the current filter values to
 * InvestListListener through the host activity. With no network the list is cleared and a no-data
 * message is shown. While resumed, a Timer runs InvestRefreshTask once a second, and tapping a row
 * opens InvestDetailActivity.
 */
package com.wellarel.android.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnItemClick;
import com.wellarel.android.R;
import com.wellarel.android.eneity.InvestInfo;
import com.wellarel.android.eneity.InvestList;
import com.wellarel.android.net.GenerateRequest;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.ui.RJSApplication;
import com.wellarel.android.ui.activity.InvestDetailActivity;
import com.wellarel.android.ui.adapter.InvestAdapter;
import com.wellarel.android.ui.annotation.InjectFragment;
import com.wellarel.android.ui.base.BaseFragment;
import com.wellarel.android.ui.widget.push.PushListView;
import com.wellarel.android.ui.widget.push.PushRefreshListener;
import com.wellarel.android.utils.NetworkUtils2;
import com.wellarel.android.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Timer;

@InjectFragment(id = R.layout.fragment_invest_list)
public class InvestFragment extends BaseFragment implements PushRefreshListener {

    @ViewInject(R.id.fragment_invest_list)
    PushListView mList;
    /**
     * Its cur_time is sent to the detail screen with each item click.
     */
    InvestList mDatas;
    InvestAdapter mAdapter;
    @ViewInject(R.id.nodata_text)
    TextView mNoDataText;
    /**
     * 1-based page number. For example, a refresh followed by two load-mores requests page 3.
     */
    int mPage = 1;

    private String[] mBorrowArray;// 借款类型
    /**
     * These filter values are passed with every list request, and the string arrays hold the
     * available options.
     */
    private String mBorrowValue;// 借款类型

    private String[] mDurationArray;// 借款期限
    private String mDurationValue;

    private String[] mRepaymentArray;// 还款方式的list
    private String mRepaymentValue;// 还款方式的值

    private String[] mStatusArray;// 标的状态的Array
    private String mStatusValue;// 标的状态的value

    static final private int maxNum = 12;// 分页加载的数量
    //筛选条件的筛选内容
    @ViewInject(R.id.rl_borrow_include_custom)
    private ListView mFiltrateContent;
    //筛选内容的适配器
    private ArrayAdapter<String> mFiltrateAdapter;
    //筛选条件的种类
    private int mFiltrateType;
    Timer timer;

    private void initData() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        mAdapter = new InvestAdapter(getFragmentActivity(), new ArrayList<InvestInfo>());
        mList.setPullLoadEnable(true);
        mList.setAdapter(mAdapter);
        // The fragment is registered as refresh listener before startRefresh is called.
        mList.setOnRefreshListener(this);
        mList.startRefresh();

        mBorrowArray = RJSApplication.getResStringArray(R.array.borrow_array);
        mDurationArray = RJSApplication.getResStringArray(R.array.duration_array);
        mRepaymentArray = RJSApplication.getResStringArray(R.array.repayment_array);
        mStatusArray = RJSApplication.getResStringArray(R.array.status_array);
    }

    /**
     * Stops both indicators, because either kind of request may have been running.
     */
    final void onLoadFinish() {
        mList.stopRefresh();
        mList.stopLoadMore();
    }

    @Override
    public void onRefresh() {
        mPage = 1;
        sendInvestListRequest();
    }

    @Override
    public void onLoadMore() {
        mPage++;
        sendInvestListRequest();
    }

    private ResponseListener investListListener = new InvestListListener(this);

    private void sendInvestListRequest() {
        if (NetworkUtils2.isNetworkConnected()) {
            getFragmentActivity().goPost(investListListener,
                    GenerateRequest.getInvestListRequest(mPage, mBorrowValue, mDurationValue, mRepaymentValue, mStatusValue));
        } else {
            ToastUtils.showToast(R.string.network_not_connect);
            setNoDataLayout();
        }
    }

    /**
     * Clears any loaded rows, turns off load-more and shows the no-data text. It is called when a
     * request cannot be sent for lack of network.
     */
    final void setNoDataLayout() {
        if (this.mAdapter != null) {
            this.mAdapter.clear();
            this.mAdapter.notifyDataSetChanged();
        }
        mList.setPullLoadEnable(false);
        mNoDataText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle(R.string.invest_title);
        initData();
    }

    @OnItemClick(R.id.fragment_invest_list)
    public void onInvestItemSelected(AdapterView<?> parent, View view,
                                     int position, long id) {
        Intent intent = new Intent(getFragmentActivity(), InvestDetailActivity.class);
        // The click position is one ahead of the adapter index, so position 1 reads item 0.
        InvestInfo iv = (InvestInfo) mAdapter.getItem(position - 1);
        intent.putExtra("id", iv.id);
        intent.putExtra("curtime", mDatas.cur_time);
        intent.putExtra("type", iv.invest_type);
        getFragmentActivity().startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Any earlier timer is cancelled first, so only one refresh task runs at a time.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new Timer();
        // The first run is immediate, then the task repeats every 1000 ms until onPause cancels
        // it.
        timer.schedule(new InvestRefreshTask(this), 0, 1000);
    }

    @Override
    public void onPause() {
        super.onPause();
        // A cancelled Timer cannot schedule again, so onResume always builds a new one.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

}
