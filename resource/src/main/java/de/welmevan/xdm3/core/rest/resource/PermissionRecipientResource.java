/*
 * A resource that holds a principal type and a sid string of 1 to 100 characters. Both fields can
 * be sorted and filtered on and are marked not modifiable. Equality and toString cover only these
 * two fields.
 */
package de.welmevan.xdm3.core.rest.resource;

import de.welmevan.xdm3.core.rest.resource.annotation.Filterable;
import de.welmevan.xdm3.core.rest.resource.annotation.NotModifiable;
import de.welmevan.xdm3.core.rest.resource.annotation.Sortable;
import de.welmevan.xdm3.core.rest.resource.model.SidType;

import jakarta.validation.constraints.Size;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@EqualsAndHashCode(callSuper = false)
@ToString(callSuper = false)
public class PermissionRecipientResource extends AbstractEntityModel {

	@NotModifiable
	@Sortable
	@Filterable
	private SidType principal;

	@Sortable
	@Filterable
	@NotModifiable
	@Size(min = 1, max = 100)
	private String sid;

}
