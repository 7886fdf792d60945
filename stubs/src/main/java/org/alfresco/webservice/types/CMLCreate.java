// Stand-in for the Alfresco client and server, in memory.
package org.alfresco.webservice.types;

public record CMLCreate(String id, ParentReference parent, String parentId, String associationType,
		String childName, String type, NamedValue[] property) {
}
