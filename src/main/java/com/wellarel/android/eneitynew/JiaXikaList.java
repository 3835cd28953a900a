/*
 * Wraps the reply's card list, one JiaXika each.
 */
package com.wellarel.android.eneitynew;

import java.util.List;

public class JiaXikaList {
	public List<JiaXika> list;
}
