/*
 * Touch events map the finger to a dot with hit, extend drawn through addPoint and redraw; onDraw
 * paints from drawn (or shownPattern), drawing, error and the finger position. On lift
 * finishPattern asks the listener, sets error from its answer and posts clearRunnable, which
 * resets everything through clearPattern. Dot geometry is recomputed from the current size and
 * padding on each call, so a resize needs no extra bookkeeping.
 */
package com.wellarel.android.ui.widget.photoview.generator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Gesture-password pad: a square grid of gridLength x gridLength dots. In practice mode the user
 * draws a pattern by dragging over the dots; when the finger lifts, the dots passed (column as
 * Point.index, row as Point.position, in drawing order) go to the OnPatternCompleteListener. A
 * pattern the listener refuses is shown in the error colour for a moment, an accepted one in the
 * normal colour, and then the pad clears for the next try. Out of practice mode the pad shows the
 * pattern given to setPattern and takes no input.
 */
public class LockPatternView extends View {

	private static final int COLOR_DOT = Color.rgb(0xC8, 0xC8, 0xC8);
	private static final int COLOR_NORMAL = Color.rgb(0x2A, 0x8C, 0xE6);
	private static final int COLOR_ERROR = Color.rgb(0xE8, 0x4C, 0x3D);
	/**
	 * Milliseconds a refused pattern stays on screen before the delayed clear.
	 */
	private static final long ERROR_CLEAR_DELAY = 1000L;
	private static final long OK_CLEAR_DELAY = 300L;

	private int gridLength = 3;
	private boolean practiceMode = true;
	private OnPatternCompleteListener listener;
	/** The pattern shown when not in practice mode. */
	private List<Point> shownPattern = new ArrayList<Point>();
	/** The pattern being drawn, or just drawn. */
	private final List<Point> drawn = new ArrayList<Point>();
	/**
	 * True from a down event until lift; gates move handling and the line to the finger.
	 */
	private boolean drawing;
	private boolean error;
	private float fingerX;
	private float fingerY;

	private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	/**
	 * Removed in clearPattern and on detach, so a pending clear never wipes a pattern begun later
	 * or runs after the view leaves its window.
	 */
	private final Runnable clearRunnable = new Runnable() {
		@Override
		public void run() {
			clearPattern();
		}
	};

	public LockPatternView(Context context) {
		this(context, null);
	}

