/*
 * Checks that getHelper's loadClass returns the same Class object for a full class name and throws
 * ClassNotFoundException for an unknown name.
 */
package com.brinera.audit.client;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AuditClientResourceLoaderTest {

	@Test
	public void loadsByName() throws Exception {
		assertEquals(AuditClient.class,
				AuditClientResourceLoader.getHelper().loadClass(AuditClient.class.getName()));
	}

	@Test(expected = ClassNotFoundException.class)
	public void rejectsUnknownClass() throws Exception {
		AuditClientResourceLoader.getHelper().loadClass("com.brinera.NoSuchClass");
	}
}
