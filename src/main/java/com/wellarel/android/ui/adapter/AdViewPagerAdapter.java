/*
 * Feeds a ViewPager with one full-size ImageView page per ad, cycling through the ad list so the
 * pager can keep scrolling. instantiateItem maps the pager position onto the list, loads the ad
 * image and wires a click that opens the ad link in WebActivity. It returns the page view itself,
 * which isViewFromObject compares by identity and destroyItem removes.
 */
package com.wellarel.android.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager.LayoutParams;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.wellarel.android.R;
import com.wellarel.android.eneity.AdBean;
import com.wellarel.android.log.LogUtil;
import com.wellarel.android.ui.activitynew.WebActivity;
import com.wellarel.android.utils.ImageLoaderHelper;

import java.util.List;

public class AdViewPagerAdapter extends PagerAdapter {

	Context context;
	private List<AdBean> adList;
	private ImageLoaderHelper imageloader;
	private LayoutParams params;

	public AdViewPagerAdapter(Context context, List<AdBean> adList) {
		this.context = context;
		// One LayoutParams instance is shared by every page and makes it fill the pager in both
		// directions.
		this.params = new LayoutParams();
		params.width = LayoutParams.FILL_PARENT;
		params.height = LayoutParams.FILL_PARENT;
		this.adList = adList;
		imageloader = new ImageLoaderHelper(context);
	}

	@Override
	public int getCount() {
		// effectively endless paging; positions wrap around the ad list
		return Integer.MAX_VALUE;
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Wraps the position into the list. For example, with 3 ads position 7 gives index 1. The
		// list must not be empty, or the modulo throws ArithmeticException.
		position = position % adList.size();

		View inflate = LayoutInflater.from(context).inflate(
				R.layout.view_ad_item, null);

		inflate.setLayoutParams(params);

		// The root of view_ad_item must be an ImageView for this cast to work, and the same view
		// is the key returned to the pager.
		ImageView imageView = (ImageView) inflate;

		final AdBean bean = adList.get(position);

		imageloader.displayImage(bean.img, imageView);

		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		
		LogUtil.debug("AdViewPagerAdapter", "加载图片："+bean.img);
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Ads with a null or empty url do nothing when tapped.
				if (bean.url == null || "".equals(bean.url)) {
					return;
				}

				Intent intent = new Intent(context, WebActivity.class);
				intent.putExtra("title", "活动详情");
				intent.putExtra("website", bean.url);
				intent.putExtra("isValidate", false);
				context.startActivity(intent);
			}
		});
		container.addView(imageView, 0);

		return imageView;
	}
}
