// Stand-in for the Alfresco client and server, in memory.
package org.alfresco.webservice.types;

public record CMLDelete(Predicate where) {
}
