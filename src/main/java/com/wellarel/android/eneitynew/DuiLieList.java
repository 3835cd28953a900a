/*
 * Wraps the queue rows. Row extends UserItemBean, so it shares the common row type of the record
 * lists.
 */
package com.wellarel.android.eneitynew;

import java.util.List;

/**
 * 队列 list
 */
public class DuiLieList {
	public List<Row> list;

	/** One queue, in the fields QueueRowsAdapter reads. */
	public static class Row extends UserItemBean {
		public String title, rank, valid;
	}
}
