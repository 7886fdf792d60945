/*
 * Runs TestContent.main with System.out captured in a buffer, restoring it in finally even when
 * main throws. The test passes only if the output is START then COMPLETED, each followed by line
 * breaks.
 */
package com.prilaria.content.alfresco.client;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class TestContentTest {

	@Test
	public void mainOpensASessionAndCompletes() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			TestContent.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		assertTrue(printed.toString(), printed.toString().matches("(?s)START\\R+COMPLETED\\R+"));
	}
}
