// Stand-in for xUtils (com.lidroid.xutils), written from the app's own calls; only the members the app uses.
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/** Shows images from URIs in ImageViews by handing them to universal-image-loader. */
public class BitmapUtils {
	private final Context context;
	private DisplayImageOptions options;

	public BitmapUtils(Context context) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		this.options = buildOptions(Bitmap.Config.ARGB_8888);
	}

	/** The pixel format images are decoded to from now on. */
	public BitmapUtils configDefaultBitmapConfig(Bitmap.Config config) {
		options = buildOptions(config);
		return this;
	}

	/** Loads uri (memory and disk cached) and sets it on the view. */
	public void display(ImageView view, String uri) {
		ImageLoader loader = ImageLoader.getInstance();
		if (!loader.isInited()) {
			loader.init(ImageLoaderConfiguration.createDefault(context));
		}
		// Hands the work to universal-image-loader, which is set up with its default configuration
		// on first use; xUtils' BitmapUtils downloads and caches images with its own code.
		loader.displayImage(uri, view, options);
	}

	private static DisplayImageOptions buildOptions(Bitmap.Config config) {
		return new DisplayImageOptions.Builder().bitmapConfig(config).cacheInMemory(true).cacheOnDisk(true).build();
	}
}
