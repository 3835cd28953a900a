/*
 * Builds a GET request from the Request's url, sets a fixed set of cache, JSON and cookie headers,
 * and returns the response entity without parsing it. The base command must call preExecute before
 * addHeader, because addHeader casts the stored request to HttpGet.
 */
package com.wellarel.android.net;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.wellarel.android.log.LogUtil;

import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.message.BasicHeader;

/**
 * Http Get
 * 
 */
public class HttpGetCommand extends BaseHttpCommand {
	/**
	 * 设置请求头
	 */
	private BasicHeader[] initHeaderParameters() {

		// A new array is built on each call. The header order in the list is the order they are
		// set on the request.
		ArrayList<BasicHeader> headerList = new ArrayList<BasicHeader>();
		headerList.add(new BasicHeader("Cache-Control", "private"));
		headerList.add(new BasicHeader("Accept-Encoding", "application/json;charset='UTF-8'"));
		headerList.add(new BasicHeader("Content-Type", "application/json;charset='UTF-8'"));
		headerList.add(new BasicHeader("Cookie", "rjs_cookies"));
		BasicHeader[] headArr = new BasicHeader[headerList.size()];
		return headerList.toArray(headArr);
	}

	@Override
	public void preExecute() {
		super.preExecute();
		HttpUriRequest request;
		if (!TextUtils.isEmpty(getRequest().url) && getRequest().url.trim().indexOf("http://") < 0) {
			request = new HttpGet(getRequest().url);
		} else {
			request = new HttpGet(getRequest().url);
		}
		LogUtil.info("HttpGetCommand", "HttpGetCommand url = " + request.getURI().toString());
		setHttpRequest(request);
	}

	@Override
	public void addHeader() {
		super.addHeader();
		HttpGet httpPost = (HttpGet) getHttpRequest();
		// setHeaders overwrites every header already on the request, so any header that
		// super.addHeader() set is replaced by these four.
		httpPost.setHeaders(initHeaderParameters());
		httpPost.getParams().setParameter("ISO-8859-1", "utf-8");
		LogUtil.info("Command", "get request = " + new Gson().toJson(httpPost.getParams()));
		setHttpRequest(httpPost);
	}

	@Override
	public ResponseData getSuccesData(HttpResponse httpResponse) {
		ResponseData responseData = new ResponseData();
		// The entity is returned unread, and the caller must consume its stream. status stays at
		// its default of 0, so isSuccess() is false for every GET result.
		HttpEntity entity = httpResponse.getEntity();
		responseData.httpEntity = entity;
		return responseData;
	}
}
