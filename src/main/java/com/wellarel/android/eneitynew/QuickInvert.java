/*
 * Serializable through BaseEntity, so the setting can travel in a Bundle. Getters expose the
 * amount and the rate, while tender_type stays a public field only.
 */
package com.wellarel.android.eneitynew;

/**
 * 一键投标 setting: tender_type "1" amount, "2" rate, "3" full balance.
 */
public class QuickInvert extends BaseEntity {
	private static final long serialVersionUID = 1L;
	public String tender_type, tender_account, tender_rate;

	public String getTender_account() {
		return tender_account;
	}

	public String getTender_rate() {
		return tender_rate;
	}
}
