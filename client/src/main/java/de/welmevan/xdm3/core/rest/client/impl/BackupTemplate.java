/*
 * Operations for backups. It adds two per-backup factories to the inherited list, create, save,
 * update and delete. Each factory takes the link that LinkUtility finds on the given backup for
 * the target resource class. It builds a new template from that link, the shared CoreOperations
 * and the shared RestTemplate, so each result is scoped to that one backup.
 */
package de.welmevan.xdm3.core.rest.client.impl;

import de.welmevan.xdm3.core.rest.client.api.BackupOperations;
import de.welmevan.xdm3.core.rest.client.api.CoreOperations;
import de.welmevan.xdm3.core.rest.client.api.InstalledApplicationBackupOperations;
import de.welmevan.xdm3.core.rest.client.api.PermissionOperations;
import de.welmevan.xdm3.core.rest.client.util.LinkUtility;
import de.welmevan.xdm3.core.rest.resource.BackupResource;
import de.welmevan.xdm3.core.rest.resource.InstalledApplicationBackupResource;
import de.welmevan.xdm3.core.rest.resource.PermissionResource;

import org.springframework.hateoas.Link;
import org.springframework.web.client.RestTemplate;

public class BackupTemplate extends AbstractSimpleObjectOperations<BackupResource>
    implements BackupOperations {

    public BackupTemplate(CoreOperations coreOperations, RestTemplate restTemplate, Link listLink) {
        super(coreOperations, restTemplate, listLink, BackupResource.class, BackupResource.Page.class);
    }
    
    @Override
    public PermissionOperations permissionOperations(BackupResource resource) {
        return new PermissionTemplate(this.coreOperations, this.restTemplate,
            LinkUtility.getLink(resource, PermissionResource.class));
    }
    
    /**
     * The returned template lists and changes only the installed-application backups that are
     * reached through this backup's link.
     */
    @Override
    public InstalledApplicationBackupOperations installedApplicationBackupOperations(BackupResource resource) {
        return new InstalledApplicationBackupTemplate(this.coreOperations, this.restTemplate,
            LinkUtility.getLink(resource, InstalledApplicationBackupResource.class));
    }
}
