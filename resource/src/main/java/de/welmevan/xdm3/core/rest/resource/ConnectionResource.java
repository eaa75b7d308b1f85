/*
 * REST resource for a database connection: a display name, a JDBC url and a database type, plus
 * links to a credential, a storage location and modification sets that the getters fetch through
 * the inherited restTemplate. getJdbcConnection ties these together. It builds a class loader over
 * the jar files in the driver directory and takes the first driver that accepts the url. It then
 * reads the salt, decrypts the credential's password with it and connects. The database type also
 * serves as the variation.
 */
package de.welmevan.xdm3.core.rest.resource;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.welmevan.xdm3.core.rest.resource.annotation.Filterable;
import de.welmevan.xdm3.core.rest.resource.annotation.NotModifiable;
import de.welmevan.xdm3.core.rest.resource.annotation.OfType;
import de.welmevan.xdm3.core.rest.resource.annotation.Required;
import de.welmevan.xdm3.core.rest.resource.annotation.RequirementLevel;
import de.welmevan.xdm3.core.rest.resource.annotation.Sortable;
import de.welmevan.xdm3.core.rest.resource.model.AbilityProviderResource;
import de.welmevan.xdm3.core.rest.resource.model.ModificationSetResourceSupport;
import de.welmevan.xdm3.core.rest.resource.util.ModificationSetFetcher;
import de.welmevan.xdm3.core.rest.resource.util.PasswordEncryptor;

import jakarta.validation.constraints.Size;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Properties;
import java.util.ServiceLoader;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.SneakyThrows;

import org.springframework.hateoas.PagedModel;
import org.springframework.util.ObjectUtils;

