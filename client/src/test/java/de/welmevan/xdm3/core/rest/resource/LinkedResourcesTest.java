/*
 * Checks that resource getters taking a URL-valued property fetch and return the object it names,
 * using objects saved through a CoreTemplate against a CoreServer started once for the class. The
 * first test links credentials, storage locations, modification sets, models, hooks and
 * permissions by self link and reads them back through getters, a fetchList call on a link from
 * the server root, and a Nashorn script over EntityCover. The second test puts a salt into the
 * environment, stores a password encrypted with it, and expects the connection to decrypt it when
 * opening JDBC through a JdbcServer in front of an in-memory H2 database.
 */
package de.welmevan.xdm3.core.rest.resource;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.welmevan.stubs.coreserver.CoreServer;
import de.welmevan.stubs.jdbcserver.JdbcServer;
import de.welmevan.xdm3.core.rest.client.api.VersionOperations;
import de.welmevan.xdm3.core.rest.client.impl.CoreTemplate;
import de.welmevan.xdm3.core.rest.resource.util.PasswordEncryptor;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.script.ScriptEngine;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.openjdk.nashorn.api.scripting.NashornScriptEngineFactory;
import org.springframework.hateoas.RepresentationModel;

import sun.misc.Unsafe;

/**
 * Resources that fetch the objects their URL-valued properties name, against the core server
 * stand-in with objects saved through the client.
 */
class LinkedResourcesTest {

	private static CoreServer server;
	private static CoreTemplate core;

	@BeforeAll
	static void start() throws Exception {
		server = CoreServer.start(0);
		core = new CoreTemplate(server.getBaseUri(), "admin", "admin");
	}

	@AfterAll
	static void stop() {
		server.stop();
	}

	/**
	 * Saves a credential with the given user and password as is; callers that need decryption pass
	 * an already encrypted password.
	 */
	private static CredentialResource credential(String user, String password) {
		CredentialResource credential = core.credentialOperations().create();
		credential.setUser(user);
		credential.setPassword(password);
		return core.credentialOperations().save(credential);
	}

	private static ModificationSetResource modificationSet(String name) {
		ModificationSetResource modificationSet = core.modificationSetOperations().create();
		modificationSet.setDisplayName(name);
		return core.modificationSetOperations().save(modificationSet);
	}

	@Test
	void gettersFetchTheLinkedObjects() throws Exception {
		CredentialResource credential = credential("sa", "pw");
		StorageLocationResource storageLocation = core.storageLocationOperations().create();
		storageLocation.setDisplayName("store");
		storageLocation = core.storageLocationOperations().save(storageLocation);
		// Two sets named a and b in that order; the getter and the root list fetch below must
		// return them in the same order.
		List<String> setUrls = List.of(modificationSet("a").getSelfHref(), modificationSet("b").getSelfHref());

		ConnectionResource connection = core.connectionOperations().create("h2");
		connection.setCredentialUrl(credential.getSelfHref());
		connection.setStorageLocationUrl(storageLocation.getSelfHref());
		connection.setModificationSetUrls(setUrls);
		// The getters are called on the saved copy returned by the server, holding the three links
		// set just before.
		connection = core.connectionOperations().save(connection);
		assertEquals("sa", connection.getCredential().getUser());
		assertEquals("store", connection.getStorageLocation().getDisplayName());
		assertEquals(List.of("a", "b"), connection.getModificationSets().stream()
				.map(ModificationSetResource::getDisplayName).collect(Collectors.toList()));

		ApplicationModelResource model = core.applicationModelOperations().create();
		model.setDisplayName("model");
		model = core.applicationModelOperations().save(model);
		VersionOperations versions = core.applicationModelOperations().versionOperations(model);
		// A version saved without setup, needed only as the parent under which data apply rules
		// are created.
		VersionResource version = versions.save(versions.create());
		DataApplyRuleResource rule = versions.dataApplyRuleOperations(version).create();
		rule.setReferencedApplicationModelUrl(model.getSelfHref());
		rule = versions.dataApplyRuleOperations(version).save(rule);
		assertEquals("model", rule.getReferencedApplicationModel().getDisplayName());

		TaskStageHookResource hook = core.taskStageHookOperations().create();
		hook.setDisplayName("hook");
		hook = core.taskStageHookOperations().save(hook);
		TaskTemplateResource taskTemplate = core.taskTemplateOperations().save(core.taskTemplateOperations().create("copy"));
		TaskStageHookUsageResource usage = core.taskTemplateOperations().taskStageHookUsageOperations(taskTemplate).create();
		usage.setTaskStageHookUrl(hook.getSelfHref());
		// The usage links the hook by its self link, and getTaskStageHook returns the hook with
		// its display name.
		usage = core.taskTemplateOperations().taskStageHookUsageOperations(taskTemplate).save(usage);
		assertEquals("hook", usage.getTaskStageHook().getDisplayName());

		// hashing and toString read the library URLs, not the files behind them
		List<String> libraries = List.of(server.getBaseUri() + "/file-list/1");
		ModificationSetResource librarySet = new ModificationSetResource();
		librarySet.setLibraryUrls(libraries);
		TaskStageHookResource libraryHook = new TaskStageHookResource();
		libraryHook.setLibraryUrls(libraries);
		WorkflowTemplateResource libraryWorkflow = new WorkflowTemplateResource();
		libraryWorkflow.setLibraryUrls(libraries);
		// The three objects have different classes but the same library list, and all three stay
		// distinct in the set.
		assertEquals(3, new HashSet<>(List.of(librarySet, libraryHook, libraryWorkflow)).size());
		assertTrue(libraryWorkflow.toString().contains(libraries.get(0)));

		PermissionResource permission = core.credentialOperations().permissionOperations(credential).create();
		permission.setOwnerUrl(credential.getSelfHref());
		// Granting returns the stored permission, whose owner link points back at the credential.
		permission = core.credentialOperations().permissionOperations(credential).grant(permission);
		AbstractEntityModel owner = permission.getOwner();
		assertEquals(credential.getSelfHref(), owner.getSelfHref());
		// The owner comes back as an EntityCover.DefaultEntityModel whose property map holds the
		// credential's fields, such as user sa.
		assertEquals("sa", ((EntityCover.DefaultEntityModel) owner).getPropertyMap().get("user"));

		// The server root is read as a plain RepresentationModel only to get the
		// modification-set-list link.
		RepresentationModel<?> root = core.getRestTemplate().getForObject(server.getBaseUri(), RepresentationModel.class);
		List<ModificationSetResource> sets = AbstractEntityModel.fetchList(core.getRestTemplate(),
				root.getRequiredLink("modification-set-list"), ModificationSetResource.class, ModificationSetResource.Page.class);
		// Equality with exactly the two URLs relies on the other test in this class creating no
		// modification sets.
		assertEquals(setUrls, sets.stream().map(AbstractEntityModel::getSelfHref).collect(Collectors.toList()));

		ScriptEngine engine = new NashornScriptEngineFactory().getScriptEngine();
		engine.put("connection", new EntityCover(core.getRestTemplate(), connection));
		// The script walks connection.credential.user through EntityCover, so the linked
		// credential is fetched and its user returned as a string.
		assertEquals("sa", engine.eval("connection.credential.user"));
	}

