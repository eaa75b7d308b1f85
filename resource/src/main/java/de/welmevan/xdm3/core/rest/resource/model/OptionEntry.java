package de.welmevan.xdm3.core.rest.resource.model;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Option offered for a field in its meta info: the value to send and the label to show.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class OptionEntry {

	/**
	 * Field order sets the all-args constructor order: value first, then displayName.
	 */
	private String value;

	private String displayName;
}
