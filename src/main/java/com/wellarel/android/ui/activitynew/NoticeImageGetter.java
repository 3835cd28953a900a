/*
 * Supplies drawables for the img tags of a notice's HTML. Each image source asks getDrawable,
 * which answers from the image loader's memory cache or starts a background load and returns null.
 */
package com.wellarel.android.ui.activitynew;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Images of a notice's HTML text. An image already in the image loader's memory cache is shown at
 * its size; any other is fetched in the background for the next display and left out this time.
 */
class NoticeImageGetter implements Html.ImageGetter {
	final NoticeDetailActivity activity;

	NoticeImageGetter(NoticeDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public Drawable getDrawable(String source) {
		// When there is no source, or the loader was never initialised, the image is left out and
		// nothing is fetched.
		if (source == null || !ImageLoader.getInstance().isInited()) {
			return null;
		}
		ImageLoader loader = ImageLoader.getInstance();
		// Keys in this cache begin with the image URI and an underscore before the size, so the
		// prefix match finds the source at any cached size. The first non-null bitmap wins.
		for (String key : loader.getMemoryCache().keys()) {
			if (key.startsWith(source + "_")) {
				Bitmap bitmap = loader.getMemoryCache().get(key);
				if (bitmap != null) {
					Drawable drawable = new BitmapDrawable(activity.getResources(), bitmap);
					// Without bounds a drawable has zero size and shows nothing.
					drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
					return drawable;
				}
			}
		}
		// The empty listener only fills the cache and nothing redraws the text, so the image
		// appears the next time the HTML is rendered.
		loader.loadImage(source, new SimpleImageLoadingListener());
		return null;
	}
}
