package de.welmevan.xdm3.core.rest.client.api;

import de.welmevan.xdm3.core.rest.resource.DataReservationResource;

import java.util.Collection;

/**
 * Operations on data reservations, their entries and permissions.
 */
public interface DataReservationOperations extends SimpleObjectOperations<DataReservationResource> {

	/**
	 * Provides operations that allow modifying elements inside the given dataReservation
	 */
	DataReservationEntryOperations dataReservationEntryOperations(DataReservationResource dataReservation);

	/**
	 * Provides operations that allow getting and editing a data reservation's permission
	 */
	PermissionOperations permissionOperations(DataReservationResource reservation);

	/**
	 * Returns every data reservation without filtering.
	 */
	Collection<DataReservationResource> findAll();
}
