/*
 * Shows the photo grid for one loan. The constructor inflates the layout, attaches a
 * PhotoClickListener and builds a request chosen by type: the files request for 0 or the pawns
 * photo request for 1. Nothing is fetched until loadData is called. loadData posts that request
 * through the hosting BaseActivity only while photos is still null, so a call made after a
 * successful load does nothing. The view is its own ResponseListener. onSuccess and onError
 * dismiss the loading dialog and switch between the grid and the no-data layout.
 */
package com.wellarel.android.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.wellarel.android.R;
import com.wellarel.android.eneity.InvestDetail;
import com.wellarel.android.eneity.PhotoList;
import com.wellarel.android.net.GenerateRequest;
import com.wellarel.android.net.Request;
import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.ui.base.BaseActivity;
import com.wellarel.android.ui.fragmentnew.LoadingDialog;
import com.wellarel.android.utils.ImageLoaderHelper;
import com.wellarel.android.utils.NetworkUtils2;
import com.wellarel.android.utils.ToastUtils;

import java.util.List;

/**
 * 
 * <pre>
 * 标详-图片
 * </pre>
 * 
 */
public class InvestPhotoView extends LinearLayout implements ResponseListener {

	/**
	 * 网络请求
	 */
	private Request request;

	/**
	 * 提示用的缓冲dialog
	 */
	private LoadingDialog loadingDialog;

	/**
	 * 展示图片用的图片加载工具
	 */
	ImageLoaderHelper imageLoader;

	/**
	 * 图片类型（0：资料，1：抵押物）
	 */
	int type;

	/**
	 * Must be a BaseActivity, because loadPhotos casts it to post the request.
	 */
	private Context context;

	private LinearLayout noDataLayout;
	private GridView gridView;
	/**
	 * Stays null until a response carries a list, and loadData uses it as the "already loaded"
	 * flag.
	 */
	private List<String> photos;

	private InvestPhotoAdapter photoAdapter;

	/**
	 * 初始化图片View
	 * 
	 * @param context
	 *            Activity context
	 * @param detail
	 *            标的详细信息：用于拿标ID
	 * @param type
	 *            图片来源用类型
	 */
	public InvestPhotoView(Context context, InvestDetail detail, int type) {
		super(context, null);
		this.context = context;

		LayoutInflater.from(context).inflate(R.layout.view_common_photos, this,
				true);
		imageLoader = new ImageLoaderHelper(context);
		noDataLayout = (LinearLayout) findViewById(R.id.layout_nodata);
		gridView = (GridView) findViewById(R.id.gridView);
		gridView.setOnItemClickListener(new PhotoClickListener(this, context, detail));
		this.type = type;

		// For any type other than 0 or 1, request stays null.
		switch (this.type) {
		case 0:
			request = GenerateRequest.getFilesRequest(detail.id);
			break;
		case 1:
			request = GenerateRequest.getPawnsPhotoRequest(detail.id);
			break;

		default:
			break;
		}
	}

	/**
	 * 下载图片
	 */
	private void loadPhotos() {
        // When offline, only a toast is shown and no dialog opens. Because photos stays null, a
        // later loadData call tries again.
        if (NetworkUtils2.isNetworkConnected()) {
            showLoadingDialog();
            ((BaseActivity) context).goPost(this, request);
        } else {
            ToastUtils.showToast(R.string.common_error_network_msg);
        }
	}

	/**
	 * 显示提示dialog
	 */
	private void showLoadingDialog() {
		// The dialog is created on first use and then reused for every later load.
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(context);
		}

		this.loadingDialog.show();
	}

	/**
	 * 设置无数据显示
	 * 
	 * @param isShow
	 *            是否显示无数据（true为显示）
	 */
	private void setNoDataLayout(boolean isShow) {
		if (isShow) {
			noDataLayout.setVisibility(View.VISIBLE);
			gridView.setVisibility(View.GONE);
		} else {
			noDataLayout.setVisibility(View.GONE);
			gridView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Public entry point, meant to be called when the page becomes visible. It is a no-op once
	 * photos has been filled.
	 */
	public void loadData() {
		if (this.photos == null) {
			loadPhotos();
		}
	}

	public void hideLoadingDialog() {
		if (this.loadingDialog != null) {
			this.loadingDialog.dismiss();
		}
	}

	@Override
	public void onError(ResponseData responseData) {
		hideLoadingDialog();
		setNoDataLayout(true);
	}

	@Override
	public void onSuccess(ResponseData responseData) {
		hideLoadingDialog();
		if (responseData.isSuccess() && responseData.result != null) {
			PhotoList photoList = (PhotoList) responseData.result;
			photos = photoList.list;

			// A null list and an empty list are treated alike and both show the no-data layout.
			if (photos == null || photos.isEmpty()) {
				setNoDataLayout(true);
				return;
			} else {
				setNoDataLayout(false);
				// The adapter is created and attached only on the first non-empty response. Later
				// responses only update the photos field.
				if (photoAdapter == null) {
					photoAdapter = new InvestPhotoAdapter(this, context, photos);
					gridView.setAdapter(photoAdapter);
				}
			}
		} else {
			setNoDataLayout(true);
		}
	}

}