	/**
	 * ConnectionResource reads the salt only from an environment variable whose name has dots.
	 * Surefire starts the test JVM through /bin/sh, which drops such names, so when it is not set
	 * the variable is put into this JVM's environment map directly.
	 */
	@SuppressWarnings("unchecked")
	private static String salt() throws Exception {
		// Only when the variable is absent is the map changed, so a salt already given by the
		// environment is used as is.
		if (System.getenv(ConnectionResource.XDM_PROPERTY_SALT) == null) {
			Field theUnsafe = Unsafe.class.getDeclaredField("theUnsafe");
			theUnsafe.setAccessible(true);
			Unsafe unsafe = (Unsafe) theUnsafe.get(null);
			Map<String, String> environment = System.getenv();
			// The map from System.getenv rejects put, so its backing map is reached through the
			// field m by offset and written there; the lookup below then returns the added value.
			long offset = unsafe.objectFieldOffset(environment.getClass().getDeclaredField("m"));
			((Map<String, String>) unsafe.getObject(environment, offset)).put(ConnectionResource.XDM_PROPERTY_SALT, "seed");
		}
		return System.getenv(ConnectionResource.XDM_PROPERTY_SALT);
	}

	@Test
	void jdbcConnectionDecryptsThePasswordAndRunsAQuery() throws Exception {
		String salt = salt();
		// DB_CLOSE_DELAY=-1 keeps the named in-memory database alive after its connections close,
		// until the JVM ends.
		String h2Url = "jdbc:h2:mem:linked-resources;DB_CLOSE_DELAY=-1";
		ServerSocket jdbcServer = JdbcServer.start(0, h2Url);
		// the database is made with this password, so a wrongly decrypted one is refused
		try (Connection h2 = DriverManager.getConnection(h2Url, "sa", "secret")) {
			ConnectionResource connection = core.connectionOperations().create("h2");
			// The password is stored encrypted with the same salt that getJdbcConnection reads
			// from the environment.
			connection.setCredentialUrl(credential("sa", PasswordEncryptor.encrypt("secret", salt)).getSelfHref());
			// The connection URL points at the JdbcServer's local port, not at H2 directly.
			connection.setUrl("jdbc:jdbcserver://127.0.0.1:" + jdbcServer.getLocalPort());
			connection = core.connectionOperations().save(connection);
			try (Connection jdbc = connection.getJdbcConnection();
					ResultSet resultSet = jdbc.createStatement().executeQuery("SELECT 6 * 7")) {
				resultSet.next();
				// SELECT 6 * 7 returns one row, so next is called once before reading 42 from the
				// first column.
				assertEquals(42, resultSet.getInt(1));
			}

			connection.setUrl("jdbc:nothing:here");
			// An unknown jdbc scheme gives a RuntimeException whose message quotes the URL
			// exactly.
			assertEquals("No jdbc driver found for url: 'jdbc:nothing:here'",
					assertThrows(RuntimeException.class, connection::getJdbcConnection).getMessage());
		} finally {
			// Closed in finally so the server socket is released even when an assertion fails.
			jdbcServer.close();
		}
	}
}
