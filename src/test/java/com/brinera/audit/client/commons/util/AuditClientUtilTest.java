/*
 * Pins AuditClientUtil's escaping rules. HTMLEscape turns markup, quotes, backslash and percent
 * into entities and line breaks into literal \n and \r. XMLEscape leaves backslash, percent and
 * line breaks as they are. escapeSpecialChars puts a backslash before each of the tested
 * characters * ( ) \. Null stays null.
 */
package com.brinera.audit.client.commons.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class AuditClientUtilTest {

	@Test
	public void htmlEscapeEscapesMarkupAndLineBreaks() {
		assertEquals("a&lt;b&gt;&amp;&#39;&quot;&#92;&#37;\\n\\rz",
				AuditClientUtil.HTMLEscape("a<b>&'\"\\%\n\rz"));
		assertNull(AuditClientUtil.HTMLEscape(null));
		assertEquals("", AuditClientUtil.HTMLEscape(""));
	}

	@Test
	public void xmlEscapeLeavesBackslashPercentAndLineBreaks() {
		assertEquals("&lt;a&gt;&amp;&#39;&quot;\\%\n",
				AuditClientUtil.XMLEscape("<a>&'\"\\%\n"));
		assertNull(AuditClientUtil.XMLEscape(null));
		assertEquals("", AuditClientUtil.XMLEscape(""));
	}

	@Test
	public void escapeSpecialCharsPutsOneBackslashBeforeEach() {
		assertEquals("\\*a\\(b\\)\\\\c", AuditClientUtil.escapeSpecialChars("*a(b)\\c"));
		assertEquals("plain", AuditClientUtil.escapeSpecialChars("plain"));
		assertNull(AuditClientUtil.escapeSpecialChars(null));
	}
}
