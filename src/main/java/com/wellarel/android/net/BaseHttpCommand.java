/*
 * Sends one HTTP call on the calling thread, blocking until it ends, and turns the outcome into a
 * ResponseData for a listener. execute runs preExecute, addHeader, go and AfterExecute in that
 * order, so a subclass must set the HttpUriRequest before go runs and must implement getSuccesData
 * to parse a 200 reply. go builds a new client through initHttpClient, checks the network, sends
 * the request and stores either the parsed data or a status 0 failure with a localized message.
 * execute then passes that result to onSuccess or onError according to isSuccess.
 */
package com.wellarel.android.net;

import android.content.Context;

import com.wellarel.android.R;
import com.wellarel.android.log.LogUtil;
import com.wellarel.android.ui.RJSApplication;
import com.wellarel.android.utils.NetworkUtils2;

import java.io.IOException;
import java.net.ConnectException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;

public abstract class BaseHttpCommand extends AbstractCommand {
	protected Context mCtx;
	/**
	 * Both fields shadow the inherited ones of the same names: go, getHttpRequest and
	 * getHttpResponse use these HTTP objects, while getRequest and getResponse still return the
	 * inherited Request and ResponseData.
	 */
	protected HttpUriRequest request;
	protected HttpResponse response;

	public BaseHttpCommand() {
		mCtx = RJSApplication.getAppContext();
	}

	public void AfterExecute() {

	}

	public void addHeader() {

	}

	@Override
	public void execute() {
		preExecute();
		addHeader();
		// go calls setResponse in each normal and caught-exception path, though getSuccesData may
		// hand back null, which the check below covers.
		go();
		AfterExecute();
		if (this.getResponseListner() != null) {

			// A null response, as when getSuccesData returns null, is replaced by status 0 with a
			// generic message, so the listener never gets null.
			if (getResponse() == null) {
				setResponse(new ResponseData());
				getResponse().status = 0;
				getResponse().message = RJSApplication
						.getResString(R.string.message_imprecise_error);
			}
			if (getResponse().isSuccess()) {
				this.getResponseListner().onSuccess(getResponse());
			} else {
				this.getResponseListner().onError(getResponse());
			}
		}
	}

	public HttpUriRequest getHttpRequest() {
		return request;
	}

	public HttpResponse getHttpResponse() {
		return response;
	}

	public abstract ResponseData getSuccesData(HttpResponse httpResponse) throws IOException;