@Data
@EqualsAndHashCode(callSuper = false)
public class ConnectionResource extends AbstractTaggableParameterizableResource
		implements ModificationSetResourceSupport, AbilityProviderResource, VariationProviderResource {

	/**
	 * One name used twice: first as an environment variable and, failing that, as a key in the
	 * core properties file, for the salt that decrypts the stored password.
	 */
	public static final String XDM_PROPERTY_SALT = "xdm.core.security.seed";
	public static final String PATH_JDBC_DRIVERS = "/xdm/config/jdbc-drivers";
	public static final String PATH_CORE_PROPERTIES = "/xdm/config/xdm-core.properties";

	@Size(min = 1, max = 64)
	@Required(level = RequirementLevel.INITIALLY)
	private String displayName;

	@Size(min = 1, max = 64)
	@NotModifiable
	@Sortable(false)
	@Filterable(false)
	private String databaseType;

	@Size(min = 1, max = 1024)
	@Required(level = RequirementLevel.INITIALLY)
	private String url;

	/**
	 * Named "credential" in JSON but held as the URL of a credential resource; getCredential turns
	 * it into the fetched object.
	 */
	@JsonProperty("credential")
	@OfType(CredentialResource.class)
	@Required(level = RequirementLevel.INITIALLY)
	private String credentialUrl;

	@JsonProperty("storageLocation")
	@OfType(StorageLocationResource.class)
	private String storageLocationUrl;

	@JsonProperty("modificationSets")
	@OfType(ModificationSetResource.class)
	private List<String> modificationSetUrls = new LinkedList<>();

	@NotModifiable
	@Sortable(false)
	@Filterable(false)
	private String entityIdentifier;

	/**
	 * Loader of the drivers in the driver directory, shared by all connections while the jar files
	 * and the context class loader stay the same, so that the jars are not opened and the drivers
	 * not loaded once more for every connection.
	 */
	private static URLClassLoader driverClassLoader;

	/**
	 * JsonIgnore keeps the fetched resources out of serialisation, so only the URL list is
	 * written.
	 */
	@JsonIgnore
	@Override
	public List<ModificationSetResource> getModificationSets() {
		return ModificationSetFetcher.getModificationSets(restTemplate, modificationSetUrls);
	}

	@JsonIgnore
	public StorageLocationResource getStorageLocation() {
		if (storageLocationUrl != null) {
			// The fetched resource is given this same restTemplate; a null response is returned
			// unchanged.
			final StorageLocationResource result = restTemplate.getForObject(storageLocationUrl, StorageLocationResource.class);
			if (result != null) {
				result.setRestTemplate(restTemplate);
			}
			return result;
		}
		return null;
	}

	@JsonIgnore
	public CredentialResource getCredential() {
		if (credentialUrl != null) {
			final CredentialResource result = restTemplate.getForObject(credentialUrl, CredentialResource.class);
			if (result != null) {
				result.setRestTemplate(restTemplate);
			}
			return result;
		}
		return null;
	}

	@JsonIgnore
	public Connection getJdbcConnection() throws SQLException, IOException {
		final ServiceLoader<Driver> serviceLoader = initServiceLoader();

		// Drivers are created lazily in service-loader order, so the search stops at the first one
		// whose acceptsURL is true. If none match, a RuntimeException naming the url is thrown.
		final Driver driver = serviceLoader.stream()
				.map(ServiceLoader.Provider::get)
				.filter(d -> canHandleUrl(d, url))
				.findFirst()
				.orElseThrow(() -> new RuntimeException(String.format("No jdbc driver found for url: '%s'", url)));

		// the salt comes from the environment, otherwise from the core properties file
		String salt = System.getenv(XDM_PROPERTY_SALT);
		// isEmpty counts both an unset and an empty variable as absent. A missing properties file
		// ends the call with an IOException, and a file without the key leaves salt null.
		if (ObjectUtils.isEmpty(salt)) {
			try (final FileInputStream inStream = new FileInputStream(PATH_CORE_PROPERTIES)) {
				final Properties properties = new Properties();
				properties.load(inStream);
				salt = properties.getProperty(XDM_PROPERTY_SALT);
			}
		}

		final CredentialResource credential = getCredential();
		final String user = credential.getUser();
		final String password = PasswordEncryptor.decrypt(credential.getPassword(), salt);

		final Properties properties = new Properties();
		properties.put("user", user);
		properties.put("password", password);

		// Connects to the same url the driver was chosen for, passing user and the decrypted
		// password as the standard JDBC properties.
		return driver.connect(getUrl(), properties);
	}

	/**
	 * Loads the JDBC drivers from the jar files in the driver directory.
	 */
	private ServiceLoader<Driver> initServiceLoader() {
		final File driverDir = new File(PATH_JDBC_DRIVERS);
		// listFiles returns null when the directory is missing or unreadable. The url array then
		// stays empty, and the loader finds only what its parent provides.
		final File[] files = driverDir.listFiles((dir, name) -> name.endsWith(".jar"));

		URL[] urls = new URL[0];
		if (files != null) {
			urls = Arrays.stream(files)
					.map(this::fileToUrl)
					.toArray(URL[]::new);
		}

		// Checking and replacing the shared loader under the class lock keeps concurrent calls
		// from building it twice. A new loader is made when none exists or the jar URLs differ in
		// set or order. It is also made when the caller's context class loader is not its parent.
		synchronized (ConnectionResource.class) {
			if (driverClassLoader == null || !Arrays.equals(driverClassLoader.getURLs(), urls)
					|| driverClassLoader.getParent() != Thread.currentThread().getContextClassLoader()) {
				driverClassLoader = new URLClassLoader(
						"drivers",
						urls,
						Thread.currentThread().getContextClassLoader());
			}
			// A new ServiceLoader is returned on each call, so drivers are created afresh from the
			// current loader.
			return ServiceLoader.load(Driver.class, driverClassLoader);
		}
	}

	/**
	 * SneakyThrows lets the checked exception pass out of the stream lambda without wrapping.
	 */
	@SneakyThrows
	private URL fileToUrl(final File file) {
		return file.toURI().toURL();
	}

	@SneakyThrows
	private boolean canHandleUrl(final Driver driver, final String url) {
		return driver.acceptsURL(url);
	}

	/**
	 * The variation reads and writes databaseType directly.
	 */
	@Override
	public String getVariation() {
		return databaseType;
	}

	@Override
	public void setVariation(final String variation) {
		databaseType = variation;
	}

	public static class Page extends PagedModel<ConnectionResource> {}

}
