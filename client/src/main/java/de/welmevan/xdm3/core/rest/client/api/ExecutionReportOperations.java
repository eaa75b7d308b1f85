package de.welmevan.xdm3.core.rest.client.api;

import de.welmevan.xdm3.core.rest.resource.ExecutionReportResource;
import de.welmevan.xdm3.core.rest.resource.ResultSetDataResource;

/**
 * Operations on the execution reports of one execution.
 */
public interface ExecutionReportOperations extends SimpleObjectOperations<ExecutionReportResource> {

	/**
	 * Browses the data in the target connection and returns paged results
	 */
	ResultSetDataResource browse(ExecutionReportResource report);
}
