// Stand-in for the Alfresco client and server, in memory.
package org.alfresco.webservice.types;

public record Predicate(Reference[] nodes, Store store, Object query) {
}
