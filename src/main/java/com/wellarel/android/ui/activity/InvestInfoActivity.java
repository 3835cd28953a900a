/*
 * Shows either collateral details or borrower details for an investment, picked by the "info_type"
 * extra: 0 for collateral and 1 for borrower. Collateral replies come back to this activity's own
 * onSuccess and onError. Borrower replies go to BorrowerInfoListener. Both loads hide the content
 * and empty views and show a progress bar first, and a failed or empty reply ends in
 * showEmptyView. Borrower info needs a login: a login screen is started for result, and
 * onActivityResult either reloads or closes the screen.
 */
package com.wellarel.android.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.wellarel.android.R;
import com.wellarel.android.eneity.BorrowerInfo;
import com.wellarel.android.eneity.PawnInfo;
import com.wellarel.android.net.GenerateRequest;
import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.ui.RJSApplication;
import com.wellarel.android.ui.annotation.InjectActivity;
import com.wellarel.android.ui.base.BaseFragmentActivity;
import com.wellarel.android.ui.widget.TitleBar;
import com.wellarel.android.utils.NetworkUtils2;
import com.wellarel.android.utils.SessionStore;
import com.wellarel.android.utils.TextHelper;
import com.wellarel.android.utils.ToastUtils;

@InjectActivity(id = R.layout.act_invest_info)
public class InvestInfoActivity extends BaseFragmentActivity {

	@ViewInject(R.id.titlebar)
	private TitleBar titleBar;
	@ViewInject(R.id.content_layout)
	LinearLayout contentLayout;
	@ViewInject(R.id.invest_info_name)
	TextView infoNameView;
	@ViewInject(R.id.invest_info_price)
	TextView priceView;
	@ViewInject(R.id.invest_info_date)
	TextView dateView;
	@ViewInject(R.id.invest_info_status)
	TextView statusView;
	@ViewInject(R.id.invest_info_proportion)
	TextView proportionView;
	@ViewInject(R.id.invest_info_extra1)
	TextView extraView1;
	@ViewInject(R.id.invest_info_extra2)
	TextView extraView2;
	@ViewInject(R.id.invest_image)
	ImageView imageView;
	@ViewInject(R.id.invest_info_note)
	TextView noteView;
	@ViewInject(R.id.empty_view)
	TextView emptyView;

	/**
	 * 0 selects collateral and 1 selects borrower; any other value sets no title and loads
	 * nothing.
	 */
	private int infoType;

	private Intent intent;
	private String investId;

	ImageLoader imageLoader;

	BorrowerInfo borrowerInfo;

	private PawnInfo pawnInfo;

	/**
	 * Taken from the "cooperate_flag" extra and passed as is to the borrower-info request.
	 */
	private String cooperateFlag;

	/**
	 * The request goes to this activity as listener, so the reply reaches onSuccess below and is
	 * read as PawnInfo.
	 */
	private void loadPawnInfo() {
		if (!NetworkUtils2.isNetworkConnected()) {
			ToastUtils.showToast(R.string.net_error);
			return;
		}
		contentLayout.setVisibility(View.GONE);
		emptyView.setVisibility(View.GONE);
		showLoadingProgressBar();
		goPost(this, GenerateRequest.getPawnsInfoRequest(investId));
	}
	
	/**
	 * Borrower replies use this separate listener, so onSuccess here never has to treat a reply as
	 * BorrowerInfo.
	 */
	private ResponseListener responseListener = new BorrowerInfoListener(this);

	private void loadBorrowerInfo() {
		if (!NetworkUtils2.isNetworkConnected()) {
			ToastUtils.showToast(R.string.net_error);
			return;
		}
		contentLayout.setVisibility(View.GONE);
		emptyView.setVisibility(View.GONE);
		showLoadingProgressBar();
		goPost(responseListener,
				GenerateRequest.getBorrowerInfoRequest(investId, cooperateFlag));
	}

	/**
	 * Not private, so code outside this class in the package, such as the borrower listener, can
	 * also switch to the empty state.
	 */
	final void showEmptyView() {
		contentLayout.setVisibility(View.GONE);
		emptyView.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (SessionStore.isLoggedIn()) {
			loadBorrowerInfo();
		} else {
			finish();
		}
	}

