/*
 * Base for resources whose configurable values are a list of named ParameterResource entries.
 * Every lookup goes through getParameterOptional, which scans getParameters() for the first entry
 * with a matching name. Setting one value requires the parameter to exist and throws otherwise,
 * while setting a list of values does nothing for an unknown name. equals and hashCode use only
 * the parameter list and ignore links and base-class metadata.
 */
package de.welmevan.xdm3.core.rest.resource;

import de.welmevan.xdm3.core.rest.resource.annotation.ParameterCollection;

import java.util.LinkedList;
import java.util.List;
import java.util.Optional;

public abstract class AbstractParameterizableResource extends AbstractEntityModel
    implements ParameterizableResource {

    @ParameterCollection
    protected List<ParameterResource> parameters = new LinkedList<>();

    @Override
    public void setParameter(String name, String value) {
        // An unknown name, e.g. "timeout", fails with a RuntimeException reading "Did not find
        // parameter timeout".
        ParameterResource parameter = getParameterOptional(name)
            .orElseThrow(() -> new RuntimeException("Did not find parameter " + name));
        parameter.setValue(value);
    }

    @Override
    public void setParameter(String name, List<String> values) {
        // Unlike the single-value overload, an unknown name is silently ignored here.
        getParameterOptional(name).ifPresent(parameter -> parameter.setValue(values));
    }

    @Override
    public ParameterResource getParameter(String name) {
        // Returns null rather than throwing when no parameter matches.
        return getParameterOptional(name).orElse(null);
    }

    @Override
    public List<ParameterResource> getParameters() {
        return parameters;
    }

    @Override
    public Optional<ParameterResource> getParameterOptional(String name) {
        // Searches through getParameters(), so an override changes every lookup; with duplicate
        // names the earliest entry in list order wins.
        return getParameters().stream().filter(p -> p.getName().equals(name)).findFirst();
    }

    @Override
    public void setParameters(List<ParameterResource> parameters) {
        this.parameters = parameters;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof AbstractParameterizableResource)) return false;
        final AbstractParameterizableResource other = (AbstractParameterizableResource) o;
        if (!other.canEqual(this)) return false;
        // super.equals is not called, so two resources with equal parameter lists are equal even
        // when their links differ.
        final Object this$parameters = this.getParameters();
        final Object other$parameters = other.getParameters();
        if (this$parameters == null ? other$parameters != null : !this$parameters.equals(other$parameters))
            return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof AbstractParameterizableResource;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $parameters = this.getParameters();
        // A null list contributes 43; otherwise the list's own hash is used, which keeps hashCode
        // consistent with equals.
        result = result * PRIME + ($parameters == null ? 43 : $parameters.hashCode());
        return result;
    }
}
