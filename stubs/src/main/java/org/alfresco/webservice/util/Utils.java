// Stand-in for the Alfresco client and server, in memory.
package org.alfresco.webservice.util;

import org.alfresco.webservice.types.NamedValue;

public class Utils {
	public static NamedValue createNamedValue(String name, String value) {
		return new NamedValue(name, false, value, null);
	}
}
