/*
 * Drives page changes through an AutoScrollHandler, using message code 0. scheduleNext removes any
 * pending message before posting, so at most one is queued. A touch or a detach from the window
 * removes it, and lifting the finger or reattaching posts it again. A ScaledScroller swapped in by
 * reflection lets page animations be slowed by the scale fields.
 */
package com.wellarel.android.ui.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.lang.reflect.Field;

/**
 * ViewPager that moves on to the next page every interval ms once startAutoScroll is called. The
 * automatic page change runs firstScale times slower than a normal one; a touch pauses the
 * timer until the finger lifts. At the last page it wraps to the first without animation.
 */
public class AutoScrollViewPager extends ViewPager {

	/** Duration factor of automatic page changes. */
	double firstScale = 4.0;
	/** Duration factor of page changes the user makes. */
	double secondScale = 1.0;
	/** Delay between automatic page changes, in ms. */
	long interval = 5000;
	/**
	 * Set in installScroller even when the reflection fails. In that case the pager keeps its own
	 * scroller and the scale fields have no effect.
	 */
	ScaledScroller scroller;

	private final AutoScrollHandler handler;
	/**
	 * True between startAutoScroll and stopAutoScroll; scheduleNext posts nothing while it is
	 * false.
	 */
	private boolean autoScrolling;
	/**
	 * Set by a down event only while auto-scrolling, so only the matching up or cancel
	 * reschedules.
	 */
	private boolean pausedByTouch;

	public AutoScrollViewPager(Context context) {
		this(context, null);
	}

	public AutoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		handler = new AutoScrollHandler(this);
		installScroller();
	}

	/** Puts a ScaledScroller in place of ViewPager's own scroller so durations can be scaled. */
	private void installScroller() {
		scroller = new ScaledScroller(getContext(), new QuintOutInterpolator());
		try {
			// mScroller is a private field of the support ViewPager. If it cannot be found or set,
			// the exception is printed and the default scroller stays.
			Field field = ViewPager.class.getDeclaredField("mScroller");
			field.setAccessible(true);
			field.set(this, scroller);
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}

	/** Starts changing pages every intervalMs ms, the first change intervalMs ms from now. */
	public void startAutoScroll(int intervalMs) {
		interval = intervalMs;
		autoScrolling = true;
		// The first change comes one full interval after the call: startAutoScroll(3000) waits 3 s
		// before the first move.
		scheduleNext(interval);
	}

	public void stopAutoScroll() {
		autoScrolling = false;
		handler.removeMessages(0);
	}

	final void scheduleNext(long delayMs) {
		// Removing first keeps at most one message pending, so repeated calls do not speed up the
		// rotation.
		handler.removeMessages(0);
		if (autoScrolling) {
			handler.sendEmptyMessageDelayed(0, delayMs);
		}
	}

	final void scrollToNext() {
		PagerAdapter adapter = getAdapter();
		if (adapter == null) {
			return;
		}
		int count = adapter.getCount();
		// With zero or one page there is nowhere to move.
		if (count <= 1) {
			return;
		}
		int next = getCurrentItem() + 1;
		if (next >= count) {
			// With 3 pages at index 2, next is 3, so the pager jumps back to 0 without animation.
			setCurrentItem(0, false);
		} else {
			setCurrentItem(next, true);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		int action = ev.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN && autoScrolling) {
			pausedByTouch = true;
			handler.removeMessages(0);
		} else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
				&& pausedByTouch) {
			pausedByTouch = false;
			// The timer restarts with a full interval from the lift, not with the time that was
			// left before the touch.
			scheduleNext(interval);
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onDetachedFromWindow() {
		// Stops the timer while the view is off screen; autoScrolling stays set, so attaching
		// again resumes it.
		handler.removeMessages(0);
		super.onDetachedFromWindow();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (autoScrolling) {
			scheduleNext(interval);
		}
	}
}
