package de.welmevan.xdm3.core.rest.resource.util;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.module.SimpleModule;

import java.io.IOException;

/**
 * Jackson module that reads every JSON value into a String field: scalars as their text, objects
 * and arrays as their JSON text, so a String field never fails on a structured value.
 */
public class StringDeserializer extends SimpleModule {

	public StringDeserializer() {
		addDeserializer(String.class, new JsonDeserializer<>() {
			@Override
			public String deserialize(JsonParser parser, DeserializationContext context) throws IOException {
				// JSON null never reaches a deserializer, so it stays null. Numbers and booleans
				// come back as their text; for example, 1.5 becomes "1.5".
				if (parser.currentToken().isScalarValue()) {
					return parser.getValueAsString();
				}
				// Objects and arrays are re-serialized compactly; for example, { "a" : [1] }
				// becomes {"a":[1]}.
				return parser.readValueAsTree().toString();
			}
		});
	}
}
