/*
 * Checks how DirectoryStructure finds its folders. The class path folder must contain a known
 * utility class file, and getOracleHome prefers ORACLE_HOME over a trimmed EPM_ORACLE_HOME. The
 * instance and home names read back trimmed. The system properties and static values set here are
 * left in place.
 */
package com.brinera.audit.client.deployment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

public class DirectoryStructureTest {

	@Test
	public void classPathFolderIsWhereTheUtilityIsLoadedFrom() throws Exception {
		File folder = DirectoryStructure.getClassPathFolder();
		assertTrue(new File(folder, "com/brinera/lcm/clu/CLUProcessor.class").isFile());
	}

	@Test
	public void oracleHomeIsPreferredOverEpmOracleHome() {
		System.setProperty(DirectoryStructure.EPM_ORACLE_HOME, " /epm/home ");
		// ORACLE_HOME is cleared first so that the fallback to EPM_ORACLE_HOME is what gets
		// tested.
		System.clearProperty(DirectoryStructure.ORACLE_HOME);
		assertEquals("/epm/home", DirectoryStructure.getOracleHome());
		System.setProperty(DirectoryStructure.ORACLE_HOME, "/oracle/home");
		assertEquals("/oracle/home", DirectoryStructure.getOracleHome());
	}

	@Test
	public void instanceAndHomeNamesAreTheValuesSet() throws Exception {
		DirectoryStructure.setOracleInstance(" /epm/instance ");
		DirectoryStructure.setOracleHome("/epm/home");
		assertEquals("/epm/instance", DirectoryStructure.getOracleInstanceName());
		assertEquals("/epm/home", DirectoryStructure.getOracleHomeName());
	}
}
