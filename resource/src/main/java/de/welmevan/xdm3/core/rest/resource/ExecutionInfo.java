/*
 * Bundles the settings of one scheduled or triggered execution: stages, start time, parameters,
 * cron expression and credentials.
 */
package de.welmevan.xdm3.core.rest.resource;

import java.io.Serializable;
import java.time.LocalDateTime;
import java.util.List;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
public class ExecutionInfo implements Serializable {

    private List<String> stages;
    private LocalDateTime startAt;

    /**
     * Transient, so Java serialization skips it and it is null after deserialization.
     */
    private transient List<ParameterResource> parameters;

    private String cronExpression;
    private Map<String, String> credentials;
}
