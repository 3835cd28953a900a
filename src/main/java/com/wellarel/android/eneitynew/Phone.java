/*
 * Holds one phone number field, filled from a reply by name.
 */
package com.wellarel.android.eneitynew;

public class Phone {
	public String phone;
}
