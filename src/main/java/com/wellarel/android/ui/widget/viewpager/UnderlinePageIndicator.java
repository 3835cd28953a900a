/*
 * Draws a filled bar one page-slot wide and moves it along the view in step with a ViewPager's
 * scroll. The indicator registers itself as the pager's page-change listener. It keeps the current
 * page and scroll offset from the pager's callbacks and redraws from them in onDraw. Every
 * callback is passed on to an optional second listener afterwards. Fading works through the
 * paint's alpha and two runnables posted on this view: callbacks that show movement cancel the
 * fade-out and restore full alpha, and idle callbacks schedule it again after fadeDelay.
 */
package com.wellarel.android.ui.widget.viewpager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A line under the current page, one page-width of the view wide, that follows the pager while
 * it scrolls. With fading on, the line fades out once the pager has been idle for fadeDelay ms
 * and shows again when the pages move.
 */
public class UnderlinePageIndicator extends View implements PageIndicator {

	/**
	 * Assumed length of one fade frame, used to split fadeLength into alpha steps.
	 */
	private static final int FADE_FRAME_MS = 30;

	/**
	 * These four fields are package-private, unlike the rest, so other classes in this package can
	 * reach them.
	 */
	final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	boolean fading = true;
	int fadeStep;
	final Runnable fadeOutRunnable = new FadeOutRunnable(this);
	private final Runnable delayedFadeRunnable = new DelayedPostRunnable(this);

	private int fadeDelay = 300;
	private int fadeLength = 400;
	private ViewPager viewPager;
	private ViewPager.OnPageChangeListener listener;
	private int scrollState;
	private int currentPage;
	private float positionOffset;

	public UnderlinePageIndicator(Context context) {
		this(context, null);
	}

	public UnderlinePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.rgb(0x33, 0xB5, 0xE5));
		updateFadeStep();
	}

	private void updateFadeStep() {
		// Alpha drop per frame. With the defaults, 400 / 30 = 13 frames and 255 / 13 = 19 per
		// frame. The max with 1 keeps a fadeLength under 30 ms from dividing by zero: 20 / 30 = 0,
		// so the step becomes 255 and one frame clears the line.
		fadeStep = 0xFF / Math.max(fadeLength / FADE_FRAME_MS, 1);
	}

	public void setSelectedColor(int color) {
		paint.setColor(color);
		invalidate();
	}

	public void setFades(boolean fades) {
		// Acts only on a real change, so repeated calls do not post the runnable twice. Turning
		// fading off cancels any pending fade and puts the line back at full opacity.
		if (fades != fading) {
			fading = fades;
			if (fades) {
				post(fadeOutRunnable);
			} else {
				removeCallbacks(fadeOutRunnable);
				paint.setAlpha(0xFF);
				invalidate();
			}
		}
	}

	public void setFadeDelay(int fadeDelay) {
		this.fadeDelay = fadeDelay;
	}

	public void setFadeLength(int fadeLength) {
		this.fadeLength = fadeLength;
		updateFadeStep();
	}

	public void setViewPager(ViewPager pager) {
		// Rebinding the same pager would add this listener a second time, so it returns early.
		if (viewPager == pager) {
			return;
		}
		if (viewPager != null) {
			viewPager.removeOnPageChangeListener(this);
		}
		// The pager must already have an adapter. The old pager's listener has been removed by
		// this point, even if this check then throws.
		if (pager.getAdapter() == null) {
			throw new IllegalStateException("ViewPager does not have adapter instance.");
		}
		viewPager = pager;
		viewPager.addOnPageChangeListener(this);
		currentPage = pager.getCurrentItem();
		invalidate();
		// Starts the idle timer, so a freshly bound indicator follows the same fade timing as
		// after a page change.
		postDelayed(delayedFadeRunnable, fadeDelay);
	}

	/** Another listener that gets the pager's events after this indicator. */
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		this.listener = listener;
	}

	public void setCurrentItem(int item) {
		if (viewPager == null) {
			throw new IllegalStateException("ViewPager has not been bound.");
		}
		viewPager.setCurrentItem(item);
		// Sets currentPage directly so the line moves at once, without waiting for the pager's
		// callbacks.
		currentPage = item;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (viewPager == null || viewPager.getAdapter() == null) {
			return;
		}
		int count = viewPager.getAdapter().getCount();
		if (count == 0) {
			return;
		}
		// When the adapter has shrunk below the stored page, this moves the pager to the last page
		// and skips this frame. setCurrentItem invalidates, so the next draw uses the corrected
		// page.
		if (currentPage >= count) {
			setCurrentItem(count - 1);
			return;
		}
		int left = getPaddingLeft();
		// Example: a width of 400 with no padding and 4 pages gives a pageWidth of 100. At page 1
		// with offset 0.5, the line spans 150 to 250.
		float pageWidth = (getWidth() - left - getPaddingRight()) / (1f * count);
		float lineLeft = left + pageWidth * (currentPage + positionOffset);
		canvas.drawRect(lineLeft, getPaddingTop(), lineLeft + pageWidth,
				getHeight() - getPaddingBottom(), paint);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		scrollState = state;
		if (listener != null) {
			listener.onPageScrollStateChanged(state);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// position is the page at the left edge, and positionOffset is the fraction scrolled
		// toward the next page, so currentPage + positionOffset places the line between pages.
		currentPage = position;
		this.positionOffset = positionOffset;
		if (fading) {
			// A pixel offset above zero means the pages are moving, so any pending fade is
			// cancelled and the line is shown fully. At offset zero, the fade is scheduled again
			// unless the user is still dragging.
			if (positionOffsetPixels > 0) {
				removeCallbacks(fadeOutRunnable);
				paint.setAlpha(0xFF);
			} else if (scrollState != ViewPager.SCROLL_STATE_DRAGGING) {
				postDelayed(fadeOutRunnable, fadeDelay);
			}
		}
		invalidate();
		if (listener != null) {
			listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		// Only an idle pager updates the position here. While pages scroll, onPageScrolled places
		// the line, and resetting the offset to 0 mid-scroll would make it jump.
		if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
			currentPage = position;
			positionOffset = 0;
			invalidate();
			if (fading) {
				removeCallbacks(fadeOutRunnable);
				paint.setAlpha(0xFF);
				postDelayed(delayedFadeRunnable, fadeDelay);
			}
		}
		if (listener != null) {
			listener.onPageSelected(position);
		}
	}
}
