/*
 * Serializable investment result, with the balance as a string and the reward, invested amount and
 * expected interest as doubles.
 */
package com.wellarel.android.eneity;

import java.io.Serializable;

public class InvestResult implements Serializable{

			private static final long serialVersionUID = 1883676433597624456L;
			public String account_money;//账户余额
			public double reward_money;// 奖励金额
			public double invest_money;// 实际投资金额
			public double investor_interest;// 预期收益
}
