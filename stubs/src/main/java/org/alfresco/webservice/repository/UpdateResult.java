// Stand-in for the Alfresco client and server, in memory.
package org.alfresco.webservice.repository;

import org.alfresco.webservice.types.Reference;

public class UpdateResult {
	private final Reference destination;

	public UpdateResult(Reference destination) {
		this.destination = destination;
	}

	public Reference getDestination() {
		return destination;
	}
}
