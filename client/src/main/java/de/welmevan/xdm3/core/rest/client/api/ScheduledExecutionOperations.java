/*
 * Client operations for ScheduledTaskExecutionResource objects, using only the inherited
 * SimpleObjectOperations methods.
 */
package de.welmevan.xdm3.core.rest.client.api;

import de.welmevan.xdm3.core.rest.resource.ScheduledTaskExecutionResource;

public interface ScheduledExecutionOperations extends SimpleObjectOperations<ScheduledTaskExecutionResource> {

}
