/*
 * Gives every caller the same Universal Image Loader display settings. The constructor builds one
 * options object and takes the shared ImageLoader. displayImage then loads a URL into an ImageView
 * with those options, caching the result in memory and on disk.
 */
package com.wellarel.android.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

/**
 * 
 * 设置ImageLoader的统一设置
 * 
 */
public class ImageLoaderHelper {
    private Context context;
    private ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;

    /**
     * Constructor.
     * 
     * 
     * @param context
     */
    public ImageLoaderHelper(Context context) {
        this.context = context;
        // RGB_565 stores 2 bytes per pixel and no alpha. EXACTLY scales the decoded image to the
        // target size. With reset set to false, the view keeps its old image until the new one is
        // ready.
        displayOptions =
            new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .resetViewBeforeLoading(false).imageScaleType(ImageScaleType.EXACTLY)
                .build();
        // The shared ImageLoader must have been given a configuration elsewhere before
        // displayImage is called.
        imageLoader = ImageLoader.getInstance();
    }

    public void displayImage(String url, ImageView imageView) {
        // Passing false means the target size is not checked against the view's measured size.
        imageLoader.displayImage(url, new ImageViewAware(imageView, false), displayOptions);
    }
}
