// Stand-in for the Alfresco client and server, in memory.
package org.alfresco.webservice.content;

public record Content(String value) {
}
