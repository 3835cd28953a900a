/*
 * xUtils database mapping for the city table, where cityID is the primary key and province is
 * linked through the ProvinceID foreign key.
 */
package com.wellarel.android.eneity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Foreign;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

@Table(name = "city")
public class City {

	@Column(column = "CityID")
	@Id
	public int cityID;

	@Column(column = "CityName")
	public String cityName;

	@Foreign(column = "ProvinceID", foreign = "ProvinceID")
	public Province province;

	@Override
	public String toString() {
		// Embeds the linked province's own toString, or the text null when no province is set.
		return "City[" + cityID + "," + cityName + "," + province + "]";
	}
}
