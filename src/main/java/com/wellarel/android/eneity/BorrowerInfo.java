/*
 * Borrower profile in which every field, including age and gender, is stored as a string.
 */
package com.wellarel.android.eneity;

public class BorrowerInfo {
	public String username, avatar, company_desc, credit_rating, now_address, marriage_state, degree, id_card, domicile_address, age, gender;
}
