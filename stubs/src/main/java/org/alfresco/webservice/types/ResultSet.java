// Stand-in for the Alfresco client and server, in memory.
package org.alfresco.webservice.types;

public class ResultSet {
	private final ResultSetRow[] rows;

	public ResultSet(ResultSetRow[] rows) {
		this.rows = rows;
	}

	public ResultSetRow[] getRows() {
		return rows;
	}
}
