/*
 * Checks Uuid's string form and equality. New ids are 16, 4, 4 and 8 lowercase hex digits and
 * differ from each other, and the last two groups follow the address given to Uuid.setAddress. A
 * null string, EMPTY_UUID and NULL_UUID all count as one hash key.
 */
package com.brinera.audit.client.dbaccess.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.net.InetAddress;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;

public class UuidTest {

	@Test
	public void newIdsHaveTimeSeqPortIpFormAndDiffer() {
		String first = new Uuid(true).toString();
		String second = new Uuid(true).toString();
		assertTrue(first, first.matches("[0-9a-f]{16}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{8}"));
		// Two ids created one after the other must still differ.
		assertNotEquals(first, second);
	}

	@Test
	public void newIdsCarryTheAddressLastSet() throws Exception {
		Uuid.setAddress(new NodeAddr(InetAddress.getByName("127.0.0.1"), 8080));
		assertTrue(new Uuid(true).toString().endsWith("-1f90-7f000001"));
		Uuid.setAddress(new NodeAddr(InetAddress.getByName("127.0.0.2"), 443));
		assertTrue(new Uuid(true).toString().endsWith("-01bb-7f000002"));
	}

	@Test
	public void everyNullFormIsOneHashKey() {
		assertEquals(1, new HashSet<Uuid>(Arrays.asList(new Uuid((String) null), Uuid.EMPTY_UUID,
				Uuid.NULL_UUID)).size());
	}
}
