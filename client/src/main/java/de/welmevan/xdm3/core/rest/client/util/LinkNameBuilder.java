/*
 * Derives a link relation name from a resource class name by hyphenating it, dropping a trailing
 * "-resource" and appending "-list"; for example, ProjectResource becomes "project-list".
 */
package de.welmevan.xdm3.core.rest.client.util;

import com.google.common.base.CaseFormat;

public class LinkNameBuilder {

	public static final String RESOURCE = "-resource";

	private LinkNameBuilder() {
		
	}
	
	public static String buildListName(Class resourceClass) {
		String hyphen = CaseFormat.LOWER_CAMEL.to(CaseFormat.LOWER_HYPHEN, resourceClass.getSimpleName());
		if (hyphen.endsWith(RESOURCE)) {
			hyphen = hyphen.substring(0, hyphen.length() - RESOURCE.length());
		}
		return hyphen + "-list";
	}

}
