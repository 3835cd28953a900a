/*
 * A type id, a name, an img int, the open count and a description, all filled from the reply by
 * name.
 */
package com.wellarel.android.eneitynew;

/**
 * 标的类型 with the number of loans open for it.
 */
public class LoanType {
	public int borrow_type;
	public String borrow_type_name;
	public int img;
	public int b_count;
	public String desc;
}
