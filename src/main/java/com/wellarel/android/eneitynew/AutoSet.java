/*
 * Four text fields of one rule, filled from the reply by name.
 */
package com.wellarel.android.eneitynew;

/**
 * One auto-invest rule; status "1" is on, "0" off.
 */
public class AutoSet {
	public String id, timelimit_status, tender_type, status;
}
