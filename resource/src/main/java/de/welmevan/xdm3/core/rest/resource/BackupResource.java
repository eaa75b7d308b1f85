/*
 * Backup resource as carried over REST, with a paged collection type and a visitor hook that
 * routes it to its own visit method.
 */
package de.welmevan.xdm3.core.rest.resource;

import de.welmevan.xdm3.core.rest.resource.visitor.AbilityResourceVisitor;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.springframework.hateoas.PagedModel;

/**
 * Backup made by a task template.
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class BackupResource extends AbstractTaggableAbilityResource {
	public static class Page extends PagedModel<BackupResource> {
	}

	private String displayName;

	@Override
	public void acceptVisitor(AbilityResourceVisitor visitor) {
		// With this double dispatch the visitor learns the concrete type without casts.
		visitor.visitBackupResource(this);
	}
}
