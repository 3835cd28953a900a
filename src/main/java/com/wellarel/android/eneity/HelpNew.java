/*
 * Flat help entry with int id and pid; toString labels it Help[id,title].
 */
package com.wellarel.android.eneity;

/**
 * 帮助中心内容，包含多级帮助内容
 */
public class HelpNew {
	public int id, deaph,pid;
	public String title, type_name, content;

	@Override
	public String toString() {
		return "Help[" + id + "," + title + "]";
	}
}