	/**
	 * Registers plain sockets for http on port 80 and SSLSocketFactoryImp for https on 443, and
	 * sets HTTP/1.1 and UTF-8 on params; being synchronized and static, concurrent callers build
	 * clients one at a time.
	 */
	public synchronized static HttpClient initHttpClient(HttpParams params,
			HttpClient httpclient) {
		try {
			// A client passed in is returned untouched, with params unapplied; go always passes
			// null, so every call builds a new client and connection manager.
			if (httpclient == null) {
				KeyStore trustStore = KeyStore.getInstance(KeyStore
						.getDefaultType());
				trustStore.load(null, null);
				SSLSocketFactory sf = new SSLSocketFactoryImp(trustStore);
				sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
				HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
				HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);
				SchemeRegistry schemeRegistry = new SchemeRegistry();
				schemeRegistry.register(new Scheme("http", PlainSocketFactory
						.getSocketFactory(), 80));
				schemeRegistry.register(new Scheme("https", sf, 443));
				ClientConnectionManager ccm = new ThreadSafeClientConnManager(
						params, schemeRegistry);
				httpclient = new DefaultHttpClient(ccm, params);
			}

		} catch (Exception e) {
			// On any setup failure the fallback DefaultHttpClient gets only params and the
			// library's default connection setup, not the scheme registry built above.
			e.printStackTrace();
			httpclient = new DefaultHttpClient(params);
		}
		return httpclient;
	}

	public void go() {

		HttpParams httpParameters = new BasicHttpParams();
		// Set the timeout in milliseconds until a connection is established.
		int timeoutConnection = 10000;
		HttpConnectionParams.setConnectionTimeout(httpParameters,
				timeoutConnection);
		// Set the default socket timeout (SO_TIMEOUT)
		// in milliseconds which is the timeout for waiting for data.
		int timeoutSocket = 10000;
		HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
		HttpClient client = initHttpClient(httpParameters, null);
		try {
			if (NetworkUtils2.isNetworkConnected()) {
				response = client.execute(getHttpRequest());
				// Any status but 200 fails; for example a 404 or a 204 both give status 0 with the
				// request-failed message and log the code, so getSuccesData sees only 200 replies.
				if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
					ResponseData temp = new ResponseData();
					temp.status = 0;
					temp.message = RJSApplication
							.getResString(R.string.message_request_failed);
					LogUtil.info(this.getClass().getSimpleName(),
							"HTTP ERROR CODE:"
									+ response.getStatusLine().getStatusCode());
					setResponse(temp);
				} else {
					// Exceptions from getSuccesData are handled below by type, like those from
					// sending; one that matches no specific type gets the connection-refused
					// message.
					setResponse(getSuccesData(response));
				}
			} else {
				ResponseData temp = new ResponseData();
				temp.status = 0;
				temp.message = RJSApplication
						.getResString(R.string.message_network_is_not_connected);
				setResponse(temp);
			}
		} catch (ConnectTimeoutException e) {
			// Connect and read timeouts both end with the network-error message.
			e.printStackTrace();
			// Any ResponseData already stored, for example from an earlier run of this command, is
			// reused and only its status and message are overwritten.
			if (getResponse() == null) {
				setResponse(new ResponseData());
			}
			ResponseData res = getResponse();
			res.status = 0;
			res.message = RJSApplication
					.getResString(R.string.message_error_network);
			setResponse(res);

		} catch (SocketTimeoutException e) {
			e.printStackTrace();
			if (getResponse() == null) {
				setResponse(new ResponseData());
			}
			ResponseData res = getResponse();
			res.status = 0;
			res.message = RJSApplication
					.getResString(R.string.message_error_network);
			setResponse(res);
		} catch (ConnectException e) {
			e.printStackTrace();
			if (getResponse() == null) {
				setResponse(new ResponseData());
			}
			ResponseData res = getResponse();
			res.status = 0;
			res.message = RJSApplication
					.getResString(R.string.message_connection_has_been_refused);
			setResponse(res);
		} catch (Exception e) {
			e.printStackTrace();
			// All other exceptions, runtime ones included, are logged and reported with the same
			// message as a refused connection.
			LogUtil.error("error", e.getMessage());
			if (getResponse() == null) {
				setResponse(new ResponseData());
			}
			ResponseData res = getResponse();
			res.status = 0;
			res.message = RJSApplication
					.getResString(R.string.message_connection_has_been_refused);
			setResponse(res);
		}
	}

	public void preExecute() {

	}

	public void setHttpRequest(HttpUriRequest request) {
		this.request = request;
	}

	public void setHttpResponse(HttpResponse response) {
		this.response = response;
	}

	public static class SSLSocketFactoryImp extends SSLSocketFactory {

		/**
		 * Sockets from both createSocket overrides come from this TLS context's factory rather
		 * than from the superclass.
		 */
		final SSLContext sslContext = SSLContext.getInstance("TLS");

		public SSLSocketFactoryImp(KeyStore truststore)

		throws KeyManagementException, KeyStoreException,

		NoSuchAlgorithmException, UnrecoverableKeyException {

			super(truststore);
			// Null trust managers make the context use the platform's default certificate checks
			sslContext.init(null, null, null);

		}

		@Override
		public Socket createSocket() throws IOException {
			return sslContext.getSocketFactory().createSocket();
		}

		@Override
		public Socket createSocket(Socket socket, String host, int port,
				boolean autoClose) throws IOException {
			return sslContext.getSocketFactory().createSocket(socket, host, port,
					autoClose);
		}

	}
}
