// Stand-in for xUtils (com.lidroid.xutils), written from the app's own calls; only the members the app uses.
package com.lidroid.xutils.exception;

/**
 * A failed database operation of DbUtils. Unchecked, as the app catches it around calls that
 * declare none (UpdateDownloader.download).
 */
public class DbException extends RuntimeException {
	/**
	 * Checked in xUtils; unchecked in this stub.
	 */
	private static final long serialVersionUID = 1L;

	public DbException(String message) {
		super(message);
	}

	public DbException(Throwable cause) {
		super(cause);
	}
}