	@Override
	protected void onActivityViewCreated() {
		imageLoader = ImageLoader.getInstance();
		intent = getIntent();
		investId = intent.getStringExtra("invest_id");
		cooperateFlag = intent.getStringExtra("cooperate_flag");
		infoType = intent.getIntExtra("info_type", 0);
		switch (infoType) {
		case 0:
			titleBar.setTitle(R.string.title_pawn_info);
			loadPawnInfo();
			break;
		case 1:
			titleBar.setTitle(R.string.title_borrower_info);
			// Login is started for result, but loadBorrowerInfo below still runs right away;
			// onActivityResult loads again once login returns.
			if (!SessionStore.isLoggedIn()) {
				Intent loginIntent = new Intent(InvestInfoActivity.this,
						LoginActivity.class);
				startActivityForResult(loginIntent, 1);
			}
			loadBorrowerInfo();
			break;
		}
	}

	@OnClick(R.id.back)
	public void onBackClick(View view) {
		finish();
	}

	@Override
	public void onError(ResponseData responseData) {
		closeLoadingProgressBar();
		ToastUtils.showToast(responseData.message);
		showEmptyView();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onSuccess(ResponseData responseData) {
		closeLoadingProgressBar();
		// A failed status or a null result both show the server message and the empty view.
		if (!responseData.isSuccess() || responseData.result == null) {
			ToastUtils.showToast(responseData.message);
			showEmptyView();
			return;
		}
		pawnInfo = (PawnInfo) responseData.result;
		contentLayout.setVisibility(View.VISIBLE);
		emptyView.setVisibility(View.GONE);
		// A null pawn_type counts as missing data. Only the exact value "vechicle" selects the
		// vehicle layout, and any other non-null value is shown as real estate.
		if (pawnInfo.pawn_type != null) {
			if (pawnInfo.pawn_type.equals("vechicle")) {
				// In each branch a missing field hides its row rather than showing an empty label.
				if (pawnInfo.vehicle_type != null) {
					infoNameView.setText(RJSApplication.formatString(
							R.string.label_pawn_name, pawnInfo.vehicle_type));
				} else {
					infoNameView.setVisibility(View.GONE);
				}
				if (pawnInfo.evaluate_price != null) {
					// The price is shown in colour with the currency unit string after it.
					priceView.setText(TextHelper.buildColoredHtml("#e66432",
							pawnInfo.evaluate_price, RJSApplication.getResString(R.string.item_yuan)));
				} else {
					priceView.setVisibility(View.GONE);
				}
				if (pawnInfo.first_regtime != null) {
					dateView.setText(RJSApplication.formatString(R.string.label_date, pawnInfo.first_regtime));
				} else {
					dateView.setVisibility(View.GONE);
				}
				if (pawnInfo.vehicle_brand != null) {
					statusView
							.setText(RJSApplication.formatString(R.string.label_pawn_status, pawnInfo.vehicle_brand));
				} else {
					statusView.setVisibility(View.GONE);
				}
				// The title is the collateral title with the vehicle suffix added; the real-estate
				// branch adds its own suffix instead.
				titleBar.setTitle(RJSApplication.getResString(R.string.title_pawn_info)
						+ RJSApplication.getResString(R.string.title_car));
			} else {
				if (pawnInfo.real_estate_name != null) {
					infoNameView.setText(RJSApplication.formatString(
							R.string.label_pawn_name1, pawnInfo.real_estate_name));
				} else {
					infoNameView.setVisibility(View.GONE);
				}
				if (pawnInfo.estimate_price != null) {
					priceView.setText(TextHelper.buildColoredHtml("#e66432",
							pawnInfo.estimate_price, RJSApplication.getResString(R.string.item_yuan)));
				} else {
					priceView.setVisibility(View.GONE);
				}
				if (pawnInfo.buy_date != null) {
					dateView.setText(RJSApplication.formatString(R.string.label_date1,
							pawnInfo.buy_date));
				} else {
					dateView.setVisibility(View.GONE);
				}
				if (pawnInfo.real_estate_status != null) {
					statusView
							.setText(RJSApplication.formatString(R.string.label_pawn_status1,
									pawnInfo.real_estate_status));
				} else {
					statusView.setVisibility(View.GONE);
				}
				// Only the real-estate branch fills the proportion row, and it is made visible
				// only when a value is present.
				if (pawnInfo.proportion != null) {
					proportionView.setText(RJSApplication.formatString(
							R.string.label_pawn_proportion, pawnInfo.proportion));
					proportionView.setVisibility(View.VISIBLE);
				}
				titleBar.setTitle(RJSApplication.getResString(R.string.title_pawn_info)
						+ RJSApplication.getResString(R.string.title_real));
			}
		} else {
			ToastUtils.showToast(R.string.err_data_empty);
			showEmptyView();
		}
	}

}
