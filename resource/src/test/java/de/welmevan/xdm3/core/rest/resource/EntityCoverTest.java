/*
 * Runs a JavaScript engine against EntityCover wrappers of a ConnectionResource and checks what
 * scripts read: properties, parameters by name, the context path taken from the link, and typed
 * versus raw parameter values.
 */
package de.welmevan.xdm3.core.rest.resource;

import static org.junit.jupiter.api.Assertions.assertEquals;

import de.welmevan.xdm3.core.rest.resource.model.DataType;

import java.util.List;

import javax.script.ScriptEngine;

import org.junit.jupiter.api.Test;
import org.openjdk.nashorn.api.scripting.NashornScriptEngineFactory;
import org.springframework.hateoas.Link;
import org.springframework.web.client.RestTemplate;

class EntityCoverTest {

	@Test
	void scriptReadsPropertiesParametersAndContextPath() throws Exception {
		ConnectionResource connection = new ConnectionResource();
		connection.add(Link.of("http://localhost:8080/xdm/api/connections/5"));
		connection.setDisplayName("db");
		connection.setUrl("jdbc:x:y");
		connection.setParameters(List.of(new ParameterResource("flag", "true"),
				new ParameterResource("count", "1,5"), new ParameterResource("plain", "1,5")));
		connection.setMetaInfoEntries(List.of(new MetaInfoEntry("flag", DataType.BOOLEAN, false, null, null, true),
				new MetaInfoEntry("count", DataType.NUMBER, false, null, null, true)));

		ScriptEngine engine = new NashornScriptEngineFactory().getScriptEngine();
		// Both covers wrap the same connection, and the true argument is the only difference
		// between them; the assertions show that it yields values typed by meta info.
		engine.put("e", new EntityCover(new RestTemplate(), connection, true));
		engine.put("raw", new EntityCover(new RestTemplate(), connection));

		// With meta info, flag becomes boolean true and count becomes the number 1.5, with the
		// comma read as the decimal point. plain, which has no meta info entry, stays a string,
		// and an unknown name reads as null.
		assertEquals("db|jdbc:x:y|connections/5|true|true|1,5|db|true",
				engine.eval("[e.displayName, e.url, e.contextPath, e.flag === true, e.count === 1.5, e.plain,"
						+ " e.getDisplayName(), e.missing === null].join('|')"));
		// Without the true argument, the values stay the strings they were set as.
		assertEquals("true|1,5", engine.eval("raw.flag + '|' + raw.count"));
	}
}
