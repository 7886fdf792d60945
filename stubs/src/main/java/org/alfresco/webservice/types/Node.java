// Stand-in for the Alfresco client and server, in memory.
package org.alfresco.webservice.types;

public class Node {
	private final Reference reference;
	private final String type;
	private final NamedValue[] properties;

	public Node(Reference reference, String type, NamedValue[] properties) {
		this.reference = reference;
		this.type = type;
		this.properties = properties;
	}

	public Reference getReference() {
		return reference;
	}

	public String getId() {
		return reference.getUuid();
	}

	public String getType() {
		return type;
	}

	/**
	 * Always empty here, unlike the Alfresco Node, which lists the node's aspects.
	 */
	public String[] getAspects() {
		return new String[0];
	}

	public NamedValue[] getProperties() {
		return properties;
	}
}
