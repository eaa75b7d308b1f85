/*
 * RestTemplate interceptor that logs each request and its response through java.util.logging at
 * FINER level. intercept logs the request and passes it to the rest of the execution chain. It
 * then logs the response and returns it to the caller. Nothing is formatted or read unless FINER
 * is enabled for this logger.
 */
package de.welmevan.xdm3.core.rest.client.util;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpRequest;
import org.springframework.http.client.ClientHttpRequestExecution;
import org.springframework.http.client.ClientHttpRequestInterceptor;
import org.springframework.http.client.ClientHttpResponse;
import org.springframework.util.StreamUtils;

public class RequestResponseLoggingInterceptor implements ClientHttpRequestInterceptor {

	private static final Logger log = Logger.getLogger(RequestResponseLoggingInterceptor.class.getName());

    @Override
	public ClientHttpResponse intercept(HttpRequest request, byte[] body, ClientHttpRequestExecution execution) throws IOException {
		logRequest(request, body);
		ClientHttpResponse response = execution.execute(request, body);
		logResponse(response);
		return response;
	}

	private void logRequest(HttpRequest request, byte[] body) throws IOException {
		if (log.isLoggable(Level.FINER)) {
			// do not write credentials to the log
			HttpHeaders headers = new HttpHeaders();
			headers.putAll(request.getHeaders());
			if (headers.containsKey(HttpHeaders.AUTHORIZATION)) {
				headers.set(HttpHeaders.AUTHORIZATION, "***");
			}
			log.finer("===========================request begin================================================");
			log.finer("URI         : " + request.getURI());
			log.finer("Method      : " + request.getMethod());
			log.finer("Headers     : " + headers );
			// Only the size of the request body is logged, never its content.
			log.finer("Request body: " + body.length + " bytes");
			log.finer("==========================request end================================================");
		}
	}

	private void logResponse(ClientHttpResponse response) throws IOException {
		if (log.isLoggable(Level.FINER)) {
			log.finer("============================response begin==========================================");
			log.finer("Status code  : " + response.getStatusCode());
			log.finer("Status text  : " + response.getStatusText());
			log.finer("Headers      : " + response.getHeaders() );
			// The whole response body is read and decoded with the platform default charset,
			// whatever encoding the response declares.
			log.finer("Response body: " + StreamUtils.copyToString(response.getBody(), Charset.defaultCharset()));
			log.finer("=======================response end=================================================");
		}
	}
}
