/*
 * Shows the user's account summary (balance, total interest, total assets and an interest figure),
 * taken from the user-center object cached in the application or fetched from the server when none
 * is cached. getData is the entry point: it fills the views from the cache or calls setData, whose
 * response goes to the user-center listener. setViewData caches a user-center result in the
 * application, fills the three values and requests the interest total for the second listener.
 * onActivityCreated wires the views and registers a local receiver for money and message
 * broadcasts, which onDestroyView unregisters; taps open the account, recharge, withdraw and
 * detail screens.
 */
package com.wellarel.android.ui.fragmentnew;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.wellarel.android.R;
import com.wellarel.android.eneitynew.UserCenter;
import com.wellarel.android.net.GenerateRequest;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.ui.RJSApplication;
import com.wellarel.android.ui.activity.LoginActivity;
import com.wellarel.android.ui.activitynew.PersonInfoActivity;
import com.wellarel.android.ui.activitynew.PersonInfoMoneyActivity;
import com.wellarel.android.ui.activitynew.PersonShouXiDetailActivity;
import com.wellarel.android.ui.activitynew.PersonTixianActivity;
import com.wellarel.android.ui.activitynew.UserRechargeActivity;
import com.wellarel.android.ui.base.BaseFragment;
import com.wellarel.android.ui.widget.ConfirmDialog;
import com.wellarel.android.ui.widget.TitleBar;

