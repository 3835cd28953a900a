/*
 * Vertical A–Z index bar. The view's height is split into 26 equal rows, and a touch's y position
 * picks a row. The listener is told the letter whenever the row changes, and the hint TextView
 * shows it while the finger is down. onDraw highlights the chosen row, and lifting the finger
 * hides the hint and clears the highlight. setTextView must be called before the first touch,
 * because the down branch uses hintView without a null check.
 */
package com.wellarel.android.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public class AlphabetScrollBar extends View {

	private StringCallback listener;
	private TextView hintView;

	private boolean touching;
	private Paint paint = new Paint();
	private String[] letters = new String[] { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O",
		"P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };
	/**
	 * currentIndex is the highlighted row, -1 for none; lastIndex is the last row sent to the
	 * listener, so the same row is not reported twice in a row.
	 */
	private int currentIndex = -1, lastIndex = -1;

	public AlphabetScrollBar(Context context) {
		super(context);
	}

	public AlphabetScrollBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AlphabetScrollBar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		final int width = this.getWidth(), height = this.getHeight();
		// Integer division: a 520px view gives 20px rows, and any remainder stays blank at the
		// bottom.
		final int singleHeight = height / letters.length;
		if (touching) {
			canvas.drawColor(Color.parseColor("#00FFFFFF"));
		}

		for (int i = 0; i < letters.length; i++) {
			paint.setColor(Color.parseColor("#0588da"));
			paint.setAntiAlias(true);
			paint.setTextSize(23);

			// Centers each letter horizontally by its measured width.
			float xPos = width / 2 - paint.measureText(letters[i]) / 2;
			// Text is drawn on its baseline, so row i's baseline sits at the bottom of that row:
			// with 20px rows, "A" is at y 20 and "C" at 60.
			float yPos = singleHeight * i + singleHeight;
			if (i == currentIndex) {
				paint.setColor(Color.parseColor("#0000FF"));
				paint.setFakeBoldText(true);
			}
			canvas.drawText(letters[i], xPos, yPos, paint);
			// reset() drops the highlight color and bold, so the loop sets color, antialias and
			// size again for each letter.
			paint.reset();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning true for the down event keeps the move and up events coming to this view.
		boolean ret = true;
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				touching = true;
				// Maps y to a row: with height 520, y 130 gives 130/520*26 = 6.5, truncated to 6,
				// which is "G".
				currentIndex = (int) (event.getY() / this.getHeight() * letters.length);
				if (listener != null && lastIndex != currentIndex) {
					// prevent IndexOutOfException
					if (currentIndex >= 0 && currentIndex < letters.length) {
						listener.onSelected(letters[currentIndex]);
						invalidate();
					}
					// lastIndex is updated even for out-of-range rows, so moving back onto a valid
					// row reports it again.
					lastIndex = currentIndex;
				}
				hintView.setText(letters[currentIndex]);
				hintView.setVisibility(View.VISIBLE);
				break;
			case MotionEvent.ACTION_MOVE:
				currentIndex = (int) (event.getY() / this.getHeight() * letters.length);
				if (listener != null && currentIndex != lastIndex) {
					// prevent IndexOutOfException
					if (currentIndex >= 0 && currentIndex < letters.length) {
						listener.onSelected(letters[currentIndex]);
						invalidate();
					}
					lastIndex = currentIndex;
				}
				// prevent IndexOutOfException
				if (currentIndex >= 0 && currentIndex < letters.length) {
					hintView.setText(letters[currentIndex]);
					hintView.setVisibility(View.VISIBLE);
				}
				break;
			case MotionEvent.ACTION_UP:
				if (null != hintView) {
					this.hintView.setVisibility(View.INVISIBLE);
				}

				touching = false;
				currentIndex = -1;
				invalidate();
				break;
			default:
				// Actions other than down, move and up go to View's default handling and leave
				// touching, currentIndex and the hint unchanged.
				ret = super.onTouchEvent(event);
		}
		return ret;
	}

	public void setOnTouchBarListener(StringCallback listener) {
		this.listener = listener;
	}

	public void setTextView(TextView hintTextView) {
		this.hintView = hintTextView;
	}

}
