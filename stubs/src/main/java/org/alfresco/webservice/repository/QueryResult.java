// Stand-in for the Alfresco client and server, in memory.
package org.alfresco.webservice.repository;

import org.alfresco.webservice.types.ResultSet;

public class QueryResult {
	private final ResultSet resultSet;

	public QueryResult(ResultSet resultSet) {
		this.resultSet = resultSet;
	}

	public ResultSet getResultSet() {
		return resultSet;
	}
}
