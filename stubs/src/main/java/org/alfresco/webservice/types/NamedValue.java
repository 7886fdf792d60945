// Stand-in for the Alfresco client and server, in memory.
package org.alfresco.webservice.types;

public class NamedValue {
	private final String name;
	private final String value;

	public NamedValue(String name, boolean isMultiValue, String value, String[] values) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}
}
