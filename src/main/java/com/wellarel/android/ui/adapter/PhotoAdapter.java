/*
 * Pages through a list of image paths, inflating image_pager_item for each position and loading
 * the path into its ImageView. Loading goes through one ImageLoaderHelper, created with the
 * adapter.
 */
package com.wellarel.android.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.wellarel.android.R;
import com.wellarel.android.log.LogUtil;
import com.wellarel.android.ui.base.BasePagerAdapter;
import com.wellarel.android.utils.ImageLoaderHelper;

import java.util.List;

public class PhotoAdapter extends BasePagerAdapter<String> {

	private ImageLoaderHelper loader;

	public PhotoAdapter(Context context, List<String> list) {
		super(context, list);
		loader = new ImageLoaderHelper(context);
	}

	@Override
	protected View addCurrentView(ViewGroup container, int position,
			LayoutInflater inflater) {
		View v = inflater.inflate(R.layout.image_pager_item, null, false);
		ImageView imageView = (ImageView) v.findViewById(R.id.image);
		String path = getItem(position);
		// A null or empty path skips loading and logging, but the page view is still added and
		// returned, so pages stay aligned with list positions.
		if (path != null && !"".equals(path)) {
			loader.displayImage(path, imageView);
			LogUtil.info("Bitmap", path);
		}
		container.addView(v);
		return v;
	}
}
