/*
 * Draws a circular progress ring centred in the padded area, sized to its smaller side. Callers
 * first store a target with setFilledPercent and setFilledColor. Nothing changes on screen until
 * refreshView or animateFill copies that target into shownPercent and the arc paint. animateFill
 * drives shownPercent through a ValueAnimator, and updateAnimatedValues reads the animator's
 * current value into shownPercent. onDraw draws only from shownPercent, so the stored target and
 * the drawn state can differ until one of those two calls runs.
 */
package com.wellarel.android.ui.widget.wheelindicatorview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.nineoldandroids.animation.ValueAnimator;

/**
 * A ring showing a percentage: a grey track with an arc over filledPercent of it, drawn clockwise
 * from the top. setFilledPercent and setFilledColor take effect on refreshView (drawn at once)
 * or animateFill (the arc grows from empty to the percentage).
 */
public class WheelIndicatorView extends View {

	private static final int TRACK_COLOR = Color.rgb(0xE6, 0xE6, 0xE6);
	private static final long ANIMATION_DURATION = 1200L;

	private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF arcBounds = new RectF();

	/** Target percentage, 0 to 100. */
	private float filledPercent;
	/** Colour resource of the arc; 0 keeps the current colour. */
	private int filledColorRes;
	/** The percentage drawn now. */
	private float shownPercent;
	/**
	 * Holds the most recent fill animation; null until animateFill first runs.
	 */
	private ValueAnimator animator;

	public WheelIndicatorView(Context context) {
		this(context, null);
	}

	public WheelIndicatorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		trackPaint.setStyle(Paint.Style.STROKE);
		// Both strokes are 4 dp, converted to pixels with the display density.
		trackPaint.setStrokeWidth(4 * density);
		trackPaint.setColor(TRACK_COLOR);
		arcPaint.setStyle(Paint.Style.STROKE);
		arcPaint.setStrokeWidth(4 * density);
		arcPaint.setStrokeCap(Paint.Cap.ROUND);
		arcPaint.setColor(Color.rgb(0xF5, 0x5A, 0x3C));
	}

	/** The percentage to show, clamped to 0..100. */
	public void setFilledPercent(float percent) {
		// Example: 130 is stored as 100 and -5 as 0.
		filledPercent = Math.max(0, Math.min(100, percent));
	}

	/** Colour resource of the filled arc. */
	public void setFilledColor(int colorRes) {
		filledColorRes = colorRes;
	}

	/** Applies the percentage and colour and draws them at once. */
	public void refreshView() {
		// Cancels a running fill so that its later frames cannot overwrite the value set here.
		if (animator != null) {
			animator.cancel();
		}
		if (filledColorRes != 0) {
			// Resources.getColor throws Resources.NotFoundException for an id that does not exist.
			arcPaint.setColor(getResources().getColor(filledColorRes));
		}
		shownPercent = filledPercent;
		invalidate();
	}

	/** Grows the arc from empty to the percentage. */
	public void animateFill() {
		if (animator != null) {
			animator.cancel();
		}
		if (filledColorRes != 0) {
			arcPaint.setColor(getResources().getColor(filledColorRes));
		}
		// The end value is captured now, so a later setFilledPercent does not change a fill
		// already running.
		animator = ValueAnimator.ofFloat(0f, filledPercent);
		animator.setDuration(ANIMATION_DURATION);
		animator.setInterpolator(new DecelerateInterpolator());
		animator.addUpdateListener(new RedrawListener(this));
		// Starts the drawn arc at empty so the first frame matches the animator's start value.
		shownPercent = 0;
		animator.start();
	}

	/** Takes the drawn percentage from the running animation. */
	void updateAnimatedValues() {
		if (animator != null) {
			// The cast holds because the animator is only ever built with ofFloat.
			shownPercent = (Float) animator.getAnimatedValue();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		if (animator != null) {
			// Stops the animation when the view leaves the window and jumps to the final value, so
			// a re-attached view shows the full arc.
			animator.cancel();
			shownPercent = filledPercent;
		}
		super.onDetachedFromWindow();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// A stroke straddles its path, with half of it on each side. Taking off one full stroke
		// width keeps the ring inside the view. Example: a 100 x 80 area with an 8 px stroke gives
		// a diameter of 72, left 14 and top 4.
		float stroke = Math.max(trackPaint.getStrokeWidth(), arcPaint.getStrokeWidth());
		float width = getWidth() - getPaddingLeft() - getPaddingRight();
		float height = getHeight() - getPaddingTop() - getPaddingBottom();
		float diameter = Math.min(width, height) - stroke;
		if (diameter <= 0) {
			return;
		}
		float left = getPaddingLeft() + (width - diameter) / 2;
		float top = getPaddingTop() + (height - diameter) / 2;
		arcBounds.set(left, top, left + diameter, top + diameter);
		canvas.drawArc(arcBounds, 0, 360, false, trackPaint);
		// At zero the arc is skipped, so the round cap does not draw a dot. Start angle -90 is the
		// top, and 25% gives a sweep of 360 * 25 / 100 = 90 degrees clockwise.
		if (shownPercent > 0) {
			canvas.drawArc(arcBounds, -90, 360 * shownPercent / 100f, false, arcPaint);
		}
	}
}
