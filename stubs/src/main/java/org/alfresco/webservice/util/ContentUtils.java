// Stand-in for the Alfresco client and server, in memory.
package org.alfresco.webservice.util;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.alfresco.webservice.content.Content;

public class ContentUtils {
	public static InputStream getContentAsInputStream(Content content) {
		return new ByteArrayInputStream(content.value().getBytes(StandardCharsets.UTF_8));
	}
}
