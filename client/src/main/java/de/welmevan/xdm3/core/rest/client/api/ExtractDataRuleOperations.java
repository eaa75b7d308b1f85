/*
 * Extract data rules get only the inherited generic object operations.
 */
package de.welmevan.xdm3.core.rest.client.api;

import de.welmevan.xdm3.core.rest.resource.ExtractDataRuleResource;

public interface ExtractDataRuleOperations extends SimpleObjectOperations<ExtractDataRuleResource> { 

}
