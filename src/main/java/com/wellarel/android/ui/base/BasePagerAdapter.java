/*
 * Pager adapter over a caller-supplied list: the page count is the list size, and each page view
 * is built by the subclass in addCurrentView. The returned view doubles as the page key, so
 * isViewFromObject compares by identity and destroyItem removes that view from the container.
 */
package com.wellarel.android.ui.base;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class BasePagerAdapter<T> extends PagerAdapter{
	private List<T> mData;
	protected Context mCtx;
	public BasePagerAdapter(Context ctx, List<T> data) {
		mCtx = ctx;
		mData = data;
	}
	
	public T getItem(int pos){
		return mData.get(pos);
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View)object);
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		LayoutInflater layoutInflater = LayoutInflater.from(mCtx);
		return addCurrentView(container, position, layoutInflater);
	}
	/**
	 * Must add the view to container and return that same view, because destroyItem casts the key
	 * to View and removes it.
	 */
	protected abstract View addCurrentView(ViewGroup container, int position, LayoutInflater layoutInflater);

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
