/*
 * Shows one investment product's detail screen, keyed by the "id" extra, as two vertically paged
 * PlaceholderFragment pages. Setup requests the detail over the network and hands the reply to
 * InvestDetailResponseListener, registers a broadcast receiver for two actions, and attaches a
 * page listener. The receiver must be unregistered in onDestroy. Button clicks post further
 * requests, each answered by its own listener object built around this activity. The activity
 * implements Marker and is passed to the first page's view, so that view can call back into it.
 */
package com.wellarel.android.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.wellarel.android.R;
import com.wellarel.android.eneity.InvestDetail;
import com.wellarel.android.eneity.TouziNow;
import com.wellarel.android.eneitynew.TouziNowResult;
import com.wellarel.android.eneitynew.UserCenter;
import com.wellarel.android.net.GenerateRequest;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.ui.activitynew.UserRechargeActivity;
import com.wellarel.android.ui.annotation.InjectActivity;
import com.wellarel.android.ui.base.BaseActivity;
import com.wellarel.android.ui.listener.Marker;
import com.wellarel.android.ui.widget.LoanDetailInfoView;
import com.wellarel.android.ui.widget.LoanDetailOtherView;
import com.wellarel.android.ui.widget.VerticalViewPager;
import com.wellarel.android.utils.NetworkUtils2;
import com.wellarel.android.utils.SessionStore;
import com.wellarel.android.utils.ToastUtils;

/**
 * 投资详情
 */
@InjectActivity(id = R.layout.act_invest_detail)
public class InvestDetailActivity extends BaseActivity implements Marker {

	/**
	 * Pager holding the two detail pages; showErrorView hides it in favour of errorLayout.
	 */
	VerticalViewPager viewPager;
	InvestDetailPagerAdapter pagerAdapter;
	/**
	 * One slot per page: section 0 and section 1.
	 */
	PlaceholderFragment[] fragments;
	Button detailButton, shortcutButton, investButton;
	Button investConfirmButton;
	@ViewInject(R.id.empty_view)
	private LinearLayout errorLayout;
	/**
	 * Product id taken from the "id" extra; it is sent with every request this screen makes and
	 * passed on as "invest_id" to any activity started from a click.
	 */
	public String investId;

	/**
	 * Left for the listener and receiver objects, which are all given this activity.
	 */
	UserCenter userCenter;
	InvestDetail investDetail;
	/**
	 * Created with the field initialisers, so it exists before registration in
	 * onActivityViewCreated and is still the same object when onDestroy unregisters it.
	 */
	BroadcastReceiver receiver = new InvestDetailReceiver(this);

	/**
	 * Maps a numeric type code to a display label. If the text is not a number, including null,
	 * parsing throws NumberFormatException and the code stays 0, so the default label is used.
	 * Codes outside the listed cases also keep the default. For example, "5" parses to 5 and
	 * selects the second case, while "abc" stays 0 and falls through.
	 */
	final String getTypeName(String type) {
		int tmpType = 0;
		try {
			tmpType = Integer.parseInt(type);
		} catch (NumberFormatException e) {

		}
		String typeName = "产品信息";
		switch (tmpType) {
		case 1:
			typeName = "融信用";
			break;
		case 5:
			typeName = "融抵押";
			break;
		case 8:
			typeName = "融合作";
			break;
		case 9:
			typeName = "融租赁";
			break;
		case 10:
			typeName = "债权转让";
			break;
		case 11:
			typeName = "资产标";
			break;
		}

		return typeName;
	}
	
	/**
	 * Receives the detail reply for loadInvestDetail; being a field, every reload reuses the same
	 * listener.
	 */
	ResponseListener detailListener = new InvestDetailResponseListener(this);

	/**
	 * When offline, only a toast is shown and no progress bar or request starts, so the screen
	 * stays as it was.
	 */
	private void loadInvestDetail() {
		if (!NetworkUtils2.isNetworkConnected()) {
			ToastUtils.showToast(R.string.net_error);
			return;
		}
		showLoadingProgressBar();
		goPost(detailListener, GenerateRequest.getInvestDetailRequest(investId));
	}

