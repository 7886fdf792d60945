// Stand-in for the Alfresco client and server, in memory.
package org.alfresco.webservice.util;

import org.alfresco.webservice.administration.AdministrationServiceSoapBindingStub;
import org.alfresco.webservice.authoring.AuthoringServiceSoapBindingStub;
import org.alfresco.webservice.content.ContentServiceSoapBindingStub;
import org.alfresco.webservice.repository.RepositoryServiceSoapBindingStub;

/** The services share one repository, kept for the life of the JVM. */
public class WebServiceFactory {
	private static String endpointAddress;
	private static final RepositoryServiceSoapBindingStub REPOSITORY = new RepositoryServiceSoapBindingStub();
	private static final AdministrationServiceSoapBindingStub ADMINISTRATION = new AdministrationServiceSoapBindingStub();

	/** Keeps the address; the stand-in opens no connection to it. */
	public static void setEndpointAddress(String address) {
		endpointAddress = address;
	}

	public static RepositoryServiceSoapBindingStub getRepositoryService() {
		return REPOSITORY;
	}

	public static AdministrationServiceSoapBindingStub getAdministrationService() {
		return ADMINISTRATION;
	}

	public static AuthoringServiceSoapBindingStub getAuthoringService() {
		return new AuthoringServiceSoapBindingStub();
	}

	public static ContentServiceSoapBindingStub getContentService() {
		return new ContentServiceSoapBindingStub();
	}
}
