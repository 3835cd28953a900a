/*
 * xUtils mapping for the province table keyed by provinceID and extending Area; toString shows
 * only the id and name, not any inherited fields.
 */
package com.wellarel.android.eneity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;
import com.wellarel.android.eneitynew.Area;

@Table(name = "province")
public class Province extends Area {

	@Column(column = "ProvinceID")
	@Id
	public int provinceID;

	@Column(column = "ProvinceName")
	public String provinceName;

	@Override
	public String toString() {
		return "Province[" + provinceID + "," + provinceName + "]";
	}
}
