/*
 * Plain holder for one advertisement: image, info text and target url.
 */
package com.wellarel.android.eneity;

public class AdBean {
	public String img, info, url;
}
