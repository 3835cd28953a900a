/*
 * Decides whether the HTTP client resends a request after an IOException, checking in turn a count
 * cap (HttpClientFactory.maxRetries when it is positive, otherwise 3), then the exception type,
 * and, for any other error, whether the request carries a body. The handler keeps no state of its
 * own, so one instance can serve every request.
 */
package com.torsazo.http;

import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.HttpRequest;
import org.apache.http.NoHttpResponseException;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.protocol.ExecutionContext;
import org.apache.http.protocol.HttpContext;

/**
 * The retry rule of HttpClientFactory's client: RetryHandler's rule under the factory's own cap.
 */
final class FactoryRetryHandler implements HttpRequestRetryHandler {

	@Override
	public final boolean retryRequest(IOException exception, int executionCount,
			HttpContext context) {
		// executionCount starts at 1, so a cap of 3 allows three retries after the first attempt.
		if (HttpClientFactory.maxRetries > 0) {
			// For example, with maxRetries 2 the failures at counts 1 and 2 may be retried, and
			// the failure at count 3 stops.
			if (executionCount > HttpClientFactory.maxRetries) {
				return false;
			}
		} else {
			if (executionCount > 3) {
				return false;
			}
		}
		// Timeouts, dropped sockets and empty responses are retried even for requests with a body.
		if (exception instanceof SocketTimeoutException
				|| exception instanceof ConnectTimeoutException
				|| exception instanceof NoHttpResponseException
				|| exception instanceof SocketException) {
			return true;
		} else if (exception instanceof SSLHandshakeException) {
			// A failed TLS handshake is never retried.
			return false;
		} else {
			// When the context holds no request, instanceof gives false, so the request counts as
			// bodiless and is retried.
			HttpRequest request = (HttpRequest) context
					.getAttribute(ExecutionContext.HTTP_REQUEST);
			// Other errors retry only requests without a body; a form POST is not resent.
			boolean idempotent = !(request instanceof HttpEntityEnclosingRequest);
			if (idempotent) {
				return true;
			}
		}
		return false;
	}

}
