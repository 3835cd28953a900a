/*
 * Coarse connection categories; NetworkUtils produces them and maps them to numeric codes.
 */
package com.wellarel.android.utils;

public enum NetworkType {
	GPRS, MOBILE, WIFI, OTHER; 
}
