/*
 * Resolves a named link on a HATEOAS resource and strips any trailing URI template, so callers get
 * a plain href to which they can append their own query string.
 */
package de.welmevan.xdm3.core.rest.client.util;

import java.util.List;

import org.springframework.hateoas.Link;
import org.springframework.hateoas.RepresentationModel;

public class LinkUtility {

    private LinkUtility() {
	}

	public static Link getLink(RepresentationModel<?> resourceSupport, Class<?> clazz) {
		// The relation name comes from LinkNameBuilder, so ProjectResource looks up
		// "project-list".
		return getLink(resourceSupport, LinkNameBuilder.buildListName(clazz));
	}

	public static Link getLink(RepresentationModel<?> resourceSupport, String rel) {
		List<Link> links = resourceSupport.getLinks(rel);
		if (links.isEmpty()) {
			String selfLink = resourceSupport.getLink("self").map(Link::getHref).orElse(null);
			throw new LinkNotFoundException(String.format("Did not find link with the given relation type '%s'", rel), rel, selfLink);
		}

		Link firstLink = links.get(0);
		String href = firstLink.getHref();
		// For example, the templated "/projects{?page,size}" becomes "/projects". Everything from
		// the first brace onward is dropped.
		if (firstLink.isTemplated() && href.endsWith("}")) {
			// cut off the trailing URI template variables
			href = href.substring(0, href.indexOf('{'));
			return Link.of(href, firstLink.getRel());
		} else {
			return Link.of(href, firstLink.getRel());
		}
	}

}
