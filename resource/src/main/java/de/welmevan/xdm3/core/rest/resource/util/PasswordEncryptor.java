/*
 * Encrypts and decrypts password strings with Spring's Encryptors.stronger, keyed by a fixed
 * password and a per-call salt; encrypt emits "{aes}" followed by hex ciphertext, and decrypt
 * accepts that form with or without the prefix. Decryption needs the same salt that was used to
 * encrypt.
 */
package de.welmevan.xdm3.core.rest.resource.util;

import java.nio.charset.StandardCharsets;

import org.springframework.security.crypto.codec.Hex;
import org.springframework.security.crypto.codec.Utf8;
import org.springframework.security.crypto.encrypt.BytesEncryptor;
import org.springframework.security.crypto.encrypt.Encryptors;
import org.springframework.util.ObjectUtils;

public class PasswordEncryptor {

	public static final String AES = "{aes}";

	public static String encrypt(String password, String salt) {
		BytesEncryptor bytesEncryptor = createEncryptor(salt);
		byte[] encrypted = bytesEncryptor.encrypt(Utf8.encode(password));
		return AES + new String(Hex.encode(encrypted));
	}

	private static BytesEncryptor createEncryptor(String salt) {
		// The salt text is hex-encoded from UTF-8 because Encryptors takes its salt as hex; salt
		// "ab" becomes "6162".
		final String hexSalt = new String(Hex.encode(salt.getBytes(StandardCharsets.UTF_8)));
		return Encryptors.stronger("<encryption-password>", hexSalt);
	}

	public static String decrypt(String encryptedPassword, String salt) {
		// A null or empty salt or ciphertext returns the input unchanged, so values with no salt
		// pass through unencrypted.
		if (ObjectUtils.isEmpty(salt)) {
			return encryptedPassword;
		}
		if (ObjectUtils.isEmpty(encryptedPassword)) {
			return encryptedPassword;
		}

		BytesEncryptor bytesEncryptor = createEncryptor(salt);
		if (encryptedPassword.startsWith(AES)) {
			encryptedPassword = encryptedPassword.substring(AES.length());
		}
		byte[] decrypted = bytesEncryptor.decrypt(Hex.decode(encryptedPassword));
		return new String(decrypted, StandardCharsets.UTF_8);
	}

	private PasswordEncryptor() {
	}
}
