// Stand-in for the Alfresco client and server, in memory.
package org.alfresco.webservice.types;

public class Store {
	private final String scheme;
	private final String address;

	public Store(String scheme, String address) {
		this.scheme = scheme;
		this.address = address;
	}

	public String getScheme() {
		return scheme;
	}

	public String getAddress() {
		return address;
	}
}
