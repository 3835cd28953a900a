/*
 * Mutable settings for one call: the url, the params, where to map the result (entity or mType)
 * and flags. The sending code sets startTime and reads isEncrypt.
 */
package com.wellarel.android.net;

import java.lang.reflect.Type;
import java.util.HashMap;

/**
 * 请求列表
 */
public class Request {

	/**
	 * 请求网址
	 */
	public String url;
	/**
	 * 参数
	 */
	public HashMap<String, Object> params;
	/**
	 * 是否是POST单纯的Post请求时有用
	 */
	public boolean isPost;
	/**
	 * 标识
	 */
	public Object tag;
	public Type mType;
	public Class<?> entity;
	public long startTime;
	public Object arg0;
	public int type = 0;
	public boolean isEncrypt = false;
}
