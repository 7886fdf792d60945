// Stand-in for the Alfresco client and server, in memory.
package org.alfresco.webservice.authentication;

import java.rmi.RemoteException;

public class AuthenticationFault extends RemoteException {
	public AuthenticationFault(String message) {
		super(message);
	}
}
