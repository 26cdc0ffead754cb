package com.brinera.audit.client.dbaccess.common;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class UuidTest {

	@Test
	public void newIdsHaveTimeSeqPortIpFormAndDiffer() {
		String first = new Uuid(true).toString();
		String second = new Uuid(true).toString();
		assertTrue(first, first.matches("[0-9a-f]{16}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{8}"));
		assertNotEquals(first, second);
	}
}
