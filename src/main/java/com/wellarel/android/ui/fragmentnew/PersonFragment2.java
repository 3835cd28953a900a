/*
 * Shows the personal-centre screen: account totals plus entry points to investing, rewards,
 * invitations, recharge, withdrawal and support. onActivityCreated binds the views and registers a
 * local broadcast receiver for MONEY_CHANGE and MESSAGE_CHANGE, and onDestroyView unregisters it.
 * getData reuses the UserCenter held by the application instance and only posts a user-centre
 * request when none is held. setViewData stores a user-centre result, fills the three totals and
 * then asks listener2 for the collected-interest total. The online-service entry toggles a popup
 * placed just below the status bar.
 */
package com.wellarel.android.ui.fragmentnew;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.wellarel.android.R;
import com.wellarel.android.eneitynew.UserCenter;
import com.wellarel.android.net.GenerateRequest;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.ui.RJSApplication;
import com.wellarel.android.ui.activitynew.PersonAwardMenuActivity;
import com.wellarel.android.ui.activitynew.PersonInfoMoneyActivity;
import com.wellarel.android.ui.activitynew.PersonInvestMenuActivity;
import com.wellarel.android.ui.activitynew.PersonTixianActivity;
import com.wellarel.android.ui.activitynew.UserRechargeActivity;
import com.wellarel.android.ui.activitynew.WebActivity;
import com.wellarel.android.ui.base.BaseFragment;
import com.wellarel.android.ui.widget.ConfirmDialog;
import com.wellarel.android.ui.widget.TitleBarPerson;

/**
 * 个人中心Fragment
 * 
 */
public class PersonFragment2 extends BaseFragment implements View.OnClickListener {
	/**
	 * Local broadcast actions the receiver listens for; they are registered together in
	 * onActivityCreated.
	 */
	public final static String MONEY_CHANGE = "com.wellarel.android.PersonFragment.MONEY_CHANGE";

	public final static String MESSAGE_CHANGE = "com.wellarel.android.PersonFragment.MESSAGE_CHANGE";

	/**
	 * Created with the fragment, so the same instance is registered in onActivityCreated and
	 * unregistered in onDestroyView; a different instance would not be unregistered.
	 */
	private BroadcastReceiver receiver = new PersonFragment2MoneyReceiver(
			PersonFragment2.this);

	/**
	 * Rebuilt on every showPopupWindow call; onClick keeps it only to check whether it is showing.
	 */
	PopupWindow mPopWindow;

	private TextView txt_withdraw_deposit, txt_recharge;

	private RelativeLayout btn_my_invest, btn_activities_reward,
			btn_invite_friends, btn_online_service;

	private LinearLayout btn__total_interest, btn_available_money;

	private TextView txt_all_assets, txt_available_money, txt_earnings;

	TextView txt_total_interest;

	View btn_all_assets;

	/**
	 * Receives the collected-interest request sent from setViewData and getData.
	 */
	private ResponseListener listener2 = new PersonFragment2InterestListener(
			this);

	/**
	 * While this is null, each getData call that finds a cached UserCenter sends the
	 * collected-interest request again instead of showing a value.
	 */
	String collectInterest;

	/**
	 * 顶部标题栏
	 */
	TitleBarPerson titlebar;

	/**
	 * 下拉刷新scrollview
	 */
	PullToRefreshScrollView scroll;

	/**
	 * Returns the top of the window's visible frame, which is the strip covered by the status bar;
	 * showPopupWindow uses it as the y offset so the popup starts below that bar.
	 */
	public static int getStatusBarHeight(Activity activity) {
		Rect rect = new Rect();
		Window window = activity.getWindow();
		window.getDecorView().getWindowVisibleDisplayFrame(rect);
		return rect.top;

	}

