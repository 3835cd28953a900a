/*
 * Built from views: the LinearLayout's rounded GradientDrawable background is the track, and a
 * white oval child is the knob, placed left or right by the layout gravity. applyStatus sets the
 * state, gravity and track colour together. onClick instead flips the state at once and moves the
 * knob only through a TranslateAnimation, handing the end of the slide to one of two listener
 * classes.
 */
package com.wellarel.android.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

/**
 * An on/off switch: a round knob on a rounded track. Tapping it slides the knob to the other end
 * (right is on, left is off) and colours the track for the new state; a tap while the knob is
 * still moving is ignored. setSwitchStatus sets the state without animation.
 */
public class SwitchView extends LinearLayout implements View.OnClickListener {

	private static final int COLOR_ON = Color.rgb(0xF5, 0x5A, 0x3C);
	private static final int COLOR_OFF = Color.rgb(0xCC, 0xCC, 0xCC);
	private static final long SLIDE_DURATION = 200L;

	/** The knob that slides. */
	View switchButton;
	/** False while the knob slides. */
	boolean animationFinished = true;
	private boolean switchStatus;
	private final GradientDrawable track = new GradientDrawable();

	public SwitchView(Context context) {
		this(context, null);
	}

	public SwitchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		int padding = dp(2);
		setPadding(padding, padding, padding, padding);
		setMinimumWidth(dp(50));
		track.setCornerRadius(dp(15));
		// The track drawable is kept as a field so setMaskImg can recolour it in place.
		setBackgroundDrawable(track);

		GradientDrawable knob = new GradientDrawable();
		knob.setShape(GradientDrawable.OVAL);
		knob.setColor(Color.WHITE);
		switchButton = new View(context);
		switchButton.setBackgroundDrawable(knob);
		addView(switchButton, new LayoutParams(dp(26), dp(26)));

		setOnClickListener(this);
		// A new switch starts off, with the knob at the left.
		applyStatus(false);
	}

	private int dp(int value) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
				getResources().getDisplayMetrics());
	}

	/** Shows the state at once, without the slide. */
	public void setSwitchStatus(boolean on) {
		// Cancelling any running slide and marking it finished first keeps a half-done translation
		// from leaving the knob drawn away from where the gravity places it.
		switchButton.clearAnimation();
		animationFinished = true;
		applyStatus(on);
	}

	public boolean getSwitchStatus() {
		return switchStatus;
	}

	private void applyStatus(boolean on) {
		switchStatus = on;
		setGravity((on ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL);
		setMaskImg(on);
	}

	/** Colours the track for the on or off state. */
	void setMaskImg(boolean on) {
		track.setColor(on ? COLOR_ON : COLOR_OFF);
		invalidate();
	}

	@Override
	public void onClick(View v) {
		if (!animationFinished) {
			return;
		}
		// switchStatus changes before the slide starts, so getSwitchStatus already reports the new
		// state while the knob moves.
		boolean on = !switchStatus;
		switchStatus = on;
		// This is the free travel inside the padding: a 100px width, 4px padding each side and a
		// 52px knob give 40px.
		int distance = getWidth() - getPaddingLeft() - getPaddingRight() - switchButton.getWidth();
		// Zero or less, as before the first layout when the width is 0, applies the state at once
		// without a slide.
		if (distance <= 0) {
			applyStatus(on);
			return;
		}
		animationFinished = false;
		TranslateAnimation slide = new TranslateAnimation(0, on ? distance : -distance, 0, 0);
		slide.setDuration(SLIDE_DURATION);
		// The translation only moves where the knob is drawn; fill-after keeps it drawn at the end
		// point once the animation stops.
		slide.setFillAfter(true);
		Animation.AnimationListener listener = on ? new SwitchRightAnimListener(this, true)
				: new SwitchLeftAnimListener(this, false);
		slide.setAnimationListener(listener);
		switchButton.startAnimation(slide);
	}
}
