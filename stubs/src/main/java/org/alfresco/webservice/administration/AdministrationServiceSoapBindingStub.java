// Stand-in for the Alfresco client and server, in memory.
package org.alfresco.webservice.administration;

import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Map;

import org.alfresco.webservice.types.NamedValue;
import org.alfresco.webservice.util.AuthenticationUtils;

/** The accounts, which start with admin/admin. */
public class AdministrationServiceSoapBindingStub {
	private final Map<String, NewUserDetails> users = new HashMap<String, NewUserDetails>();

	public AdministrationServiceSoapBindingStub() {
		users.put("admin", new NewUserDetails("admin", "admin", new NamedValue[0]));
	}

	/** The sign-in check of AuthenticationUtils. */
	public boolean isPassword(String userName, String password) {
		NewUserDetails user = users.get(userName);
		return user != null && user.password().equals(password);
	}

	/** Throws RemoteException for a name that has no account. */
	public NewUserDetails getUser(String userName) throws RemoteException {
		AuthenticationUtils.checkSession();
		NewUserDetails user = users.get(userName);
		if (user == null) {
			throw new RemoteException("No user " + userName);
		}
		return user;
	}

	public void createUsers(NewUserDetails[] newUsers) throws RemoteException {
		AuthenticationUtils.checkSession();
		for (NewUserDetails user : newUsers) {
			users.put(user.userName(), user);
		}
	}

	/** Sets the new password of a known account; the old one is not checked. */
	public void changePassword(String userName, String oldPassword, String newPassword) throws RemoteException {
		NamedValue[] properties = getUser(userName).properties();
		users.put(userName, new NewUserDetails(userName, newPassword, properties));
	}
}
