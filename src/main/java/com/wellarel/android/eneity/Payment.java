/*
 * xUtils mapping for the payment table keyed by paymentID, where imgSrc is a drawable resource id
 * that starts at the default bank icon for each new instance.
 */
package com.wellarel.android.eneity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;
import com.wellarel.android.R;

@Table(name = "payment")
public class Payment {

	@Column(column = "PaymentID")
	@Id
	public int paymentID;

	@Column(column = "PaymentName")
	public String paymentName;
	
	// 默认银行图标资源
	public int imgSrc = R.drawable.bank_default;

	@Override
	public String toString() {
		return "Payment[" + paymentID + "," + paymentName + "]";
	}
}
