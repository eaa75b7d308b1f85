/*
 * Edits entries inside one data reservation using only inherited generic operations.
 */
package de.welmevan.xdm3.core.rest.client.api;

import de.welmevan.xdm3.core.rest.resource.DataReservationEntryResource;

public interface DataReservationEntryOperations extends SimpleObjectOperations<DataReservationEntryResource> {

}
