/*
 * Checks each EnumConverter method named stringTo... by calling it statically with each constant
 * name of its return enum and expecting that same constant back.
 */
package de.welmevan.xdm3.core.rest.resource.model;

import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Method;

import org.junit.jupiter.api.Test;

class EnumConverterTest {

	@Test
	void eachConverterGivesTheConstantOfThatName() throws Exception {
		int converters = 0;
		for (Method method : EnumConverter.class.getDeclaredMethods()) {
			if (method.getName().startsWith("stringTo")) {
				converters++;
				for (Object constant : method.getReturnType().getEnumConstants()) {
					assertSame(constant, method.invoke(null, ((Enum<?>) constant).name()), method.getName());
				}
			}
		}
		// Fails when no converter is found, so the loop cannot pass without checking anything.
		assertTrue(converters > 0);
	}
}
