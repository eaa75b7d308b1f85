package de.welmevan.xdm3.core.rest.client.impl;

import de.welmevan.xdm3.core.rest.client.api.CoreOperations;
import de.welmevan.xdm3.core.rest.client.api.DataReservationEntryOperations;
import de.welmevan.xdm3.core.rest.resource.DataReservationEntryResource;

import org.springframework.hateoas.Link;
import org.springframework.web.client.RestTemplate;

/**
 * Operations on the entries of one data reservation; all behaviour comes from the simple-object
 * base class.
 */
public class DataReservationEntryTemplate extends AbstractSimpleObjectOperations<DataReservationEntryResource> implements DataReservationEntryOperations {

	/**
	 * Bound to one reservation's entries link, as handed over by
	 * DataReservationTemplate.dataReservationEntryOperations.
	 */
	public DataReservationEntryTemplate(CoreOperations coreOperations, RestTemplate restTemplate, Link link) {
		super(coreOperations, restTemplate, link, DataReservationEntryResource.class, DataReservationEntryResource.Page.class);
	}
}