	public LockPatternView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		dotPaint.setStyle(Paint.Style.STROKE);
		dotPaint.setStrokeWidth(2 * density);
		fillPaint.setStyle(Paint.Style.FILL);
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setStrokeWidth(4 * density);
		linePaint.setStrokeCap(Paint.Cap.ROUND);
		linePaint.setStrokeJoin(Paint.Join.ROUND);
	}

	/** Sets the listener that judges each finished pattern. */
	public void setListCopare(OnPatternCompleteListener listener) {
		// With no listener, finishPattern accepts every pattern.
		this.listener = listener;
	}

	/** Number of dots per row and per column. */
	public void setGridLength(int gridLength) {
		// Values below 1 are ignored; a new size clears drawn, whose points may lie outside the
		// new grid.
		if (gridLength > 0) {
			this.gridLength = gridLength;
			clearPattern();
		}
	}

	/** The pattern to show while not in practice mode. */
	public void setPattern(List<Point> pattern) {
		// A copy, so later changes to the caller's list don't show; null shows nothing.
		shownPattern = pattern == null ? new ArrayList<Point>() : new ArrayList<Point>(pattern);
		invalidate();
	}

	/** In practice mode the pad takes input and shows only what the user draws. */
	public void setPracticeMode(boolean practiceMode) {
		this.practiceMode = practiceMode;
		clearPattern();
	}

	private void clearPattern() {
		removeCallbacks(clearRunnable);
		drawn.clear();
		drawing = false;
		error = false;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int w = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
		int h = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
		int mode = MeasureSpec.getMode(heightMeasureSpec);
		// A pad that may choose its height is made square.
		if (mode != MeasureSpec.EXACTLY) {
			// Example: width 600 with height at most 400 measures 600 x 400; with no height limit,
			// 600 x 600.
			h = mode == MeasureSpec.AT_MOST ? Math.min(w, MeasureSpec.getSize(heightMeasureSpec)) : w;
		}
		setMeasuredDimension(w, h);
	}

	private float side() {
		return Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
				getHeight() - getPaddingTop() - getPaddingBottom());
	}

	private float cellSize() {
		return side() / gridLength;
	}

	private float centerX(int column) {
		// Centres the grid's square in the spare width. Example: 600 x 400, no padding: side 400,
		// left 100, cells about 133.3, column 0 at about 166.7.
		float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - side()) / 2;
		return left + cellSize() * column + cellSize() / 2;
	}

	private float centerY(int row) {
		float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - side()) / 2;
		return top + cellSize() * row + cellSize() / 2;
	}

	private float dotRadius() {
		return cellSize() / 4;
	}

	/** The dot whose circle contains (x, y), or null. */
	private Point hit(float x, float y) {
		// Touch circles are 0.65 of a cell across while centres are a cell apart, so they never
		// overlap and at most one dot matches.
		float r = dotRadius() * 1.3f;
		for (int row = 0; row < gridLength; row++) {
			for (int column = 0; column < gridLength; column++) {
				float dx = x - centerX(column);
				float dy = y - centerY(row);
				if (dx * dx + dy * dy <= r * r) {
					return new Point(column, row);
				}
			}
		}
		return null;
	}

	private static int gcd(int a, int b) {
		return b == 0 ? a : gcd(b, a % b);
	}

	private void addPoint(Point p) {
		if (drawn.contains(p)) {
			return;
		}
		// A straight stroke over a dot takes that dot too, e.g. from (0,0) to (2,2) adds (1,1).
		if (!drawn.isEmpty()) {
			Point last = drawn.get(drawn.size() - 1);
			int dx = p.index - last.index;
			int dy = p.position - last.position;
			// steps counts grid intervals on the straight segment, so dx / steps is exact; it is
			// at least 1 because p differs from last. Example: (0,0) to (2,1) has steps 1 and
			// passes no dot; (0,0) to (3,0) on a 4 x 4 grid adds (1,0) and (2,0).
			int steps = gcd(Math.abs(dx), Math.abs(dy));
			for (int i = 1; i < steps; i++) {
				Point between = new Point(last.index + dx / steps * i, last.position + dy / steps * i);
				// A dot already in the pattern is crossed without being repeated.
				if (!drawn.contains(between)) {
					drawn.add(between);
				}
			}
		}
		drawn.add(p);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning false, also for the down event, means no further events of this gesture
		// arrive.
		if (!practiceMode || !isEnabled()) {
			return false;
		}
		float x = event.getX();
		float y = event.getY();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// Also cancels a pending clear; a stroke may start off the dots and reach its first
			// dot on a later move.
			clearPattern();
			drawing = true;
			fingerX = x;
			fingerY = y;
			Point first = hit(x, y);
			if (first != null) {
				addPoint(first);
			}
			invalidate();
			return true;
		case MotionEvent.ACTION_MOVE:
			if (drawing) {
				fingerX = x;
				fingerY = y;
				Point p = hit(x, y);
				if (p != null) {
					addPoint(p);
				}
				invalidate();
			}
			return true;
		case MotionEvent.ACTION_UP:
			if (drawing) {
				drawing = false;
				finishPattern();
			}
			return true;
		case MotionEvent.ACTION_CANCEL:
			// A cancelled gesture is dropped without asking the listener.
			clearPattern();
			return true;
		default:
			return super.onTouchEvent(event);
		}
	}

	private void finishPattern() {
		// With drawing now false, a redraw removes the line to the finger.
		if (drawn.isEmpty()) {
			invalidate();
			return;
		}
		boolean accepted = listener == null
				|| listener.onPatternComplete(new ArrayList<Point>(drawn));
		error = !accepted;
		invalidate();
		postDelayed(clearRunnable, accepted ? OK_CLEAR_DELAY : ERROR_CLEAR_DELAY);
	}

	@Override
	protected void onDetachedFromWindow() {
		removeCallbacks(clearRunnable);
		super.onDetachedFromWindow();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Out of practice mode no touch is taken and setPracticeMode cleared drawing and error, so
		// the shown pattern appears in the normal colour with no finger line.
		List<Point> pattern = practiceMode ? drawn : shownPattern;
		int color = error ? COLOR_ERROR : COLOR_NORMAL;
		float radius = dotRadius();

		linePaint.setColor(color);
		for (int i = 1; i < pattern.size(); i++) {
			Point a = pattern.get(i - 1);
			Point b = pattern.get(i);
			canvas.drawLine(centerX(a.index), centerY(a.position), centerX(b.index),
					centerY(b.position), linePaint);
		}
		if (drawing && !pattern.isEmpty()) {
			Point last = pattern.get(pattern.size() - 1);
			canvas.drawLine(centerX(last.index), centerY(last.position), fingerX, fingerY, linePaint);
		}

		// Dots are painted after the lines so rings and fills sit on top of them; the membership
		// test relies on Point.equals.
		for (int row = 0; row < gridLength; row++) {
			for (int column = 0; column < gridLength; column++) {
				boolean on = pattern.contains(new Point(column, row));
				dotPaint.setColor(on ? color : COLOR_DOT);
				canvas.drawCircle(centerX(column), centerY(row), radius, dotPaint);
				if (on) {
					fillPaint.setColor(color);
					canvas.drawCircle(centerX(column), centerY(row), radius / 3, fillPaint);
				}
			}
		}
	}
}
