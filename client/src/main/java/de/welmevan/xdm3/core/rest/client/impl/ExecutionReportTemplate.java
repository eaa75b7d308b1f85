/*
 * Lists and reads the reports in the list the given link points to, through the inherited
 * simple-object calls. It adds one call that fetches a report's data from the report's "browse"
 * link.
 */
package de.welmevan.xdm3.core.rest.client.impl;

import de.welmevan.xdm3.core.rest.client.api.CoreOperations;
import de.welmevan.xdm3.core.rest.client.api.ExecutionReportOperations;
import de.welmevan.xdm3.core.rest.client.util.LinkUtility;
import de.welmevan.xdm3.core.rest.resource.ExecutionReportResource;
import de.welmevan.xdm3.core.rest.resource.ResultSetDataResource;

import org.springframework.hateoas.Link;
import org.springframework.web.client.RestTemplate;

/**
 * Client for the reports of one execution; browsing reads the report's "browse" link.
 */
public class ExecutionReportTemplate extends AbstractSimpleObjectOperations<ExecutionReportResource> implements ExecutionReportOperations {

	public ExecutionReportTemplate(CoreOperations coreOperations, RestTemplate restTemplate, Link link) {
		super(coreOperations, restTemplate, link, ExecutionReportResource.class, ExecutionReportResource.Page.class);
	}

	@Override
	public ResultSetDataResource browse(ExecutionReportResource report) {
		Link browseLink = LinkUtility.getLink(report, "browse");
		// The report's rows come back as one ResultSetDataResource. getForObject gives null if the
		// response has no body.
		return restTemplate.getForObject(browseLink.getHref(), ResultSetDataResource.class);
	}
}
