// Stand-in for the Alfresco client and server, in memory.
package org.alfresco.webservice.util;

public class Constants {
	private static final String CM = "http://www.alfresco.org/model/content/1.0";

	public static final String PROP_NAME = createQNameString(CM, "name");
	public static final String PROP_TITLE = createQNameString(CM, "title");
	public static final String PROP_DESCRIPTION = createQNameString(CM, "description");
	public static final String TYPE_FOLDER = createQNameString(CM, "folder");
	public static final String TYPE_CONTENT = createQNameString(CM, "content");
	public static final String ASSOC_CONTAINS = createQNameString(CM, "contains");
	public static final String PROP_USER_HOMEFOLDER = createQNameString(CM, "homeFolder");
	public static final String PROP_USER_FIRSTNAME = createQNameString(CM, "firstName");
	public static final String PROP_USER_MIDDLENAME = createQNameString(CM, "middleName");
	public static final String PROP_USER_LASTNAME = createQNameString(CM, "lastName");
	public static final String PROP_USER_EMAIL = createQNameString(CM, "email");
	public static final String PROP_USER_ORGID = createQNameString(CM, "organizationId");

	public static String createQNameString(String namespace, String localName) {
		return "{" + namespace + "}" + localName;
	}
}
