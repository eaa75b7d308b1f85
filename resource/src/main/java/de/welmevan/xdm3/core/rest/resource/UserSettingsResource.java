package de.welmevan.xdm3.core.rest.resource;

/**
 * Settings of a user; owner of the user's default permissions.
 */
public class UserSettingsResource extends AbstractEntityModel {
}
