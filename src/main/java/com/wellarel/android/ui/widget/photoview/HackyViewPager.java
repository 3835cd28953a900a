/*
 * Both touch entry points wrap ViewPager's own handling and turn an IllegalArgumentException into
 * a plain false, so a bad pointer index costs one event instead of crashing; other exceptions
 * still propagate.
 */
package com.wellarel.android.ui.widget.photoview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager for pages of zoomable photos. A multi-touch gesture handed over from a page can leave
 * ViewPager's pointer tracking without the pointer it looks for, which makes it throw
 * IllegalArgumentException; such an event is simply not intercepted here.
 */
public class HackyViewPager extends ViewPager {

	public HackyViewPager(Context context) {
		super(context);
	}

	public HackyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		try {
			return super.onInterceptTouchEvent(ev);
		} catch (IllegalArgumentException e) {
			// Not intercepting leaves the event to the page below.
			return false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		try {
			return super.onTouchEvent(ev);
		} catch (IllegalArgumentException e) {
			// false reports this one event as unhandled.
			return false;
		}
	}
}
