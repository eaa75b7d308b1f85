/*
 * Builds Spring RestTemplate clients for a REST API that returns HAL and plain JSON. Every public
 * variant passes through the Supplier-based method. That method sets up one Jackson mapper, a
 * fixed converter list and a logging interceptor, then attaches a buffering request factory from
 * createSslFactory, which is backed by a pooled Apache HttpClient. The headers and token variants
 * then append a header-setting interceptor. The user/password variant instead sets basic
 * authentication on the builder before build.
 */
package de.welmevan.xdm3.core.rest.client;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.ser.impl.SimpleFilterProvider;
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;

import de.welmevan.xdm3.core.rest.client.util.RequestResponseLoggingInterceptor;
import de.welmevan.xdm3.core.rest.resource.util.StringDeserializer;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import javax.net.ssl.SSLContext;

import org.apache.http.config.Registry;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.conn.ssl.SSLConnectionSocketFactory;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;
import org.apache.http.ssl.SSLContexts;
import org.springframework.boot.web.client.RestTemplateBuilder;
import org.springframework.hateoas.MediaTypes;
import org.springframework.hateoas.UriTemplate;
import org.springframework.hateoas.mediatype.MessageResolver;
import org.springframework.hateoas.mediatype.hal.DefaultCurieProvider;
import org.springframework.hateoas.mediatype.hal.Jackson2HalModule;
import org.springframework.hateoas.server.core.AnnotationLinkRelationProvider;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.http.client.BufferingClientHttpRequestFactory;
import org.springframework.http.client.HttpComponentsClientHttpRequestFactory;
import org.springframework.http.converter.ByteArrayHttpMessageConverter;
import org.springframework.http.converter.FormHttpMessageConverter;
import org.springframework.http.converter.HttpMessageConverter;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.web.client.RestTemplate;

public class RestTemplateFactory {

	/**
	 * The map is read again on every request, so later changes to the caller's map take effect.
	 * set replaces any value already present for that header name.
	 */
	public static RestTemplate createRestTemplate(String url, Map<String, String> headers) {
		RestTemplate restTemplate = createRestTemplate(() -> new RestTemplateBuilder().rootUri(url));
		// This is appended after the logging interceptor installed by the shared method, so it
		// runs later in the chain.
		restTemplate.getInterceptors().add((outReq, bytes, clientHttpReqExec) -> {
			headers.forEach((key, value) -> outReq.getHeaders().set(key, value));
			return clientHttpReqExec.execute(outReq, bytes);
		});
		return restTemplate;
	}

	public static RestTemplate createRestTemplate(String url, String authorizationToken) {
		Map<String, String> headers = new HashMap<>();
		// For the token xyz the header becomes Authorization: Bearer xyz.
		headers.put(HttpHeaders.AUTHORIZATION, "Bearer " + authorizationToken);
		return createRestTemplate(url, headers);
	}

	public static RestTemplate createRestTemplate(String url, String user, String password) {
		return createRestTemplate(() -> new RestTemplateBuilder().rootUri(url)
			.basicAuthentication(user, password));
	}

	public static RestTemplate createRestTemplate(Supplier<RestTemplateBuilder> templateSupplier) {
		// Objects whose @JsonFilter id has no registered filter are written unfiltered instead of
		// failing.
		SimpleFilterProvider simpleFilterProvider = new SimpleFilterProvider().setFailOnUnknownId(false);
		ObjectMapper mapper = new ObjectMapper();
		mapper.setFilterProvider(simpleFilterProvider);
		// Fields that the resource classes do not declare are ignored rather than failing the
		// read.
		mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		// With JavaTimeModule, java.time values are written as ISO-8601 strings, not numeric
		// timestamps.
		mapper.configure(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS, false);
		mapper.registerModule(new Jackson2HalModule());
		mapper.registerModule(new JavaTimeModule());
		mapper.registerModule(new StringDeserializer());
		DefaultCurieProvider curieProvider = new DefaultCurieProvider("api", UriTemplate.of("http://localhost/rels/{rel}"));
		// The HAL serializers get this curie provider, so curied link relations use the api prefix
		// and the template above.
		mapper.setHandlerInstantiator(
			new Jackson2HalModule.HalHandlerInstantiator(new AnnotationLinkRelationProvider(), curieProvider, MessageResolver.DEFAULTS_ONLY));

		List<HttpMessageConverter<?>> converters = new ArrayList<>();
		// Order matters: RestTemplate uses the first converter that can handle the target type and
		// media type, so String and byte[] bodies never reach Jackson.
		converters.add(new StringHttpMessageConverter(StandardCharsets.UTF_8));
		converters.add(new ByteArrayHttpMessageConverter());
		converters.add(new FormHttpMessageConverter());

		MappingJackson2HttpMessageConverter converter = new MappingJackson2HttpMessageConverter();
		// Jackson also claims text/plain and application/zip, so a text/plain response read into a
		// resource class is parsed as JSON.
		converter.setSupportedMediaTypes(MediaType.parseMediaTypes(Arrays.asList(MediaType.TEXT_PLAIN_VALUE,
			MediaTypes.HAL_JSON_VALUE, MediaType.APPLICATION_JSON_VALUE, "application/zip")));
		converter.setObjectMapper(mapper);
		converters.add(converter);

		try {
			HttpComponentsClientHttpRequestFactory factory = createSslFactory();
			// Buffering keeps each response body in memory, so it can be read more than once, for
			// example by an interceptor and then by the converters.
			RestTemplate restTemplate = templateSupplier.get()
				.requestFactory(() -> new BufferingClientHttpRequestFactory(factory))
				.build();
			restTemplate.setMessageConverters(converters);
			// This replaces any interceptors the builder supplied, and the header variants add
			// theirs after this call.
			restTemplate.setInterceptors(Collections.singletonList(new RequestResponseLoggingInterceptor()));
			return restTemplate;
		} catch (Exception e) {
			throw new SSLContextException(e);
		}
	}

	public static HttpComponentsClientHttpRequestFactory createSslFactory() {
		SSLContext sslContext;
		try {
			sslContext = SSLContexts.custom().build();
		} catch (GeneralSecurityException e) {
			throw new SSLContextException(e);
		}
		SSLConnectionSocketFactory sslSocketFactory = new SSLConnectionSocketFactory(sslContext);

		// Maps URL schemes to socket factories: plain sockets for http, TLS for https.
		Registry<ConnectionSocketFactory> socketFactoryRegistry = RegistryBuilder.<ConnectionSocketFactory>create()
			.register("http", PlainConnectionSocketFactory.getSocketFactory())
			.register("https", sslSocketFactory).build();

		PoolingHttpClientConnectionManager connectionManager = new PoolingHttpClientConnectionManager(socketFactoryRegistry);
		// Each factory gets its own pool of two connections, so a third concurrent request waits
		// until one is released.
		connectionManager.setMaxTotal(2);
		connectionManager.setDefaultMaxPerRoute(2);

		CloseableHttpClient httpClient = HttpClients.custom()
			.setConnectionManager(connectionManager)
			.setSSLSocketFactory(new SSLConnectionSocketFactory(sslContext))
			.build();

		return new HttpComponentsClientHttpRequestFactory(httpClient);
	}

	private RestTemplateFactory() {
		// only provide static methods!
	}

}
