/*
 * Wraps the message rows. MyMessage extends UserItemBean and carries HTML text and an int read
 * status.
 */
package com.wellarel.android.eneitynew;

import java.util.List;

/**
 * 站内消息列表
 */
public class MyMessageList {
	public List<MyMessage> list;

	public static class MyMessage extends UserItemBean {
		public String id, title, send_time;
		/**
		 * HTML text.
		 */
		public String msg;
		/**
		 * 1 read.
		 */
		public int status;
	}
}
