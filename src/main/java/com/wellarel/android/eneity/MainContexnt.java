package com.wellarel.android.eneity;

/**
 * 投标列表类别
 */
public class MainContexnt {
	/**
	 * loan and preloan share the Loan type, and banner holds the ads.
	 */
	public Banner banner;
	// 正常标
	public Loan loan;
	// 预期标
	public Loan preloan;
}
