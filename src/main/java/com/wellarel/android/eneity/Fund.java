/*
 * One fund flow record whose fields are all strings; toString joins them with commas inside
 * Fund[...].
 */
package com.wellarel.android.eneity;

public class Fund {

	public String id, uid, type, affect_money, account_money, collect_money, freeze_money, info, add_time, add_ip, target_uid, taget_uname;

	@Override
	public String toString() {
		return "Fund[" + id + "," + uid + "," + type + "," + affect_money + "," + account_money + "," + collect_money + "," + freeze_money + "," + info + "," + add_time + ","
				+ add_time + "," + add_ip + "," + target_uid + "," + taget_uname + "]";
	}
}
