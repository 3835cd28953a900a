/*
 * Wraps the reply's list of auto-invest rules, one AutoSet each.
 */
package com.wellarel.android.eneitynew;

import java.util.List;

public class AutoSetList {
	public List<AutoSet> list;
}
