/*
 * Replaces Toast.makeText under Robolectric, passing every call to ShadowToast with a null text
 * turned into an empty one.
 */
package com.wellarel.android;

import android.content.Context;
import android.widget.Toast;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/**
 * Android makes a toast with no text yet (its text is set before it shows); Robolectric's own
 * shadow refuses that, so the host takes the null as an empty text.
 */
@Implements(Toast.class)
public class ToastShadow extends ShadowToast {

	@Implementation
	protected static Toast makeText(Context context, CharSequence text, int duration) {
		// An empty string keeps ShadowToast.makeText from receiving null; other text passes
		// through unchanged.
		return ShadowToast.makeText(context, text == null ? "" : text, duration);
	}
}
