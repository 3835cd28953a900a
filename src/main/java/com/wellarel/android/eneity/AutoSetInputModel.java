/*
 * Serializable holder for auto-bid settings, with first amount, last amount and status all kept as
 * strings.
 */
package com.wellarel.android.eneity;

import java.io.Serializable;

public class AutoSetInputModel implements Serializable {
	private static final long serialVersionUID = 1L;
	public String first;//首次投标金额
	public String last;//最终投标金额
	public String status;//状态
}
