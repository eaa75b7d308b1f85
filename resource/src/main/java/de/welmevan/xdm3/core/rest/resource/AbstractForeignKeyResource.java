package de.welmevan.xdm3.core.rest.resource;

/**
 * Base for the two views of a foreign key, from the referencing and from the referenced side.
 */
public abstract class AbstractForeignKeyResource extends AbstractEntityModel {
}
