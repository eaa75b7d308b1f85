/*
 * Checks that encrypt and decrypt round-trip with the same key, and that decrypt hands back
 * unchanged the inputs it does not decrypt.
 */
package de.welmevan.xdm3.core.rest.resource.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class PasswordEncryptorTest {

	@Test
	void roundTripAndPassThrough() {
		String encrypted = PasswordEncryptor.encrypt("secret", "salt");
		assertTrue(encrypted.startsWith(PasswordEncryptor.AES));
		assertEquals("secret", PasswordEncryptor.decrypt(encrypted, "salt"));
		// decrypt also accepts the text without the AES prefix.
		assertEquals("secret", PasswordEncryptor.decrypt(encrypted.substring(PasswordEncryptor.AES.length()), "salt"));

		// With an empty or null key the input comes back as it is, and so do empty and null input.
		assertEquals(encrypted, PasswordEncryptor.decrypt(encrypted, ""));
		assertEquals(encrypted, PasswordEncryptor.decrypt(encrypted, null));
		assertEquals("", PasswordEncryptor.decrypt("", "salt"));
		assertNull(PasswordEncryptor.decrypt(null, "salt"));
	}
}
