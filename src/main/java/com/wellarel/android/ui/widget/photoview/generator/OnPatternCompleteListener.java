/*
 * Called once per finished, non-empty pattern with a fresh copy of its points in drawing order.
 */
package com.wellarel.android.ui.widget.photoview.generator;

import java.util.List;

/**
 * Receives each pattern the user finishes drawing on a LockPatternView. Returning false marks the
 * pattern as wrong, and the view shows it in its error colour before clearing it.
 */
public interface OnPatternCompleteListener {

	boolean onPatternComplete(List<Point> points);
}
