/*
 * Three reply fields: the signing mode as an int, whether an id exists, and a url for viewing.
 */
package com.wellarel.android.eneitynew;

/**
 * 法大大 contract state: autoSignContract 1 means automatic signing is on.
 */
public class FadadaInfo {
	public int autoSignContract;
	public boolean hasAutoSignContractId;
	public String contractViewUrl;
}
