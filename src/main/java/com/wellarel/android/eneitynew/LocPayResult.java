/*
 * Public text fields filled by name. Apart from lianlian_merc_code, each field name matches one of
 * PayOrder's wire names.
 */
package com.wellarel.android.eneitynew;

/**
 * Order data for a LianLian quick-pay recharge, as the server gives it for signing.
 */
public class LocPayResult {
	public String busi_partner, no_order, dt_order, notify_url, user_id, id_no, acct_name, money_order, card_no;
	public String lianlian_merc_code;
	public String risk_item;
}
