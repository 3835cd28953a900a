/*
 * Draws a page indicator. setCount and setcurIndex only store state and ask for a redraw, and
 * onMeasure and onDraw derive every position from count, a 3dp radius and an 8dp gap.
 */
package com.wellarel.android.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Page dots painted in a centred row: one dot per page, the current one in the selected colour.
 */
public class PageViewWithPaint extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int count;
	private int curIndex;
	private int normalColor = Color.argb(0x80, 0xFF, 0xFF, 0xFF);
	private int selectedColor = Color.WHITE;
	private final float radius;
	private final float gap;

	public PageViewWithPaint(Context context) {
		this(context, null);
	}

	public PageViewWithPaint(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Sizes are fixed at construction from the display density; at density 2 the radius is 6px
		// and the gap 16px.
		float density = getResources().getDisplayMetrics().density;
		radius = 3 * density;
		gap = 8 * density;
	}

	/** Number of dots. */
	public void setCount(int count) {
		this.count = count;
		// Shrinking the count to or below the current index resets the highlight to the first dot.
		// setcurIndex makes no such check, and an index outside 0..count-1 leaves every dot in the
		// normal colour.
		if (curIndex >= count) {
			curIndex = 0;
		}
		requestLayout();
		invalidate();
	}

	/** Index of the dot drawn as current. */
	public void setcurIndex(int index) {
		curIndex = index;
		invalidate();
	}

	public void setColors(int normalColor, int selectedColor) {
		this.normalColor = normalColor;
		this.selectedColor = selectedColor;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// At density 2 with three dots the width is 3*12 + 2*16 = 68px plus horizontal padding; a
		// count of 0 gives just the padding.
		int wantedWidth = (int) (count * 2 * radius + Math.max(count - 1, 0) * gap)
				+ getPaddingLeft() + getPaddingRight();
		int wantedHeight = (int) (2 * radius) + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(wantedWidth, widthMeasureSpec),
				resolveSize(wantedHeight, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (count <= 0) {
			return;
		}
		float rowWidth = count * 2 * radius + (count - 1) * gap;
		float x = (getWidth() - rowWidth) / 2 + radius;
		float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
		for (int i = 0; i < count; i++) {
			paint.setColor(i == curIndex ? selectedColor : normalColor);
			canvas.drawCircle(x, y, radius, paint);
			x += 2 * radius + gap;
		}
	}
}
