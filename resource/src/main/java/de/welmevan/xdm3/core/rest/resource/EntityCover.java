/*
 * exposes a Java object to Nashorn scripts as a JS object whose members are looked up by name.
 * getMember tries, in order, the pseudo member contextPath, a public no-argument method, a named
 * parameter, a DefaultEntityModel property and last a field under its JSON name. Values that are
 * http or https urls are fetched through the rest template, and entity models, also inside
 * collections, are wrapped in a new cover sharing the rest template and conversion flag, so
 * scripts can walk from one linked resource to the next.
 */
package de.welmevan.xdm3.core.rest.resource;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.welmevan.xdm3.core.rest.resource.model.DataType;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import lombok.SneakyThrows;

import org.openjdk.nashorn.api.scripting.AbstractJSObject;
import org.springframework.beans.DirectFieldAccessor;
import org.springframework.web.client.RestTemplate;

public class EntityCover extends AbstractJSObject {

	private final Object object;
	private final RestTemplate restTemplate;

	private DirectFieldAccessor accessor;
	private Map<String, Field> fieldNameMapping;
	private final boolean dataTypeConversionEnabled;

	public EntityCover(RestTemplate restTemplate, Object object) {
		this(restTemplate, object, false);
	}

	public EntityCover(RestTemplate restTemplate, Object object, Boolean dataTypeConversionEnabled) {
		this.restTemplate = Objects.requireNonNull(restTemplate, "Rest template must not be null");
		this.object = object;
		this.dataTypeConversionEnabled = dataTypeConversionEnabled;

		// with a null object, accessor and fieldNameMapping stay null and every member lookup
		// returns null
		if (this.object != null) {
			accessor = new DirectFieldAccessor(object);
			fieldNameMapping = new HashMap<>();

			// getDeclaredFields skips inherited fields; a JsonProperty name replaces the Java name
			// as key, so libraryUrls of a form is found as "libraries"
			for (Field field : object.getClass().getDeclaredFields()) {
				String name = field.getName();

				JsonProperty jp = field.getAnnotation(JsonProperty.class);
				if (jp != null) {
					name = jp.value();
				}

				fieldNameMapping.put(name, field);
			}
		}
	}

	@Override
	public String toString() {
		return Objects.toString(object, null);
	}

	private String getContextPath() {
		if (object instanceof AbstractEntityModel) {
			AbstractEntityModel abstractEntityModel = (AbstractEntityModel) object;

			String splitter = "/api/";
			String objectUrl = abstractEntityModel.getSelfHref();
			return objectUrl.substring(objectUrl.indexOf(splitter) + splitter.length());
		}

		return "";
	}

	public Object get(String name) {
		return getMember(name);
	}

	@Override
	public Object getMember(String name) {
		if (object == null) {
			return null;
		}

		if (name.equals("contextPath")) {
			return getContextPath();
		}

		// a script's valueOf request is served by the object's toString method
		name = name.equals("valueOf") ? "toString" : name;

		try {
			// a public no-argument method, own or inherited, wins over parameters and fields; it
			// comes back as a callable rather than its value, so scripts write
			// cover.getDisplayName()
			Method method = object.getClass().getMethod(name);
			return new FunctionCover(method);
		} catch (NoSuchMethodException e) {
			if (object instanceof AbstractParameterizableResource) {
				AbstractParameterizableResource parameterizable = (AbstractParameterizableResource) object;

				ParameterResource parameter = parameterizable.getParameter(name);
				if (parameter != null) {
					MetaInfoEntry metaInfoEntry = parameterizable.getMetaInfoEntry(name);
					// conversion happens only when enabled and the parameter has meta info:
					// BOOLEAN turns a null value into false, NUMBER accepts a decimal comma so
					// "3,5" becomes 3.5, and a null NUMBER or any other type falls through
					// unconverted
					if (metaInfoEntry != null && dataTypeConversionEnabled) {
						DataType dataType = metaInfoEntry.getType();
						if (dataType == DataType.BOOLEAN) {
							return Boolean.parseBoolean(Objects.toString(parameter.getValue(), "false"));
						} else if (dataType == DataType.NUMBER && parameter.getValue() != null) {
							String value = Objects.toString(parameter.getValue()).replace(',', '.');
							return Double.parseDouble(value);
						}
					}

					return fetchObject(parameter.getValue());
				}
			}

			// a DefaultEntityModel returns here even for unknown names, so its declared fields are
			// never consulted
			if (object instanceof DefaultEntityModel) {
				DefaultEntityModel defaultEntityModel = (DefaultEntityModel) object;
				return fetchObject(defaultEntityModel.getPropertyMap().get(name));
			}

			Field field = fieldNameMapping.get(name);
			if(field != null) {
				String fieldName = field.getName();
				if (accessor.isReadableProperty(fieldName)) {
					return fetchObject(accessor.getPropertyValue(fieldName));
				}
			}
		}

		return null;
	}

	private Object fetchObject(Object value) {
		String valueStr = Objects.toString(value, null);

		// if the value is an url, send a rest request and return the received object
		if (valueStr != null && (valueStr.startsWith("http://") || valueStr.startsWith("https://"))) {
			// the fetched body is bound as DefaultEntityModel, so its undeclared properties land
			// in its property map
			return wrap(restTemplate.getForObject(Objects.toString(value), DefaultEntityModel.class));
		}

		return value;
	}

	public Object wrap(Object value) {
		if (value instanceof AbstractEntityModel) {
			return new EntityCover(restTemplate, value, dataTypeConversionEnabled);
		}

		if (value instanceof Collection) {
			// a collection comes back as a new list with each element wrapped in turn, nested
			// collections included
			return ((Collection) value).stream().map(this::wrap).collect(Collectors.toList());
		}

		return value;
	}

	public Object getObject() {
		return object;
	}

	public Map<String, Field> getFieldNameMapping() {
		return fieldNameMapping;
	}

	@AllArgsConstructor
	private class FunctionCover extends AbstractJSObject {

		private Method method;

		@Override
		public boolean isFunction() {
			return true;
		}

		@SneakyThrows
		@Override
		public Object call(Object thiz, Object... args) {
			// receiver and script arguments are ignored: the method always runs on the covered
			// object with no arguments, its result is wrapped, and checked exceptions propagate
			// unchecked
			return EntityCover.this.wrap(method.invoke(EntityCover.this.object));
		}

	}

	/**
	 * generic target for fetched linked resources: JSON properties without a declared field are
	 * collected in the map on reading and written back flat on output
	 */
	public static class DefaultEntityModel extends AbstractParameterizableResource {
		private Map<String, Object> propertyMap = new HashMap<>();

		@JsonAnySetter
		public void add(String property, Object value) {
			propertyMap.put(property, value);
		}

		@JsonAnyGetter
		public Map<String, Object> getPropertyMap() {
			return propertyMap;
		}
	}

}
