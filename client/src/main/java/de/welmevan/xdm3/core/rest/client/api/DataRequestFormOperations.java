package de.welmevan.xdm3.core.rest.client.api;

import de.welmevan.xdm3.core.rest.resource.AttributeComparisonResource;
import de.welmevan.xdm3.core.rest.resource.DataRequestFormResource;
import de.welmevan.xdm3.core.rest.resource.ExecutionResource;
import de.welmevan.xdm3.core.rest.resource.QueuedTaskExecutionResource;

import java.time.LocalDateTime;
import java.util.List;
import java.util.Map;

/**
 * Form operations. order runs the task and returns its execution, while request queues it instead.
 */
public interface DataRequestFormOperations extends SimpleObjectOperations<DataRequestFormResource>, Schedulable<DataRequestFormResource>  {

	/**
	 * Runs the task linked to this request form with the given order (parameters) as parameters
	 */
	ExecutionResource order(DataRequestFormResource form, Map<String, String> parameters);

	/**
	 * Requests the execution of the task linked to this request form with the given order (parameters) as parameters
	 */
	QueuedTaskExecutionResource request(DataRequestFormResource form, Map<String, String> parameters);

	/**
	 * Schedules the execution of the task linked to this form with the given parameters at scheduledTime
	 */
	void schedule(DataRequestFormResource form, LocalDateTime scheduledTime, Map<String, String> parameters);

	/**
	 * Returns the new data that the task linked to this request form will find when it is executed
	 */
	List<AttributeComparisonResource> findData(DataRequestFormResource form);

	/**
	 * Provides operations on filters for this data request form
	 */
	AttributeComparisonFilterOperations attributeComparisonFilterOperations(DataRequestFormResource form);

	/**
	 * Provides operations that allow getting and editing a data request form's permission
	 */
	PermissionOperations permissionOperations(DataRequestFormResource form);
}
