package com.wellarel.android.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;

/**
 * LayoutParams for VerticalViewPager.
 */
public class PagerLayoutParams extends ViewGroup.LayoutParams {
    /**
     * true if this view is a decoration on the pager itself and not
     * a view supplied by the adapter.
     */
    public boolean isDecor;

    /**
     * Gravity setting for use on decor views only:
     * Where to position the view page within the overall VerticalViewPager
     * container; constants are defined in {@link android.view.Gravity}.
     */
    public int gravity;
    /**
     * Width as a 0-1 multiplier of the measured pager height
     */
    float weight = 0.f;
    /**
     * Position in pager.
     */
    int position;

    boolean needsMeasure;
    int childIndex;

    /**
     * Default params fill the parent in both directions.
     */
    public PagerLayoutParams() {
        super(FILL_PARENT, FILL_PARENT);
    }

    public PagerLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Only the first entry of VerticalViewPager.LAYOUT_ATTRS is read, as gravity. Views that
        // don't set it default to Gravity.TOP.
        TypedArray a = context.obtainStyledAttributes(attrs, VerticalViewPager.LAYOUT_ATTRS);
        gravity = a.getInteger(0, Gravity.TOP);
        a.recycle();
    }
}
