/*
 * Shows a swipeable gallery with one dot indicator per photo, for the document or collateral
 * photos of the "id" extra. onActivityViewCreated picks the title and request from "photo_type",
 * and loadPhotos sends that request with this activity as listener. A successful non-empty reply
 * builds the indicators and adapter and opens the gallery at the "curindex" extra. Type 2 shows
 * only the empty view and makes no request.
 */
package com.wellarel.android.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.wellarel.android.R;
import com.wellarel.android.eneity.PhotoList;
import com.wellarel.android.net.GenerateRequest;
import com.wellarel.android.net.Request;
import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.ui.adapter.PhotoAdapter;
import com.wellarel.android.ui.annotation.InjectActivity;
import com.wellarel.android.ui.base.BaseActivity;
import com.wellarel.android.ui.widget.TitleBar;
import com.wellarel.android.ui.widget.photoview.HackyViewPager;
import com.wellarel.android.utils.NetworkUtils2;
import com.wellarel.android.utils.ToastUtils;

import java.util.List;

@InjectActivity(id = R.layout.act_invest_photo)
public class InvestPhotoActivity extends BaseActivity implements ResponseListener {

	@ViewInject(R.id.titlebar)
	private TitleBar titleBar;
	@ViewInject(R.id.photo_pager)
	private HackyViewPager photoPager;
	@ViewInject(R.id.indicator_layout)
	private LinearLayout indicatorLayout;
	@ViewInject(R.id.empty_view)
	private TextView emptyView;

	/**
	 * Holds the last dot created in setupIndicators; the indicators array keeps all of them.
	 */
	private ImageView indicator;
	ImageView[] indicators;
	private PhotoAdapter photoAdapter;

	private int photoType;

	/**
	 * Set in onActivityViewCreated before loadPhotos sends it; types 0 and 1 each build a
	 * different request for the same id.
	 */
	private Request request;

	private String requestId;

	private PhotoList photoList;

	private void loadPhotos() {
		if (!NetworkUtils2.isNetworkConnected()) {
			ToastUtils.showToast(R.string.net_error);
			return;
		}
		// The pager, dots and empty view are all hidden while loading, and onSuccess or onError
		// decide which comes back.
		photoPager.setVisibility(View.GONE);
		indicatorLayout.setVisibility(View.GONE);
		emptyView.setVisibility(View.GONE);
		showLoadingProgressBar();
		goPost(this, request);
	}

	/**
	 * Builds one dot per photo. For example, three photos give three dots, the first with the "on"
	 * background and the rest with the plain one. All dots share one LayoutParams with 5-pixel
	 * side margins.
	 */
	private void setupIndicators(List<String> photos) {
		indicators = new ImageView[photos.size()];
		LinearLayout.LayoutParams indicatorLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		indicatorLayoutParams.setMargins(5, 0, 5, 0);
		for (int i = 0; i < photos.size(); i++) {
			indicator = new ImageView(this);
			indicator.setLayoutParams(indicatorLayoutParams);
			indicators[i] = indicator;
			if (i == 0) {
				indicators[i].setBackgroundResource(R.drawable.btn_page_on);
			} else {
				indicators[i].setBackgroundResource(R.drawable.btn_page);
			}
			indicatorLayout.addView(indicators[i]);
		}

		photoAdapter = new PhotoAdapter(this, photos);
		photoPager.setAdapter(photoAdapter);
		photoPager
				.setOnPageChangeListener(new PhotoPageChangeListener(this));
		// The start index defaults to 0 when the caller passes none, which matches the dot
		// highlighted above.
		photoPager.setCurrentItem(getIntent().getIntExtra("curindex", 0));
	}

	private void showEmptyView() {
		photoPager.setVisibility(View.GONE);
		indicatorLayout.setVisibility(View.GONE);
		emptyView.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onActivityViewCreated() {
		Intent intent = getIntent();
		photoType = intent.getIntExtra("photo_type", 0);
		requestId = intent.getStringExtra("id");
		switch (photoType) {
		case 0:
			titleBar.setTitle(R.string.label_photo_info);
			request = GenerateRequest.getFilesRequest(requestId);
			break;
		case 1:// 抵押品照片
			titleBar.setTitle(R.string.title_pawn_photo);
			request = GenerateRequest.getPawnsPhotoRequest(requestId);
			break;
		case 2:
			titleBar.setTitle(R.string.title_chart);
			// Returns before loadPhotos, so this type never makes a network request.
			showEmptyView();
			return;
		}
		loadPhotos();
	}

	@OnClick(R.id.back)
	public void onBackClick(View view) {
		finish();
	}

	@Override
	public void onError(ResponseData responseData) {
		closeLoadingProgressBar();
		showEmptyView();
		ToastUtils.showToast(responseData.message);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onSuccess(ResponseData responseData) {
		closeLoadingProgressBar();
		// A failed status or null result shows the empty view with the server message.
		if (!responseData.isSuccess() || responseData.result == null) {
			showEmptyView();
			ToastUtils.showToast(responseData.message);
			return;
		}
		photoList = (PhotoList) responseData.result;
		// A null list and an empty list are both treated as no photos, with a fixed message
		// instead of the server's.
		if (photoList.list == null || photoList.list.isEmpty()) {
			showEmptyView();
			ToastUtils.showToast(R.string.err_list_empty);
			return;
		}
		// Indicators are built before the views are made visible, so the pager appears already
		// filled.
		setupIndicators(photoList.list);
		emptyView.setVisibility(View.GONE);
		photoPager.setVisibility(View.VISIBLE);
		indicatorLayout.setVisibility(View.VISIBLE);
	}

}
