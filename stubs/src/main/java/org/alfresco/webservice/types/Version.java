// Stand-in for the Alfresco client and server, in memory.
package org.alfresco.webservice.types;

public class Version {
	private final String label;
	private final Reference id;

	public Version(String label, Reference id) {
		this.label = label;
		this.id = id;
	}

	public String getLabel() {
		return label;
	}

	public Reference getId() {
		return id;
	}
}
