/*
 * Name and idcard text, Serializable through BaseEntity.
 */
package com.wellarel.android.eneitynew;

/**
 * 实名信息
 */
public class Username extends BaseEntity {
	private static final long serialVersionUID = 1L;
	public String name, idcard;
}