	private void showErrorView() {
		viewPager.setVisibility(View.GONE);
		errorLayout.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onActivityViewCreated() {
		// Sized before any reply arrives; the detail listener works from this activity once the
		// data is back.
		fragments = new PlaceholderFragment[2];
		viewPager = (VerticalViewPager) findViewById(R.id.pager);
		investButton = (Button)findViewById(R.id.invest_confirm);
		detailButton = (Button)findViewById(R.id.detail);
		shortcutButton = (Button)findViewById(R.id.shortcut);
		investConfirmButton = (Button)findViewById(R.id.invest_confirm);

		// Read before loadInvestDetail, which sends this id in its request.
		investId = getIntent().getStringExtra("id");
		// Only the exact type "3" hides the shortcut button; a missing extra or any other value
		// leaves it visible.
		if (getIntent().hasExtra("type")
				&& "3".equals(getIntent().getStringExtra(
						"type"))) {
			shortcutButton.setVisibility(View.GONE);
		}

		loadInvestDetail();

		// Both actions go to the same receiver, which works out what to do from the intent it
		// gets.
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.wellarel.android.ui.RECEIVER_UPDATE");
		filter.addAction("com.wellarel.android.ui.RECEIVER_GET_USER");
		this.registerReceiver(receiver, filter);

		viewPager
				.setOnPageChangeListener(new InvestDetailPageListener(this));
	}

	@Override
	protected void onDestroy() {
		// Pairs with registerReceiver in onActivityViewCreated; removing it would leak the
		// receiver once the activity is gone.
		this.unregisterReceiver(receiver);
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}
	
	/**
	 * Shared across taps, unlike the invest-confirm and wallet branches, which build a new
	 * listener on each click.
	 */
	private ResponseListener shortcutListener = new InvestDetailBuyListener(this);

	/**
	 * Only these three ids are bound, so a branch for any other id runs only if something else
	 * calls this method.
	 */
	@OnClick({R.id.invest_confirm, R.id.shortcut, R.id.qianbao})
	public void onSkipClick(View view) {
		// Only the recharge branch sets an intent; every other branch posts a request and leaves
		// it null, so nothing is started below.
		Intent intent  = null;
		switch (view.getId()) {
		case R.id.invest_confirm:
			// Offline here shows the error view as well as the toast, unlike the other branches,
			// which have no network check.
			if (NetworkUtils2.isNetworkConnected()) {
				showLoadingProgressBar();
				// 查询投资
				final Bundle params = new Bundle();
				params.putString("id", investId);
				// The false flag is passed into InvestDetailRechargeListener; the request sends
				// only the "id" key from params and parses the reply as TouziNow.
				goPost(new InvestDetailRechargeListener(this, false),
						GenerateRequest.postSubmit("https://www.lending.example/service/v2/invest/goinvest",
								params, new String[]{"id"},
								TouziNow.class));
			} else {
				ToastUtils.showToast(R.string.net_error);
				showErrorView();
			}
			break;
		case R.id.recharge:
			// A logged-in user goes to recharge, and anyone else to login; both get the invest_id
			// extra below.
			intent = SessionStore.isLoggedIn() ? new Intent(
					InvestDetailActivity.this, UserRechargeActivity.class) : new Intent(
					InvestDetailActivity.this, LoginActivity.class);
			break;
		case R.id.qianbao:
			// 查询用户体验金
			showLoadingProgressBar();
			// Sends no parameters and no key list, and goes out whether or not the network is up.
			goPost(new InvestDetailExperienceListener(this),
					GenerateRequest.postSubmit("https://www.lending.example/service/v2/user/getuserexp",
							null, null));
			break;
		case R.id.shortcut:
			showLoadingProgressBar();
			final Bundle params = new Bundle();
			params.putString("id", investId);
			// Same id-only request shape as invest-confirm, but the reply is parsed as
			// TouziNowResult and goes to the shared shortcutListener.
			goPost(shortcutListener,
					GenerateRequest.postSubmit("https://www.lending.example/service/v2/invest/shortcutinvest",
							params,
							new String[]{"id"}, TouziNowResult.class));
			break;
		}
		if (intent != null) {
			intent.putExtra("invest_id", investId);
			startActivity(intent);
		}
	}

	/**
	 * A page of the detail pager: section 0 shows LoanDetailInfoView, wired to the Marker, and any
	 * other section shows LoanDetailOtherView.
	 */
	public static class PlaceholderFragment extends Fragment {
		private static final String ARG_SECTION_NUMBER = "section_number";
		/**
		 * Built once and returned again on later onCreateView calls, so the page keeps its view
		 * across view recreation.
		 */
		private View rootView;
		Marker uListener;

		public PlaceholderFragment() {
		}

		/**
		 * The Marker is held only in this field, not in the arguments Bundle.
		 */
		public PlaceholderFragment(Marker uListener) {
			this.uListener = uListener;
		}

		/**
		 * Returns a new instance of this fragment for the given section number.
		 */
		public static PlaceholderFragment newInstance(int sectionNumber, InvestDetail investDetail, Marker uListener) {
			// The section number and the serialized detail travel in the arguments, which
			// onCreateView reads back.
			PlaceholderFragment fragment = new PlaceholderFragment(uListener);
			Bundle args = new Bundle();
			args.putInt(ARG_SECTION_NUMBER, sectionNumber);
			args.putSerializable("investDetail", investDetail);
			fragment.setArguments(args);
			return fragment;
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			int sectionNumber = getArguments().getInt(ARG_SECTION_NUMBER);
			InvestDetail investDetail = (InvestDetail) getArguments().getSerializable("investDetail");
			
			// A non-null rootView is reused as is, even if the arguments have since changed.
			if(rootView == null) {
				if (sectionNumber == 0) {
					rootView = new LoanDetailInfoView(getActivity(), investDetail, 0, uListener);
				} else {
					rootView = new LoanDetailOtherView(getActivity(), investDetail, 0);
				}
			}

			return rootView;
		}
		
		@Override
		public void onStart() {
			super.onStart();
			// Section 0 always holds a LoanDetailInfoView, so the cast holds; it reloads user data
			// every time the page starts.
			if (getArguments().getInt(ARG_SECTION_NUMBER) == 0) {
				((LoanDetailInfoView)rootView).loadUserCenter();
			}
		}
	}

}
