package de.welmevan.xdm3.core.rest.client.api;

import de.welmevan.xdm3.core.rest.resource.ExecutionOutputResource;

import java.util.List;

/**
 * Reads, replaces or appends to the file content of an execution output.
 */
public interface ExecutionOutputOperations extends SimpleObjectOperations<ExecutionOutputResource> {

	/**
	 * Appends the given content to the output (file)
	 */
	void append(ExecutionOutputResource output, String content);

	/**
	 * Appends the given content to the output (file)
	 */
	void append(ExecutionOutputResource output, List<String> lines);

	/**
	 * Retrieves content (i.e. the actual file) of this output
	 */
	String content(ExecutionOutputResource output);

	/**
	 * Sets the content (i.e. the actual file) of this output
	 */
	void content(ExecutionOutputResource output, String content);
}
