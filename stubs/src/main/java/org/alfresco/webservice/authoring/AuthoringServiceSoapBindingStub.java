// Stand-in for the Alfresco client and server, in memory.
package org.alfresco.webservice.authoring;

import java.rmi.RemoteException;
import java.util.List;

import org.alfresco.webservice.repository.RepositoryServiceSoapBindingStub.Entry;
import org.alfresco.webservice.types.Reference;
import org.alfresco.webservice.types.Store;
import org.alfresco.webservice.types.Version;
import org.alfresco.webservice.types.VersionHistory;
import org.alfresco.webservice.util.AuthenticationUtils;
import org.alfresco.webservice.util.WebServiceFactory;

/**
 * Reads in-memory copies, one per create or update, not the server; the eleventh copy gets label
 * 1.10.
 */
public class AuthoringServiceSoapBindingStub {
	/** The versions of the node, oldest first, labelled 1.0, 1.1, 1.2 and so on. */
	public VersionHistory getVersionHistory(Reference node) throws RemoteException {
		AuthenticationUtils.checkSession();
		List<Entry> copies = WebServiceFactory.getRepositoryService().resolve(node).versions;
		Version[] versions = new Version[copies.size()];
		for (int i = 0; i < versions.length; i++) {
			versions[i] = new Version("1." + i,
					new Reference(new Store("versionStore", "lightWeightVersionStore"), copies.get(i).uuid, null));
		}
		return new VersionHistory(versions);
	}
}
