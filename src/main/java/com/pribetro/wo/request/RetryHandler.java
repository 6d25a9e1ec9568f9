/*
 * Apache HttpClient retry policy: stop after the third execution, always retry when the server
 * sent no response, never retry an SSL handshake failure, and otherwise retry only requests that
 * carry no entity.
 */
package com.pribetro.wo.request;

import java.io.IOException;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.HttpRequest;
import org.apache.http.NoHttpResponseException;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.protocol.ExecutionContext;
import org.apache.http.protocol.HttpContext;

class RetryHandler implements HttpRequestRetryHandler {
	final BaseRequest owner;

	RetryHandler(BaseRequest baseRequest) {
		owner = baseRequest;
	}

	@Override
	public synchronized boolean retryRequest(IOException exception,
			int executionCount, HttpContext context) {
		// executionCount counts the attempts made so far, so at 3 the request may still be retried
		// and at 4 it stops.
		if (executionCount > 3) {
			return false;
		}
		if (exception instanceof NoHttpResponseException) {
			return true;
		}
		if (exception instanceof SSLHandshakeException) {
			// SSL handshake exception should not be retried
			return false;
		}
		HttpRequest request = (HttpRequest) context
				.getAttribute(ExecutionContext.HTTP_REQUEST);
		boolean idempotent = !(request instanceof HttpEntityEnclosingRequest);
		// Retry if the request is considered idempotent
		return idempotent;
	}
}