	/**
	 * Uses getView(), so it can only run after onCreateView has inflated the layout;
	 * onActivityCreated calls it first. Every clickable view found here is routed to onClick.
	 */
	private void initViews() {
		scroll = (PullToRefreshScrollView) getView().findViewById(
				R.id.pull_ptrsv);
		scroll.setOnRefreshListener(new PersonCenterRefreshListener(this));
		titlebar = (TitleBarPerson) getView().findViewById(R.id.titlebar);
		txt_all_assets = (TextView) getView()
				.findViewById(R.id.txt_all_assets);// 总资产
		txt_available_money = (TextView) getView().findViewById(
				R.id.txt_available_money);// 可用余额
		txt_total_interest = (TextView) getView().findViewById(
				R.id.txt_total_interest);// 累积利息
		txt_withdraw_deposit = (TextView) getView().findViewById(
				R.id.txt_withdraw_deposit);
		txt_withdraw_deposit.setOnClickListener(this);
		txt_recharge = (TextView) getView().findViewById(R.id.txt_recharge);
		txt_recharge.setOnClickListener(this);
		btn_my_invest = (RelativeLayout) getView().findViewById(
				R.id.btn_my_invest);// 我的投资
		btn_activities_reward = (RelativeLayout) getView().findViewById(
				R.id.btn_activities_reward);// 活动奖励
		btn_invite_friends = (RelativeLayout) getView().findViewById(
				R.id.btn_invite_friends);// 邀请好友
		btn_online_service = (RelativeLayout) getView().findViewById(
				R.id.btn_online_service);// 在线客服
		btn_my_invest.setOnClickListener(this);
		btn_activities_reward.setOnClickListener(this);
		btn_invite_friends.setOnClickListener(this);
		btn_online_service.setOnClickListener(this);
		btn__total_interest = (LinearLayout) getView().findViewById(
				R.id.btn_total_interest);// 累积利息
		btn_available_money = (LinearLayout) getView().findViewById(
				R.id.btn_available_money);// 可用余额
		btn__total_interest.setOnClickListener(this);
		btn_available_money.setOnClickListener(this);

		txt_earnings = (TextView) getView().findViewById(R.id.txt_earnings);// 累积赚取

		btn_all_assets = getView().findViewById(R.id.btn_all_assets);
		btn_all_assets.setOnClickListener(this);
	}

	public static PersonFragment2 newInstance(Bundle arg) {
		PersonFragment2 fragment = new PersonFragment2();
		fragment.setArguments(arg);
		return fragment;
	}

	private void setData() {
		// The progress bar is shown before the request; the response goes to listener.
		showLoadingProgressBar();
		// Posts with no parameter bundle and no key list, expecting a UserCenter response.
		RJSApplication.instance
				.sendRequest(listener, GenerateRequest.postSubmit(
						"https://www.loanplatform.example/service/v2/user/usercenter",
						null, null, UserCenter.class));

	}

	/**
	 * The result is stored on the application instance before the null check, so a null result is
	 * stored as well and no view is touched in that case. txt_total_interest is not set here; it
	 * is filled in getData from collectInterest.
	 */
	final void setViewData(UserCenter userCenter) {
		RJSApplication.instance.setUserCenter(userCenter);
		if (userCenter != null && userCenter != null) {

			txt_available_money.setText(userCenter.available_money);// 可用余额
			txt_earnings.setText(userCenter.total_interest);// 累积赚取
			txt_all_assets.setText(userCenter.total_money);// 总资产
			// Chains the collected-interest request only after a non-null user-centre result.
			RJSApplication.instance
					.sendRequest(
							listener2,
							GenerateRequest.postSubmit(
									"https://japi.loanplatform.example/service/v1/index/collectTotal.json",
									null, null, null));
		}
	}

	/**
	 * Each call inflates a fresh layout and builds a new PopupWindow.
	 */
	@SuppressLint("NewApi")
	private void showPopupWindow() {
		View contentView = LayoutInflater.from(getActivity()).inflate(
				R.layout.popwyn_kefu, null);
		mPopWindow = new PopupWindow(contentView, LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT, true);
		DisplayMetrics metrics = getActivity().getResources()
				.getDisplayMetrics();
		// Width is overwritten with the screen width and height with WRAP_CONTENT, so the
		// FILL_PARENT sizes passed to the constructor do not stay in effect.
		mPopWindow.setWidth(metrics.widthPixels);
		mPopWindow.setHeight(LayoutParams.WRAP_CONTENT);
		// A background drawable is set so the popup has a translucent backdrop.
		ColorDrawable dw = new ColorDrawable(0x90000000);
		mPopWindow.setBackgroundDrawable(dw);
		mPopWindow.setContentView(contentView);
		TextView txt_dial_service_phone = (TextView) contentView
				.findViewById(R.id.txt_dial_service_phone);
		TextView txt_developing_live_800 = (TextView) contentView
				.findViewById(R.id.txt_developing_live_800);
		TextView txt_pop_cacel = (TextView) contentView
				.findViewById(R.id.txt_pop_cacel);
		txt_dial_service_phone.setOnClickListener(new DialPhoneClickListener(
				this));
		txt_developing_live_800.setOnClickListener(new Live800ClickListener(
				this));
		txt_pop_cacel.setOnClickListener(new PopWindowDismissListener(this));
		mPopWindow.setAnimationStyle(R.style.pop_animation);
		mPopWindow.setFocusable(true);
		// With clipping disabled the window may extend past the screen edges, so it can be placed
		// at the exact y offset computed below.
		mPopWindow.setClippingEnabled(false);
		View parent = getView().findViewById(R.id.person_root);
		// Shown at x 0 and y equal to the status bar height, anchored to the window that holds
		// person_root.
		mPopWindow.showAtLocation(parent, Gravity.NO_GRAVITY, 0,
				getStatusBarHeight(getActivity()));
		mPopWindow.setTouchable(true);
		mPopWindow.setTouchInterceptor(new NoopTouchListener(this));
	}

