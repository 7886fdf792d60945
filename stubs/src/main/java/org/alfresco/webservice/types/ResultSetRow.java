// Stand-in for the Alfresco client and server, in memory.
package org.alfresco.webservice.types;

public class ResultSetRow {
	private final Node node;
	private final NamedValue[] columns;

	public ResultSetRow(Node node, NamedValue[] columns) {
		this.node = node;
		this.columns = columns;
	}

	public Node getNode() {
		return node;
	}

	public NamedValue[] getColumns() {
		return columns;
	}
}
