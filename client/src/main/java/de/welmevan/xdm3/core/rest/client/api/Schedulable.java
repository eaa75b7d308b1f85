package de.welmevan.xdm3.core.rest.client.api;

import java.time.LocalDateTime;

/**
 * Something that can be scheduled to start at a given time or by a cron expression.
 */
public interface Schedulable<T> {

	/**
	 * Schedules the object to start at startAt or by cronExpression; LocalDateTime carries no time
	 * zone.
	 */
	void schedule(T object, LocalDateTime startAt, String cronExpression);

}
