/*
 * Unchecked exception carrying only a message, so callers need not declare it.
 */
package com.wellarel.android.ui.exception;

public class AppException extends RuntimeException {

	public AppException(String detailMessage) {
		super(detailMessage);
	}
}
