/*
 * Serializable summary of one bid item, mostly string fields plus a few numeric ones.
 * countdownSale, curpro and isforset are client-side state kept beside the delivered data, and
 * toString prints a fixed subset of fields.
 */
package com.wellarel.android.eneity;

import java.io.Serializable;

public class InvestInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	public String activity_reward;//返点活动奖励
    public String id, borrow_name;//标id,标名称
    public String borrow_type;
    public String reward_type;
    public String borrow_status;//0 准备中，1募集中，6满标还款，12同意转让，3还款成功
    public String borrow_money;//总发布额度
    public String repayment_type, borrow_interest_rate, borrow_duration;//还款方式、年利率、借款期限
    public String has_borrow ,pro_provide, first_verify_time;
    public String borrow_type_name;
    public String cooperate_flag;//信合盟标记
    public String auto_publish;
    public String is_tuijian;
    public int vip_status;
    public String other_reward;// - 秒标奖励叠加的加息券利率
    public String schedular_time;
  	public String reward_num;// 秒标加息券个数
  	public String invest_type;//投资期限：0活期，1定期
     
    public int add_pre_num;//预约总数
    public float progress;//投标进度
    public boolean ispreloan;
    
    //客户端
    public long countdownSale;//客户端
    /**
     * Starts at 0 for every new instance; since it is not transient, Java serialization keeps
     * whatever value it holds at that moment.
     */
    public int  curpro = 0;//倒计时指示器 
    public boolean isforset;//是否自动投资
	
   
    @Override
    public String toString() {
        // Leaves out fields such as activity_reward, cooperate_flag, reward_num and the
        // client-side counters.
        return "InvestInfo[" + id + "," + borrow_name + "," + borrow_type + "," + reward_type + "," + borrow_status + ","
                + borrow_money + "," + repayment_type + "," + borrow_interest_rate + "," + borrow_duration + ","
                + has_borrow + "," + pro_provide + "," + first_verify_time+","+vip_status+","+progress+","+is_tuijian+ "]";
    }
    
    
}
