// Stand-in for the Alfresco client and server, in memory.
package org.alfresco.webservice.types;

public class ParentReference extends Reference {
	private final String childName;

	public ParentReference(Store store, String uuid, String path, String associationType, String childName) {
		super(store, uuid, path);
		this.childName = childName;
	}

	public String getChildName() {
		return childName;
	}
}