	/**
	 * Builds a confirm dialog that shows phoneStr and carries the service-number string, which is
	 * also handed to PhoneDialListener with the dialog itself.
	 */
	private void showQueryDialog(String phoneStr) {
		String dial_phone_str = RJSApplication.getResString(
				R.string.dial_service_phone);
		ConfirmDialog dialog = new ConfirmDialog(getActivity(), "拨打客服电话",
				phoneStr, "确定", "取消", dial_phone_str, false);
		dialog.setListener(new PhoneDialListener(this, dial_phone_str, dialog));
		// Touching outside does not close it, so the user has to choose one of the two buttons.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	/**
	 * With no cached UserCenter this falls back to setData, whose request shows the loading bar.
	 * Otherwise the totals come straight from the cached object with no network call, except for
	 * the interest total while collectInterest is still null.
	 */
	public void getData() {
		UserCenter userCenter = RJSApplication.instance.getUserCenter();
		if (userCenter == null) {
			setData();
		} else {

			txt_available_money.setText(userCenter.available_money);// 可用余额
			txt_all_assets.setText(userCenter.total_money);// 总资产
			txt_earnings.setText(userCenter.total_interest);// 累积赚取
			if (collectInterest == null) {
				RJSApplication.instance
						.sendRequest(
								listener2,
								GenerateRequest
										.postSubmit(
												"https://japi.loanplatform.example/service/v1/index/collectTotal.json",
												null, null, null));
			} else {
				txt_total_interest.setText(collectInterest);
			}
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// initViews has to run before titlebar.hideIcons, because it is what assigns titlebar.
		initViews();
		titlebar.hideIcons();
		LocalBroadcastManager localBroadcastManager = LocalBroadcastManager
				.getInstance(getActivity());
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(MONEY_CHANGE);
		intentFilter.addAction(MESSAGE_CHANGE);
		// Registered on each view creation; the matching unregister is in onDestroyView.
		localBroadcastManager.registerReceiver(receiver, intentFilter);

	}

	@Override
	public void onDestroyView() {
		// Unregisters before super.onDestroyView, while getActivity still returns the host.
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(
				receiver);
		super.onDestroyView();
	}
	/**
	 * Initialised with the other fields when the fragment is constructed, so it is ready before
	 * setData uses it, even though it is declared lower down.
	 */
	ResponseListener listener = new PersonFragment2UserListener(this);

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_all_assets:// 总资产
			startActivity(new Intent(getActivity(),
					PersonInfoMoneyActivity.class));
			break;
		// The interest and available-money blocks are clickable but take no action.
		case R.id.btn_total_interest:// 累积利息
			break;
		case R.id.btn_available_money:// 可用余额
			break;
		case R.id.txt_withdraw_deposit:// 提现
			startActivity(new Intent(getActivity(), PersonTixianActivity.class));
			break;
		case R.id.txt_recharge:// 充值
			startActivity(new Intent(getActivity(), UserRechargeActivity.class));
			break;
		case R.id.btn_my_invest:// 我的投资
			startActivity(new Intent(getActivity(),
					PersonInvestMenuActivity.class));
			break;
		case R.id.btn_activities_reward:// 活动奖励
			startActivity(new Intent(getActivity(),
					PersonAwardMenuActivity.class));
			break;
		case R.id.btn_invite_friends:// 邀请好友
			final Intent intent = new Intent(getActivity(), WebActivity.class);
			// The invite page is a local file under the app's files directory, in the www folder,
			// not a remote page.
			final String loadingURL = "file://" + getActivity().getFilesDir()
					+ "/www";
			intent.putExtra("website", loadingURL
					+ "/activity/invitefriend/mshare.html");
			intent.putExtra("title", "邀请好友");
			intent.putExtra("isValidate", false);
			intent.putExtra("myfriend", "我的邀请");
			startActivity(intent);
			break;
		case R.id.btn_online_service:// 在线客服
			// Toggles the popup: shows it the first time, dismisses it when it is visible, and
			// builds a new one otherwise.
			if (mPopWindow == null) {
				showPopupWindow();
			} else {
				if (mPopWindow.isShowing()) {
					mPopWindow.dismiss();
				} else {
					showPopupWindow();
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_person_center, container,
				false);
	}

	@Override
	public void onResume() {
		// titlebar is null until onActivityCreated has run, so the message entry is only refreshed
		// once the views exist.
		if (titlebar != null) {
			titlebar.showMessageEntry();
			titlebar.setMsg(RJSApplication.instance.getRequestCount());
		}
		super.onResume();
	}

	/**
	 * 判断fragment是否已经显示到用户前台
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);

		if (isVisibleToUser) {

			// This callback can arrive before the view exists, such as when a pager sets the hint
			// early, so the null check keeps it from touching an unbound titlebar.
			if (titlebar != null) {

				titlebar.showMessageEntry();
				titlebar.setMsg(RJSApplication.instance.getRequestCount());
			}

		}

	}
}
