package de.welmevan.xdm3.core.rest.resource;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.springframework.hateoas.PagedModel;

/**
 * Reservation of data; its entries are reached through the link "data-reservation-entry-list".
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class DataReservationResource extends AbstractEntityModel {
	/**
	 * Concrete page class, so a page of reservations can be read by passing a class.
	 */
	public static class Page extends PagedModel<DataReservationResource> {
	}

	private String displayName;
}
