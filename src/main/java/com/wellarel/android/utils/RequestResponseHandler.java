/*
 * Turns a text response from the async HTTP client into a ResponseData and reports it to a
 * ResponseListener. On success the body may first be decrypted, then parsed into status, message
 * and result string. For status 1 the result is then mapped to the request's entity or type. Parse
 * errors, non-1 statuses and HTTP failures all reach onError with status 0 or the server's status
 * and a message. Both paths end by logging timing info built from the request's startTime.
 */
package com.wellarel.android.utils;

import com.wellarel.android.R;
import com.wellarel.android.eneitynew.APIRequestInfo;
import com.wellarel.android.log.LogUtil;
import com.wellarel.android.net.Request;
import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.ui.RJSApplication;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class RequestResponseHandler extends com.loopj.android.http.TextHttpResponseHandler {

	Request request;

	ResponseListener listener;

	public RequestResponseHandler(ResponseListener listener, Request request) {
		this.listener = listener;
		this.request = request;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseString) {

		ResponseData responseData = new ResponseData();
		LogUtil.info("Command", "response = " + responseString);
		try {
			// The key is the MD5 string of request.url. Security.decrypt returns its input
			// unchanged on failure, so undecryptable text then fails JSON parsing and lands in the
			// JSONException branch.
			if (request.isEncrypt) {
				responseString = Security.decrypt(responseString,
						Security.getMD5(request.url));
			}

			JSONObject jsonObject = new JSONObject(responseString);
			responseData = JsonUtils.parseResponse(jsonObject);
			// entity wins when both entity and mType are set. With neither, result is not assigned
			// here and only resultStr is filled.
			if (responseData.status == 1
					&& request.entity != null) {
				responseData.result = JsonUtils.parseJson(
						responseData.resultStr, request.entity);
			} else if (responseData.status == 1
					&& request.mType != null) {
				responseData.result = JsonUtils.parseJsonType(
						responseData.resultStr, request.mType);
			}
		} catch (JSONException je) {
			LogUtil.debug("test", request.url + " " + responseString + " " + "JSONException " + je.getMessage());
			je.printStackTrace();
			// Status 0 forces the onError call below.
			responseData.status = 0;
			responseData.message = RJSApplication.getResString(R.string.json_parse_error);
		} catch (Exception e) {
			e.printStackTrace();
			LogUtil.debug("test", request.url + " " + responseString + " " + "Exception " + e.getMessage());
			responseData.status = 0;
			responseData.message = e.getMessage();
		}
		// Applied to every message before the listener sees it.
		responseData.message=TextHelper.replaceCardName(responseData.message);
		// Only status 1 counts as success; any other server status also goes to onError.
		if (responseData.status == 1) {
			listener.onSuccess(responseData);
		} else {
			listener.onError(responseData);
		}
		
        // Measured after the listener returns, so useTime includes the listener's own work.
        long endTime = System.currentTimeMillis();
        
        APIRequestInfo requestInfo = new APIRequestInfo();
        requestInfo.useTime = endTime - request.startTime;
        requestInfo.url = request.url;
        requestInfo.netType = NetworkUtils.getNetworkTypeCode(RJSApplication.getAppContext()) + "";
        // requestInfo is only written to the debug log here.
        LogUtil.debug("test", requestInfo.toString());
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString,
			Throwable throwable) {
		// HTTP failures never reach onSuccess; the status is always 0.
		ResponseData responseData = new ResponseData();
		responseData.status = 0;
		LogUtil.debug("test", request.url + " " + responseString);
		// 404, 503 and any unlisted code get the data_exception text; only 408 gets server_busy.
		if (statusCode == 404) {
			responseData.message = RJSApplication
                    .getResString(R.string.data_exception);
		} else if (statusCode == 408) {
			responseData.message = RJSApplication.getResString(R.string.server_busy);
		} else if (statusCode == 503) {
		    responseData.message = RJSApplication.getResString(R.string.data_exception);
		} else {
		    responseData.message = responseString != null && !"".equals(responseString) ? RJSApplication.getResString(R.string.data_exception) : RJSApplication.getResString(R.string.data_exception);
		}
		responseData.message=TextHelper.replaceCardName(responseData.message);
		listener.onError(responseData);
		long endTime = System.currentTimeMillis();
		
		APIRequestInfo requestInfo = new APIRequestInfo();
        requestInfo.useTime = endTime - request.startTime;
        requestInfo.url = request.url;
        requestInfo.netType = NetworkUtils.getNetworkTypeCode(RJSApplication.getAppContext()) + "";
        LogUtil.debug("test", requestInfo.toString());
	}

	@Override
	public void onFinish() {
		super.onFinish();
	}
}
