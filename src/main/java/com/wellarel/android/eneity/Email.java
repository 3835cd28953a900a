/*
 * Single-field holder for an email address string.
 */
package com.wellarel.android.eneity;

public class Email {
	public String email;
}
