/*
 * Serializable detail record for one bid item, with most values, including amounts and rates, kept
 * as strings and only progress, countdown and ispreloan as primitives.
 */
package com.wellarel.android.eneity;

import java.io.Serializable;

/**
 * 标的详情信息
 */
public class InvestDetail implements Serializable {
	private static final long serialVersionUID = 1L;
	public String has_borrow,repayment_type ,pro_provide ;//已投金额、还款方式、信安监管
     public String activity_reward;//返点活动奖励
     public String id, borrow_name, borrow_type, reward_type, borrow_status, borrow_money, borrow_interest_rate, borrow_duration;//id
     public String first_verify_time, credit_rating, rate_string;//满标时间
  
     public String cover_img;

     public String is_tuijian;
     public String vip_status;
     public String auto_publish;
     public String is_hand;//手动投标标识
     public String other_reward;// - 秒标奖励叠加的加息券利率
     public String leftday;//剩余时间
     public String borrow_max;//单笔最大投资额
     public float progress;//投标进度
     /**
      * Declared as Object, so when it is non-null, Java serialization of this record succeeds only
      * if its runtime value is itself Serializable.
      */
     public Object borrow_info;//除了原有字段外还包括，编号，类型，还款方式    bool值
     public String borrow_use;//借款用途
     public boolean ispreloan;

     public int countdown;//客户端
 	 public String cooperate_flag;//信合盟标记
 	 public String invest_type;//投资期限：0活期，1定期
 	 public String temp_time;//报价发布时间
 	 public String reward_num;// 秒标加息券个数
 	 public String schedular_time;
 	 public Binfo src_binfo;//投资报价信息

 	 /**
 	  * Non-static inner class, so each Binfo keeps a reference to its enclosing InvestDetail, and
 	  * serializing a Binfo writes that outer object too.
 	  */
 	 public class Binfo implements Serializable {
 		 //发布额度	借款期限  年利率
 		 public String borrow_money,borrow_duration,borrow_interest_rate,id;
 	 }
}
