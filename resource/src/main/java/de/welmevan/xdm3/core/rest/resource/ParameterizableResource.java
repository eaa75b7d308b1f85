/*
 * A contract for resources that carry a parameter list. Parameters can be read or replaced as a
 * whole, or set and looked up one at a time by name.
 */
package de.welmevan.xdm3.core.rest.resource;

import java.util.List;
import java.util.Optional;

public interface ParameterizableResource {

	List<ParameterResource> getParameters();

	void setParameters(List<ParameterResource> parameters);

	void setParameter(String name, String value);

	void setParameter(String name, List<String> value);

	ParameterResource getParameter(String name);

	Optional<ParameterResource> getParameterOptional(String name);

}
