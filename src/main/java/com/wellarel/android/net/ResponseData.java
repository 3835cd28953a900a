/*
 * Result of one call: status, message and parsed result, or the raw httpEntity for GET. Only
 * status 1 counts as success, and the default 0 does not.
 */
package com.wellarel.android.net;

import org.apache.http.HttpEntity;

/**
 * 响应
 */
public class ResponseData {
	/**
	 数据
	 */
	public String data;
	/**
	 状态
	 */
	public int status;
	/**
	 消息
	 */
	public String message;
	/**
	 返回参数结果
	 */
	public Object result;
	/**
	 * 返回参数结果
	 */
	public String resultStr;
	public HttpEntity httpEntity;
	public int ret = -1;

	public boolean isSuccess() {
		return status == 1;
	}

	@Override
	public String toString() {
		return "ResponseData[status = " + status + ", message=" + message + ", result=" + result + "]";
	}
}
