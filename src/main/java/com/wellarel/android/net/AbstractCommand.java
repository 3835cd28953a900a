/*
 * Stores the three things a command carries (its Request, the ResponseData it ends with and the
 * listener to notify) behind plain getters and setters, and leaves execute from ICommand for
 * subclasses to supply.
 */
package com.wellarel.android.net;

public abstract class AbstractCommand implements ICommand {
	protected ResponseListener listener;
	protected Request request;
	protected ResponseData response;

	@Override
	public Request getRequest() {
		return request;
	}

	@Override
	public ResponseData getResponse() {
		return response;
	}

	@Override
	public ResponseListener getResponseListner() {
		return listener;
	}

	@Override
	public void setRequest(Request request) {
		this.request = request;
	}

	@Override
	public void setResponse(ResponseData response) {
		this.response = response;
	}

	@Override
	public void setResposeListner(ResponseListener listener) {
		this.listener = listener;
	}

}