public class PersonFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Action strings for the local broadcasts this fragment's receiver is registered for in
     * onActivityCreated.
     */
    public static final String MESSAGE_CHANGE = "com.wellarel.android.PersonFragment.MESSAGE_CHANGE";// 消息广播
    public static final String MONEY_CHANGE = "com.wellarel.android.PersonFragment.MONEY_CHANGE";// 余额变动广播

    /**
     * Built with this fragment; registered in onActivityCreated and unregistered in onDestroyView.
     */
    private BroadcastReceiver receiver = new PersonMoneyReceiver(this);// 广播接收器
    /**
     * tv1 to tv3 show available balance, total interest and total assets; tv4 shows the interest
     * text held in collectInterest.
     */
    private TextView tv1, tv2, tv3;
    TextView tv4;
    private ResponseListener listener2 = new PersonInterestListener(this);
    ResponseListener listener = new PersonUserCenterListener(this);
    private LinearLayout linear_phone;
    View values_view;

    ImageView img_cang;

    PullToRefreshScrollView scroll;

    TitleBar titlebar;

    PopupWindow mPopWindow;


    private void initViews() {
        scroll = (PullToRefreshScrollView) getView().findViewById(R.id.scrollview);
        scroll.setOnRefreshListener(new PersonRefreshListener(this));
        values_view = getView().findViewById(R.id.values_view);
        img_cang = (ImageView) getView().findViewById(R.id.img_cang);
        titlebar = (TitleBar) getView().findViewById(R.id.top_bar_person);
        // The tag is seeded with Boolean true before the toggle listener, which is built with this
        // fragment, is attached.
        img_cang.setTag(true);
        img_cang.setOnClickListener(new ValuesToggleClickListener(this));

        getView().findViewById(R.id.linear_accont).setOnClickListener(this);
        getView().findViewById(R.id.linear_guanli).setOnClickListener(this);
        getView().findViewById(R.id.linear_shouxi_guanli).setOnClickListener(this);
        getView().findViewById(R.id.linear_recharge).setOnClickListener(this);
        getView().findViewById(R.id.linear_withdraw).setOnClickListener(this);
        tv1 = (TextView) getView().findViewById(R.id.tv_value1);
        tv2 = (TextView) getView().findViewById(R.id.tv_value2);
        tv3 = (TextView) getView().findViewById(R.id.tv_value3);
        tv4 = (TextView) getView().findViewById(R.id.tv_shouxi_guanli_indicator);
        linear_phone = (LinearLayout) getView().findViewById(R.id.linear_phone);
        linear_phone.setOnClickListener(new CallPhoneClickListener(this));
    }

    public static PersonFragment newInstance(Bundle bundle) {
        PersonFragment fragment = new PersonFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Shows the loading indicator and requests the user center parsed as UserCenter; the response
     * goes to listener, not back to this method.
     */
    private void setData() {
        showLoadingProgressBar();
        RJSApplication.instance.sendRequest(listener,
                GenerateRequest.postSubmit("https://www.lendingsite.example/service/v2/user/usercenter", null, null, UserCenter.class));
    }

    final void setViewData(UserCenter data) {
        // The result is cached in the application before the null check, so a null result also
        // replaces the cached value and makes the next getData fetch again.
        RJSApplication.instance.setUserCenter(data);
        if (data == null || data == null) {
            return;
        }
        // 设置账户余额
        tv1.setText(data.available_money);
        // 累计收益
        tv2.setText(data.total_interest);
        // 总资产
        tv3.setText(data.total_money);
        // The interest total is requested with no response class and is handled by listener2.
        RJSApplication.instance.sendRequest(listener2, GenerateRequest.postSubmit("https://japi.lendingsite.example/service/v1/index/collectTotal.json", null, null, null));

    }

    private void showQueryDialog() {

        String phonenumber = RJSApplication.getResString(R.string.phone_cache);
        ConfirmDialog dialog = new ConfirmDialog(getActivity(), "拨打客服电话", "", "确定", "取消", phonenumber, false);
    }

    /**
     * Reads the cache first: with no cached user center it fetches through setData. Otherwise it
     * fills the three values from the cache and either shows the stored interest text or requests
     * it while collectInterest is still null.
     */
    public void getData() {
        UserCenter userCenter = RJSApplication.instance.getUserCenter();
        if (userCenter == null) {
            setData();
        } else {
            // 设置账户余额
            tv1.setText(userCenter.available_money);
            // 累计收益
            tv2.setText(userCenter.total_interest);
            // 总资产
            tv3.setText(userCenter.total_money);

            if (collectInterest == null) {
                RJSApplication.instance.sendRequest(listener2, GenerateRequest.postSubmit("https://japi.lendingsite.example/service/v1/index/collectTotal.json", null, null, null));
            } else {
                tv4.setText(collectInterest);
            }
        }

    }

    /**
     * Not assigned in this class; null means no interest text is stored, and getData then requests
     * the total again.
     */
    String collectInterest;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The views must be found before the title bar is used. No data is requested here; that
        // happens in getData.
        initViews();

        titlebar.hideIcons();

        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(MONEY_CHANGE);
        intentFilter.addAction(MESSAGE_CHANGE);
        localBroadcastManager.registerReceiver(receiver, intentFilter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_accont:
                // 设置
                UserCenter userCenter = RJSApplication.instance.getUserCenter();
                if (userCenter != null) {
                    startActivity(new Intent(getActivity(), PersonInfoActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.linear_guanli:
                startActivity(new Intent(getActivity(), PersonInfoMoneyActivity.class));
                break;
            case R.id.linear_shouxi_guanli:
                // The detail screen gets mode 2 as an extra.
                Intent i = new Intent(getActivity(), PersonShouXiDetailActivity.class);
                i.putExtra("mode", 2);
                startActivity(i);
                break;
            case R.id.linear_recharge:
                startActivity(new Intent(getActivity(), UserRechargeActivity.class));
                break;
            case R.id.linear_withdraw:
                startActivity(new Intent(getActivity(), PersonTixianActivity.class));
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_personfragment, container, false);
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in onActivityCreated so the receiver is not kept after the
        // view is destroyed.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        // titlebar is null until onActivityCreated has run, hence the check; the message entry is
        // shown and its count set to the application's request count.
        if (titlebar != null) {

            titlebar.showMessageEntry();
            titlebar.setMsg(RJSApplication.instance.getRequestCount());
        }
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint can be called before the view exists, so the same null guard applies;
        // the title bar is refreshed only when the fragment becomes visible.
        if (isVisibleToUser) {
            if (titlebar != null) {
                titlebar.showMessageEntry();
                titlebar.setMsg(RJSApplication.instance.getRequestCount());
            }
        }
    }

}
