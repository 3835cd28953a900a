/*
 * Bank card record whose imgSrc starts as the default bank drawable; toString shows only bank_id
 * and bank_name.
 */
package com.wellarel.android.eneity;

import com.wellarel.android.R;

public class Bank {
	public int bank_id, id, bankid;
	// 默认银行图标资源
	public int imgSrc = R.drawable.bank_default;
	public String bank_name, card_no, bank_address, bank_num, auth_status, logo;

	@Override
	public String toString() {
		return "Bank[" + bank_id + "," + bank_name + "]";
	}
}
