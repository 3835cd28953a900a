package com.wellarel.android.eneity;

/**
 * @category 红包领取详情列表 单项，用于领取详情界面的显示
 * 
 */
public class RedpacketDetailModel {

	public boolean isBest;// 是否是手气最佳
	public float money;// 抢到的红包金额
	public long receiveTime;// 领取时间，用于排序
	/**
	 * This is display text only; sort on receiveTime, which is a long.
	 */
	public String receiveTimeStr;// 领取时间
	public long scheduleTime;// 抢的人的日程时间，可用于计算抢到红包的日程红包时间
	public int type;// 金币，流量的类型 1金币 2流量
	public String username;// 抢到的用户名
	
}
