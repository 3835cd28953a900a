/*
 * A flat set of text fields used by both AutoEditBean and YuYue and filled from the reply by name.
 * Each group has a status field beside its first and last values, and any number must be parsed by
 * whoever reads it.
 */
package com.wellarel.android.eneitynew;

/**
 * The saved settings of one auto-invest or auto-booking rule. All values are strings.
 */
public class Detail {
	public String id, borrow_type, status, auto_adjust, min_invest, repayment_type;
	public String tender_type, tender_account, tender_rate;
	public String timelimit_status, timelimit_month_first, timelimit_month_last;
	public String timelimit_day_status, timelimit_day_first, timelimit_day_last;
	public String apr_status, apr_first, apr_last, apr_day_status, apr_day_first, apr_day_last;
	public String jxk_status, jxk_order, jxk_invest_limit;
	public String borrow_period_type;
}
