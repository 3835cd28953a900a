/*
 * Help entry whose list holds child Help entries, letting items nest as a tree; toString shows
 * only id and title.
 */
package com.wellarel.android.eneity;

import java.util.ArrayList;

/**
 * 帮助中心内容，包含多级帮助内容
 */
public class Help {
	public int id, deaph;
	public String title, pid, type_name, content, art_time_str, art_img;
	public ArrayList<Help> list;

	@Override
	public String toString() {
		return "Help[" + id + "," + title + "]";
	}
}
