/*
 * Contract for a command that runs a Request via execute and reports the stored ResponseData to a
 * ResponseListener.
 */
package com.wellarel.android.net;

/**
 * 命令接口
 */
public interface ICommand {

	void setRequest(Request request);

	ResponseData getResponse();

	void setResponse(ResponseData data);

	void execute();

	ResponseListener getResponseListner();

	void setResposeListner(ResponseListener responseListener);

	Request getRequest();
}
