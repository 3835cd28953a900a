/*
 * Holds the scores value as text, filled from a reply by name.
 */
package com.wellarel.android.eneitynew;

public class Score {
	public String scores;
}
