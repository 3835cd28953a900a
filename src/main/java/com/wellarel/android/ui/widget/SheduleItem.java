/*
 * Builds a timeline row in code from two columns. A fixed-width column holds a top line, a circle
 * image and a bottom line; a weighted text column holds the step name over its time. The colour
 * and drawable setters and setStatus only store values and call applyStatus. applyStatus chooses
 * the primary or secondary set by the reached flag, so these calls may come in any order.
 */
package com.wellarel.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One step row of the loan progress timeline: a circle on a vertical line at the left, the step
 * name and its time at the right. A reached step (setStatus(true)) uses the primary colours and
 * the first circle drawable, any other step the secondary colours and the second drawable. The
 * first row has no line above its circle and the last row none below.
 */
public class SheduleItem extends LinearLayout {

	private final View topLine;
	private final View bottomLine;
	private final ImageView circleView;
	private final TextView nameView;
	private final TextView timeView;

	/** Colour resource pairs (name, time) for reached and not reached steps. */
	private int primaryNameColor;
	private int primaryTimeColor;
	private int secondaryNameColor;
	private int secondaryTimeColor;
	/** Drawable resources for the circle of a reached and of a not reached step. */
	private int reachedCircle;
	private int pendingCircle;
	private boolean reached;

	public SheduleItem(Context context) {
		this(context, null);
	}

	public SheduleItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);

		LinearLayout lineColumn = new LinearLayout(context);
		lineColumn.setOrientation(VERTICAL);
		lineColumn.setGravity(Gravity.CENTER_HORIZONTAL);
		topLine = new View(context);
		circleView = new ImageView(context);
		bottomLine = new View(context);
		// Both lines are 1dp wide with weight 1 and share the height left over by the 12dp circle.
		// This keeps the circle vertically centred and lets the lines reach the row's top and
		// bottom edges.
		lineColumn.addView(topLine, new LayoutParams(dp(1), 0, 1));
		lineColumn.addView(circleView, new LayoutParams(dp(12), dp(12)));
		lineColumn.addView(bottomLine, new LayoutParams(dp(1), 0, 1));
		// The column matches the row height, so the lines grow with the height of the text column.
		addView(lineColumn, new LayoutParams(dp(32), LayoutParams.MATCH_PARENT));

		LinearLayout textColumn = new LinearLayout(context);
		textColumn.setOrientation(VERTICAL);
		textColumn.setGravity(Gravity.CENTER_VERTICAL);
		textColumn.setPadding(0, dp(8), dp(8), dp(8));
		nameView = new TextView(context);
		nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		timeView = new TextView(context);
		timeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		textColumn.addView(nameView);
		textColumn.addView(timeView);
		// The text column takes all remaining width through weight 1.
		addView(textColumn, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
	}

	private int dp(int value) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
				getResources().getDisplayMetrics());
	}

	/** Colour resources of the name and time text of a reached step. */
	public void setPrimaryColors(int nameColorRes, int timeColorRes) {
		primaryNameColor = nameColorRes;
		primaryTimeColor = timeColorRes;
		applyStatus();
	}

	/** Colour resources of the name and time text of a step not reached yet. */
	public void setSecondaryColors(int nameColorRes, int timeColorRes) {
		secondaryNameColor = nameColorRes;
		secondaryTimeColor = timeColorRes;
		applyStatus();
	}

	/** Circle drawables of a reached and of a not reached step. */
	public void setCircleDrawables(int reachedRes, int pendingRes) {
		reachedCircle = reachedRes;
		pendingCircle = pendingRes;
		applyStatus();
	}

	public void setTxtName(String name) {
		nameView.setText(name);
	}

	public void setTxtTime(String time) {
		timeView.setText(time);
	}

	public void setStatus(boolean reached) {
		this.reached = reached;
		applyStatus();
	}

	/** The first row has no line above its circle. */
	public void setAsFirst() {
		// INVISIBLE rather than GONE keeps the line's weighted share of the height, so the circle
		// stays centred in the row.
		topLine.setVisibility(View.INVISIBLE);
	}

	/** The last row has no line below its circle. */
	public void setAsLast() {
		bottomLine.setVisibility(View.INVISIBLE);
	}

	private void applyStatus() {
		// Until setStatus is called the row counts as not reached and uses the secondary set.
		int nameColor = reached ? primaryNameColor : secondaryNameColor;
		int timeColor = reached ? primaryTimeColor : secondaryTimeColor;
		int circle = reached ? reachedCircle : pendingCircle;
		// A resource id of 0 means not set yet, so the matching view keeps its current colour or
		// image. For example, no image is shown in the circle before setCircleDrawables is called.
		if (nameColor != 0) {
			nameView.setTextColor(getResources().getColor(nameColor));
		}
		if (timeColor != 0) {
			timeView.setTextColor(getResources().getColor(timeColor));
		}
		// The line takes the colour of the time text of the row's own state.
		if (timeColor != 0) {
			topLine.setBackgroundColor(getResources().getColor(timeColor));
			bottomLine.setBackgroundColor(getResources().getColor(timeColor));
		}
		if (circle != 0) {
			circleView.setImageResource(circle);
		}
	}
}
