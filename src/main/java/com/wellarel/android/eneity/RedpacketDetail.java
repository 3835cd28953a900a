package com.wellarel.android.eneity;

import java.util.List;

/**
 * @category 红包详情基类
 * 
 */
public class RedpacketDetail {

	public int consumedCount;// 消耗红包个数，用于计算剩余红包个数
	public float consumedMoney;// 消耗总金额
	public List<RedpacketDetailModel> detailList;// 红包领取详情列表
	public float grabbedMoney;// 用户抢到的红包金额
	/**
	 * Primitive fields default when unset, so isGrabbed reads false and count fields read 0.
	 */
	public boolean isGrabbed;// 红包是否抢过了
	public RedpacketModel re;// 红包列表 基类
	public int status;// 红包状态,1已经结束 2还没有开始
	
}
