// Stand-in for the Alfresco client and server, in memory.
package org.alfresco.webservice.administration;

import org.alfresco.webservice.types.NamedValue;

public record NewUserDetails(String userName, String password, NamedValue[] properties) {
}
