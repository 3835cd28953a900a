package com.wellarel.android.eneity;

/**
 * @className PawnInfo.java
 * @called 标的基本信息——押标产品
 */
public class PawnInfo {
//  type 0/价值，1/车辆，2/房产
	public String pawn_type;
	/**
	 * Kept as display text like the examples alongside, so parse it before comparing or
	 * calculating.
	 */
	public String proportion;//5折
	public String evaluate_price;//价值4.1万
	public String real_estate_name,buy_date;//2013年购买
	public String device_name;
	public String vehicle_brand;
	public String vehicle_type,real_estate_status;
	public String first_regtime;
	// 购买价格
	public String buy_price;
	public String estimate_price;
	

}
