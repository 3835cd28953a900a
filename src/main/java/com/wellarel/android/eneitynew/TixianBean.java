/*
 * Two lists of the same Tixian type, which the reply splits into pending and processed.
 */
package com.wellarel.android.eneitynew;

import java.util.ArrayList;

/**
 * 提现记录 (reply of capital/withdrawlog): pending and processed withdrawals.
 */
public class TixianBean {
	public ArrayList<Tixian> need_process_list, processed_list;
}
