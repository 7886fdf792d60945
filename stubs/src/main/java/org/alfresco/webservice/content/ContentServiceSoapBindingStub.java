// Stand-in for the Alfresco client and server, in memory.
package org.alfresco.webservice.content;

import java.rmi.RemoteException;

import org.alfresco.webservice.types.Predicate;
import org.alfresco.webservice.types.Reference;
import org.alfresco.webservice.util.AuthenticationUtils;
import org.alfresco.webservice.util.WebServiceFactory;

public class ContentServiceSoapBindingStub {
	/** Reads the property on each node or version copy that the predicate names. */
	public Content[] read(Predicate items, String property) throws RemoteException {
		AuthenticationUtils.checkSession();
		Reference[] references = items.nodes();
		Content[] contents = new Content[references.length];
		for (int i = 0; i < references.length; i++) {
			contents[i] = new Content(WebServiceFactory.getRepositoryService().resolve(references[i]).properties.get(property));
		}
		return contents;
	}
}
