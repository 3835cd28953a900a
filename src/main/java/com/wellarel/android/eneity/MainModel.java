/*
 * Bundles a productIndex, a ProductHeraldRes list, and dialog text with an int show flag;
 * productIndex is a non-static inner class.
 */
package com.wellarel.android.eneity;

import java.util.List;

public class MainModel {
	
	public productIndex productIndex;
	public List<ProductHeraldRes> heraldList;
	public String fadadaDialogText;
	public int fadadaShowDialog;

	public class productIndex {
		public InvestInfo productInfo;
		public int innerMsgCount;
	}
}
