/*
 * Groups three InvestInfo lists with the current time held as a string.
 */
package com.wellarel.android.eneity;

import java.util.ArrayList;

/**
 * 标的列表对象
 */
public class InvestList {
	public ArrayList<InvestInfo> list,loanlist,preloanlist;
     public String cur_time;


}
