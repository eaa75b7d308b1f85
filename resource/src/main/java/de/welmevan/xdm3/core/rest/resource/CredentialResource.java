package de.welmevan.xdm3.core.rest.resource;

import de.welmevan.xdm3.core.rest.resource.annotation.Password;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.springframework.hateoas.PagedModel;

/**
 * User and password for a connection or a data request form.
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class CredentialResource extends AbstractEntityModel {
	public static class Page extends PagedModel<CredentialResource> {
	}

	/**
	 * Equality covers displayName, user and password only; inherited links are not compared.
	 */
	private String displayName;

	private String user;

	/**
	 * Encrypted as "{aes}" + hex; see util.PasswordEncryptor.
	 */
	@Password
	private String password;
}
