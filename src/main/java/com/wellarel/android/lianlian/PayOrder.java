/*
 * Private fields are written only through setters and read by BaseHelper through Gson, which
 * serializes each field under its Java name. Renaming a field therefore changes both its wire key
 * and its place in the sorted text to be signed.
 */
package com.wellarel.android.lianlian;

import java.io.Serializable;

/**
 * A quick-pay order as the pay SDK takes it: the server's order data, its MD5 sign type and,
 * once the server has signed the sorted fields, the sign. Field names are the wire names.
 */
public class PayOrder implements Serializable {

	private static final long serialVersionUID = 1L;

	private String busi_partner;
	private String no_order;
	private String dt_order;
	private String notify_url;
	/**
	 * sign_type is part of the signed text, unlike sign, which sortParam skips by name.
	 */
	private String sign_type;
	private String user_id;
	private String id_no;
	private String acct_name;
	private String money_order;
	private String card_no;
	private String oid_partner;
	private String risk_item;
	/**
	 * Filled last, after the server has signed sortParam's text. Until then it is null, so Gson
	 * leaves it out of the JSON.
	 */
	private String sign;

	public void setBusi_partner(String busi_partner) {
		this.busi_partner = busi_partner;
	}

	public void setNo_order(String no_order) {
		this.no_order = no_order;
	}

	public void setDt_order(String dt_order) {
		this.dt_order = dt_order;
	}

	public void setNotify_url(String notify_url) {
		this.notify_url = notify_url;
	}

	public void setSign_type(String sign_type) {
		this.sign_type = sign_type;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public void setId_no(String id_no) {
		this.id_no = id_no;
	}

	public void setAcct_name(String acct_name) {
		this.acct_name = acct_name;
	}

	public void setMoney_order(String money_order) {
		this.money_order = money_order;
	}

	public void setCard_no(String card_no) {
		this.card_no = card_no;
	}

	public void setOid_partner(String oid_partner) {
		this.oid_partner = oid_partner;
	}

	public void setRisk_item(String risk_item) {
		this.risk_item = risk_item;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}
}
