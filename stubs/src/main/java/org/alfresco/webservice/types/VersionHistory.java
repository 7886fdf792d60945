// Stand-in for the Alfresco client and server, in memory.
package org.alfresco.webservice.types;

public class VersionHistory {
	private final Version[] versions;

	public VersionHistory(Version[] versions) {
		this.versions = versions;
	}

	public Version[] getVersions() {
		return versions;
	}
}
