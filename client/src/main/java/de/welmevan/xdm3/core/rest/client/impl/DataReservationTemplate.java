/*
 * Client for data reservations, read from the list link it is given. Besides the inherited
 * simple-object calls, it builds an entry client and a permission client for each reservation,
 * from links that reservation carries. findAll() returns the same result as list(). The child
 * clients share this client's core operations and RestTemplate, so they send requests with the
 * same setup.
 */
package de.welmevan.xdm3.core.rest.client.impl;

import de.welmevan.xdm3.core.rest.client.api.CoreOperations;
import de.welmevan.xdm3.core.rest.client.api.DataReservationEntryOperations;
import de.welmevan.xdm3.core.rest.client.api.DataReservationOperations;
import de.welmevan.xdm3.core.rest.client.api.PermissionOperations;
import de.welmevan.xdm3.core.rest.client.util.LinkUtility;
import de.welmevan.xdm3.core.rest.resource.DataReservationEntryResource;
import de.welmevan.xdm3.core.rest.resource.DataReservationResource;
import de.welmevan.xdm3.core.rest.resource.PermissionResource;

import java.util.Collection;

import org.springframework.hateoas.Link;
import org.springframework.web.client.RestTemplate;

/**
 * Client for data reservations; entries and permissions are reached through links on a
 * reservation.
 */
public class DataReservationTemplate extends AbstractSimpleObjectOperations<DataReservationResource> implements DataReservationOperations {

	public DataReservationTemplate(CoreOperations coreOperations, RestTemplate restTemplate, Link link) {
		super(coreOperations, restTemplate, link, DataReservationResource.class, DataReservationResource.Page.class);
	}

	@Override
	public DataReservationEntryOperations dataReservationEntryOperations(DataReservationResource dataReservation) {
		// Each call yields a new client bound to the entry list of this one reservation, so
		// entries of other reservations are not reached through it.
		return new DataReservationEntryTemplate(coreOperations, restTemplate, LinkUtility.getLink(dataReservation, DataReservationEntryResource.class));
	}

	@Override
	public PermissionOperations permissionOperations(DataReservationResource reservation) {
		// Permissions belong to the single reservation whose PermissionResource link is used, not
		// to the reservation list.
		return new PermissionTemplate(coreOperations, restTemplate, LinkUtility.getLink(reservation, PermissionResource.class));
	}

	/**
	 * The list link is read without a search query; as with list(), only the page the server
	 * returns is included.
	 */
	@Override
	public Collection<DataReservationResource> findAll() {
		return list();
	}
}
