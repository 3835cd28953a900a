package com.wellarel.android.eneity;

import java.util.List;

public class RedpacketRe {

	/**
	 * count is set on its own and need not equal the size of list.
	 */
	public int count;// 本月抢到的红包总数
	public int curPage;// 当前请求页码，用于分页处理
	public List<RedpacketDetailModel> list;// 红包列表本月领取集合
	public int pageNo;// 分页从0开始
	public int pageSize;// 每页显示20个
	public int sumBestCount;// 总共最佳手气次数
	public float sumMoney;// 总共红包金额

}
