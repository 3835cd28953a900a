package com.wellarel.android.eneity;

import java.io.Serializable;

/**
 * @category 红包基类
 * 
 */

public class RedpacketModel implements Serializable, Cloneable {

	private static final long serialVersionUID = -923598695496799208L;

	public long addTime;// 红包添加的时间，用于排序
	public String comment;// 备注
	public int consumedCount;// 消耗红包个数，用于计算剩余红包个数
	public float consumedMoney;// 消耗总金额
	public int id;// 红包id，发给设备，用于设备抓红包
	public int kind;// 类型 2流量 4产品 6话费
	public long lastReceiveTime;// 领取最后时间，用于排序
	public int maxCount;// 最大个数， 用于计算剩余红包个数
	public float money;// 红包总金额
	public int rangeType;// 范围类型 1新手专属 2邀请专享 3通用 5生日福利 6会员月礼 9全民红包
	public long scheduleTime;// 红包活动日程时间
	public int showTag;// 显示标签，null不显示，1已经结束 2还没有开始
	public int status;// 状态 1红包已经结束 2世间未到 3红包可以抢了 4明天可以抢
	public int type;// 手气类型 0普通红包，1手气红包,2满标手气红包
	public int uid;// 所属红包用户id
	public String username;// 所属红包用户名

	/**
	 * Shallow copy: every field is a primitive or an immutable String, so the copy shares nothing
	 * mutable. Because the class implements Cloneable, super.clone() succeeds and the null
	 * fallback is not reached.
	 */
	@Override
	public RedpacketModel clone() {
		RedpacketModel o = null;
		try {
			o = (RedpacketModel) super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return o;
	}

}
