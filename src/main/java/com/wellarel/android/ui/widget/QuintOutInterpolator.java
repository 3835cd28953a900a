/*
 * Quintic ease-out curve (t−1)^5+1: 0 maps to 0, 0.5 to 0.96875, and 1 to 1.
 */
package com.wellarel.android.ui.widget;

import android.view.animation.Interpolator;

class QuintOutInterpolator implements Interpolator {
	public float getInterpolation(float t) {
		t -= 1.0f;
		return t * t * t * t * t + 1;
	}
}
