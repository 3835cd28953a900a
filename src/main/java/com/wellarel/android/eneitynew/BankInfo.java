/*
 * Reply fields filled by name: the bank choices keyed by key, plus the account's real name.
 */
package com.wellarel.android.eneitynew;

import java.util.Map;

/**
 * Banks a card can be added for (key -> bank name) and the account's real name.
 */
public class BankInfo {
	public Map<String, String> bank_list;
	public String real_name;
}
