/*
 * Supplies the pages of FirstActivity's guide pager, one per entry in the activity's pageImages
 * array. Each page is inflated from the guide layout, given its image, added to the pager and
 * returned as its own key. That is why isViewFromObject is an identity check and destroyItem
 * removes that same view. Every indicator uses the same drawable.
 */
package com.wellarel.android.ui.activitynew;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.wellarel.android.R;
import com.wellarel.android.ui.widget.components.GuidePageIconProvider;

class GuidePagerAdapter extends PagerAdapter implements
        GuidePageIconProvider {

    final FirstActivity activity;

    Activity context;

    public GuidePagerAdapter(FirstActivity activity, Activity context) {
        super();
        this.activity = activity;
        this.context = context;
    }

    @Override
    public int getPageIcon(int position) {
        return R.drawable.shape_guide_indicator;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return activity.pageImages.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View guideView = LayoutInflater.from(context).inflate(
                R.layout.guide_page, null);
        ImageView page = (ImageView) guideView.findViewById(R.id.pageImage);
        page.setImageResource(activity.pageImages[position]);
        ((ViewPager) container).addView(guideView, 0);
        return guideView;
    }

    @Override
    public boolean isViewFromObject(View view, Object objectValue) {
        return view == (View) objectValue;
    }

}
