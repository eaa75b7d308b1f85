package de.welmevan.examples;

import de.welmevan.xdm3.core.rest.client.api.ConnectionOperations;
import de.welmevan.xdm3.core.rest.client.api.CoreOperations;
import de.welmevan.xdm3.core.rest.client.impl.AbstractVariationObjectOperations;
import de.welmevan.xdm3.core.rest.client.impl.CoreTemplate;
import de.welmevan.xdm3.core.rest.resource.ConnectionResource;
import de.welmevan.xdm3.core.rest.resource.CredentialResource;

/**
 * Connects to the running REST stand-in with user and password, saves a credential and a
 * connection that uses it, and prints the connections of that type. Arguments, all optional:
 * base URI (http://localhost:8080/api), user (admin), password (admin).
 */
public class ClientExample {

	public static void main(String[] args) {
		// Arguments are positional; a later one can only be given together with those before it.
		String uri = args.length > 0 ? args[0] : "http://localhost:8080/api";
		String user = args.length > 1 ? args[1] : "admin";
		String password = args.length > 2 ? args[2] : "admin";
		CoreOperations core = new CoreTemplate(uri, user, password);

		CredentialResource credential = core.credentialOperations().create();
		credential.setDisplayName("example credential");
		credential.setUser("sa");
		credential = core.credentialOperations().save(credential);
		System.out.println("Saved credential " + credential.getSelfHref());

		ConnectionOperations connections = core.connectionOperations();
		// the types come as list rels, "<type>-list"
		String rel = connections.types().getVariations().get(0);
		// Cuts the suffix off the rel, so "h2-list" gives "h2". get(0) assumes the server offers
		// at least one type.
		String type = rel.substring(0, rel.length() - AbstractVariationObjectOperations.LIST_SUFFIX.length());
		ConnectionResource connection = connections.create(type);
		connection.setDisplayName("example connection");
		connection.setUrl("jdbc:jdbcserver://localhost:9500");
		// The connection refers to the credential by URL, so the credential must be saved first.
		connection.setCredentialUrl(credential.getSelfHref());
		connection = connections.save(connection);
		System.out.println("Saved connection " + connection.getSelfHref());

		for (ConnectionResource c : connections.list(type)) {
			// Each row fetches the credential the connection links to.
			System.out.println(c.getDisplayName() + " | " + c.getVariation() + " | " + c.getUrl() + " | credential user "
					+ c.getCredential().getUser());
		}
	}
}
