/*
 * Sends a POST whose JSON body wraps the caller's params under "data", next to device and session
 * fields. It then parses the reply into a ResponseData and can map its result string onto a class
 * or a generic type. addHeader copies the mapping target from the Request into fields, so
 * getSuccesData needs addHeader to have run first on the same instance. preExecute creates the
 * HttpPost only when a Request is set, and addHeader casts it back.
 */
package com.wellarel.android.net;

import com.google.gson.Gson;
import com.wellarel.android.R;
import com.wellarel.android.log.LogUtil;
import com.wellarel.android.ui.RJSApplication;
import com.wellarel.android.utils.AppInfoUtils;
import com.wellarel.android.utils.JsonUtils;
import com.wellarel.android.utils.NetworkUtils;
import com.wellarel.android.utils.SessionStore;

import java.lang.reflect.Type;
import java.util.HashMap;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Http Post
 */
public class HttpPostCommand extends BaseHttpCommand {
	/**
	 * Target class for the result. When both this and mType are set, this one is used.
	 */
	private Class<?> mEntity;
	public Type mType;

	@Override
	public void preExecute() {
		super.preExecute();
		if (getRequest() != null) {
			setHttpRequest(new HttpPost(getRequest().url));
		}
	}

	@Override
	public void addHeader() {
		super.addHeader();
		HttpPost httpPost = (HttpPost) getHttpRequest();
		httpPost.setHeader("content-type", "application/json");
		httpPost.setHeader("Accept", "application/json");
		HttpParams httpParameters = httpPost.getParams();
		httpParameters.setParameter("ISO-8859-1", "UTF-8");
		HashMap<String, Object> map = new HashMap<String, Object>();
		try {
			// These are the same device and session fields that RJSApplication.addCommonParams
			// adds, but without channel and sign.
			map.put("platform", "android");
			map.put("app_version", AppInfoUtils.getVersionName(mCtx));
			map.put("os_version", NetworkUtils.getSoftwareVersion(mCtx));
			map.put("phone_model", NetworkUtils.getDeviceModel());
			map.put("service_provider", NetworkUtils.getOperatorCode(mCtx));
			map.put("network_type", NetworkUtils.getNetworkTypeCode(mCtx));
			map.put("session_token", SessionStore.getSessionToken());
			// Only non-null values are copied, so a target already held by this instance is kept
			// when the Request has none.
			if (getRequest().entity != null)
				mEntity = getRequest().entity;
			if (getRequest().mType != null)
				mType = getRequest().mType;
			// When params is null the "data" key is left out. RJSApplication.sendRequest sends an
			// empty object in that case.
			if (getRequest().params != null) {
				map.put("data", getRequest().params);
			}
			Gson gson = new Gson();
			LogUtil.info("Command", "request = " + gson.toJson(map));
			StringEntity xmlEntity = new StringEntity(gson.toJson(map), HTTP.UTF_8);
			xmlEntity.setContentType("application/json");
			httpPost.setEntity(xmlEntity);
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		setHttpRequest(httpPost);
	}

	@Override
	public ResponseData getSuccesData(HttpResponse httpResponse) throws java.io.IOException {// 解析返回的数据
		// This read is outside the try, so an IOException goes up to the caller instead of
		// becoming an error ResponseData.
		String jsonStr = EntityUtils.toString(httpResponse.getEntity(), "UTF-8");
		ResponseData rd = new ResponseData();
		LogUtil.info("Command", "response = " + jsonStr);

		try {
			// Unparseable JSON gives status 0 and the generic network error message. Other
			// exceptions, such as a failed result mapping, are only logged, and rd is returned as
			// parseResponse left it.
			rd = JsonUtils.parseResponse(new JSONObject(jsonStr));
			if (mEntity != null) {
				rd.result = JsonUtils.parseJson(rd.resultStr, mEntity);
			} else if (mType != null) {
				rd.result = JsonUtils.parseJsonType(rd.resultStr, mType);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			rd.status = 0;
			rd.message = RJSApplication.getResString(R.string.sys_net_error);
		} catch (Exception e) {
			e.printStackTrace();
			LogUtil.error("Command", e.getMessage());
		}

		return rd;
	}

}
