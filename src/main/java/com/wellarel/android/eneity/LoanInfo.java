/*
 * Compact bid item whose fields, including progress and countdown, are all strings.
 */
package com.wellarel.android.eneity;

/**
 * 简单标对象
 */
public class LoanInfo
{
     public String borrow_money,id, borrow_interest_rate, borrow_duration, progress, countdown,repayment_type,borrowed;
}
