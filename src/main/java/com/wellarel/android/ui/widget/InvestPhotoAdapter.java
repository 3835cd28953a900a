/*
 * Backs InvestPhotoView's grid: one ImageView per string in the list, each handed to the owner's
 * imageLoader for display.
 */
package com.wellarel.android.ui.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

/**
 * Grid adapter over the photo strings handed to the image loader. It keeps the list it was built
 * with.
 */
class InvestPhotoAdapter extends BaseAdapter {

	final InvestPhotoView owner;
	private Context context;
	/**
	 * The caller's list object itself is kept, so changes to it show only after the grid is told
	 * that its data changed.
	 */
	private List<String> photos;

    public InvestPhotoAdapter(InvestPhotoView investPhotoView, Context context, List<String> photos) {
		this.owner = investPhotoView;
		this.context = context;
		this.photos = photos;
	}

	public String getPhoto(int index) {
		// An index outside the list throws IndexOutOfBoundsException.
		return this.photos.get(index);
	}

	@Override
	public int getCount() {
		return this.photos.size();
	}

	@Override
	public Object getItem(int position) {
		return getPhoto(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are not used: every cell reports 0.
		return 0;
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		ImageView imageView;

		// Only this adapter supplies cells, so a recycled view is always an ImageView. The scale
		// type is set once at creation and kept on reuse.
		if (v == null) {
			imageView = new ImageView(context);
			imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		} else {
			imageView = (ImageView) v;
		}

		// Uses the owner's single loader rather than one per cell.
		owner.imageLoader.displayImage(photos.get(position), imageView);

		return imageView;
	}
}
