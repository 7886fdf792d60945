// Stand-in for the Alfresco client and server, in memory.
package org.alfresco.webservice.util;

import java.rmi.RemoteException;

import org.alfresco.webservice.authentication.AuthenticationFault;

public class AuthenticationUtils {
	private static String user;

	/** Opens a session when the pair names an account of the administration service. */
	public static void startSession(String username, String password) throws AuthenticationFault {
		if (!WebServiceFactory.getAdministrationService().isPassword(username, password)) {
			throw new AuthenticationFault("Wrong user name or password for " + username);
		}
		user = username;
	}

	public static void endSession() {
		user = null;
	}

	/** Throws unless a session is open: every service call starts with it. */
	public static void checkSession() throws RemoteException {
		if (user == null) {
			throw new RemoteException("No session is open");
		}
	}
}
