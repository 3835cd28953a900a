/*
 * Holds one cash envelope as private fields behind getter and setter pairs, where each coded int
 * or amount sits beside a display label string. Setters store values as given without checks, so
 * the label fields are never derived from the codes and must be set on their own.
 */
package com.wellarel.android.eneity;

/**
 * 一个现金红包
 */
public class CashEnvelope {

	private String activateConditionDesc;// 激活条件描述，必校验
	private int activateStatus;// 激活状态：0未激活1已激活，用于是否取消循环任务，必传
	private String activateStatusLabel;// 激活状态文字
	private int cashEnvelopeId;// 现金红包id，必传
	private int envelopeType;// 现金红包类型（1新手专属2邀请专享3通用），必传
	private String envelopeTypeLabel;// 现金红包类型文字
	/**
	 * Kept as an int, unlike the preformatted expireTimeLabel, so any remaining-time calculation
	 * has to work from this number rather than parse the label.
	 */
	private int expireTime;// 过期时间，用于判算剩余时间，必传
	private String expireTimeLabel;// 过期时间，如2016-02-22，必传
	/**
	 * Held as a double; moneyLabel is separate text and is not computed from this value.
	 */
	private double money;// 现金红包金额，必校验
	private String moneyLabel;// 元
	private int useStatus;// 使用状态：0未使用1已使用，用于展示状态，必传
	private String useStatusLabel;// 未使用，已使用，已过期

	public String getActivateConditionDesc() {
		return activateConditionDesc;
	}

	/**
	 * Returns the raw code; the field note gives 0 and 1 as the meaningful values, but the setter
	 * accepts any int.
	 */
	public int getActivateStatus() {
		return activateStatus;
	}

	public String getActivateStatusLabel() {
		return activateStatusLabel;
	}

	public int getCashEnvelopeId() {
		return cashEnvelopeId;
	}

	public int getEnvelopeType() {
		return envelopeType;
	}

	public String getEnvelopeTypeLabel() {
		return envelopeTypeLabel;
	}

	public int getExpireTime() {
		return expireTime;
	}

	public String getExpireTimeLabel() {
		return expireTimeLabel;
	}

	public double getMoney() {
		return money;
	}

	public String getMoneyLabel() {
		return moneyLabel;
	}

	public int getUseStatus() {
		return useStatus;
	}

	public String getUseStatusLabel() {
		return useStatusLabel;
	}

	public void setActivateConditionDesc(String activateConditionDesc) {
		this.activateConditionDesc = activateConditionDesc;
	}

	public void setActivateStatus(int activateStatus) {
		this.activateStatus = activateStatus;
	}

	public void setActivateStatusLabel(String activateStatusLabel) {
		this.activateStatusLabel = activateStatusLabel;
	}

	public void setCashEnvelopeId(int cashEnvelopeId) {
		this.cashEnvelopeId = cashEnvelopeId;
	}

	public void setEnvelopeType(int envelopeType) {
		this.envelopeType = envelopeType;
	}

	public void setEnvelopeTypeLabel(String envelopeTypeLabel) {
		this.envelopeTypeLabel = envelopeTypeLabel;
	}

	public void setExpireTime(int expireTime) {
		this.expireTime = expireTime;
	}

	public void setExpireTimeLabel(String expireTimeLabel) {
		this.expireTimeLabel = expireTimeLabel;
	}

	public void setMoney(double money) {
		this.money = money;
	}

	public void setMoneyLabel(String moneyLabel) {
		this.moneyLabel = moneyLabel;
	}

	public void setUseStatus(int useStatus) {
		this.useStatus = useStatus;
	}

	public void setUseStatusLabel(String useStatusLabel) {
		this.useStatusLabel = useStatusLabel;
	}

}
