// Stand-in for the Alfresco client and server, in memory.
package org.alfresco.webservice.types;

public record CMLUpdate(NamedValue[] property, Predicate where, String whereId) {
}
