package com.brinera.audit.client.deployment;

import java.io.File;
import java.net.URLDecoder;
import java.util.Properties;

/**
 * The class to manage the directory structure for HSS LCM utility.
 * 
 * getXXX methods, such as getUtilityCurrentWorkingDirectory and getUtilityConfDirectory, will check isInitialized() first. 
 * If it returns false, then they will invoke initialize() method to obtain the folder paths first.
 * 
 */
public class DirectoryStructure {
	// The current working folder path.  
	private static String pwd = null;
	// The conf folder path.  
	private static String conf = null;
	// The logs folder path.  
	private static String logs = null;

	//The ORACLE_INSTANCE environemnt variable value
	private static String oracleInstanceName="";

	//The ORACLE_HOME environemnt variable value
	private static String oracleHomeName="";

	private static String HSS_VERSION = "11.1.2.0";
	// the initialization exception. 
	private static InvalidEnvironmentException exception = null;
	// the Foundationservices folder name. 
	private static String FOUNDATION_SERVICES = "FoundationServices";
	private static final boolean debug = true;

	public static final String ORACLE_HOME = "ORACLE_HOME";
	public static final String ORACLE_INSTANCE = "ORACLE_INSTANCE";
	public static final String EPM_ORACLE_HOME = "EPM_ORACLE_HOME";
	public static final String EPM_ORACLE_INSTANCE = "EPM_ORACLE_INSTANCE";

	

	/**
	 * Both ORACLE_HOME and EPM_ORACLE_HOME get the same trimmed value, so getOracleHome returns it
	 * whichever key it reads first.
	 */
	public static void setOracleHome(String oracleHome) {
		oracleHome = trim(oracleHome);
		System.setProperty(ORACLE_HOME, oracleHome);
		System.setProperty(EPM_ORACLE_HOME, oracleHome);
	}

	/**
	 * Sets both instance keys to the same trimmed value, which keeps them in step for
	 * getOracleInstance.
	 */
	public static void setOracleInstance(String oracleInstance) {
		oracleInstance = trim(oracleInstance);
		System.setProperty(ORACLE_INSTANCE, oracleInstance);
		System.setProperty(EPM_ORACLE_INSTANCE, oracleInstance);
	}

	/**
	 * Reads JVM system properties, not the process environment. ORACLE_HOME wins and
	 * EPM_ORACLE_HOME is read only when ORACLE_HOME is unset or blank. The result is never null:
	 * it is "" when neither key is set.
	 */
	public static String getOracleHome() {
		//First, look at ORACLE_HOME
		String oracleHomePath = trim(System.getProperty(ORACLE_HOME));
		//If no ORACLE_HOME set then fall back to EPM_ORACLE_HOME
		if(oracleHomePath.equals("")) {
			oracleHomePath = trim(System.getProperty(EPM_ORACLE_HOME));
		}
		return oracleHomePath;
	}

	/**
	 * Same lookup order as getOracleHome: ORACLE_INSTANCE first, then EPM_ORACLE_INSTANCE. An
	 * empty result means neither key is set.
	 */
	public static String getOracleInstance() {
		//First, look at ORACLE_INSTANCE
		String oracleInstancePath = trim(System.getProperty(ORACLE_INSTANCE));
		//If no ORACLE_INSTANCE set then fall back to EPM_ORACLE_INSTANCE
		if(oracleInstancePath.equals("")) {
			oracleInstancePath = trim(System.getProperty(EPM_ORACLE_INSTANCE));
		}
		return oracleInstancePath;
	}
	
	

	/**
	 * The folder is worked out from wherever CLUProcessor was loaded. If that location is a
	 * directory holding the class file unpacked, the directory itself is returned. If the location
	 * is a jar, the jar's parent folder is returned.
	 */
	public static File getClassPathFolder() throws Exception {
		Class processorClass = java.lang.ClassLoader.getSystemClassLoader().loadClass("com.brinera.lcm.clu.CLUProcessor");
		// The code-source URL percent-encodes characters such as spaces, so it is decoded before
		// being used as a file path.
		final File moduleFile = new File(URLDecoder.decode(processorClass.getProtectionDomain().getCodeSource().getLocation().getFile()));
		final File unarchivedClass = new File(moduleFile.getPath() + File.separator + "com/brinera/lcm/clu/CLUProcessor.class");
		//Used to determine whether invoked from main Jar file
		if(unarchivedClass.exists()) {
			return moduleFile.getCanonicalFile();
		}
		return moduleFile.getParentFile().getCanonicalFile();
	}

	/**
	 * To find if the OS is windows or not.
	 * 
	 * @return true is the OS is windows, otherwise return false.
	 */
	public static boolean isWindows() {
		Properties props = System.getProperties();
		String osName = props.getProperty("os.name");
		// Only the first three characters are compared, so "Windows 10" and "Windows Server" both
		// match "win". A null os.name passes this guard and then throws NullPointerException at
		// the equalsIgnoreCase call.
		if ((osName != null) && (osName.length() > 3)) {
			osName = osName.substring(0, 3);
		}
		if (osName.equalsIgnoreCase("win")) {
			return true;
		}
		return false;
	}

	/**
	 * To find if two file (or file paths) represents the same physical file
	 * object.
	 * 
	 * @param file1
	 *            the first file object.
	 * @param file2
	 *            the second file object.
	 * @return true if the two input file objects represents the same physical
	 *         file. Otherwise, return false.
	 * @throws InvalidEnvironmentException
	 *             if failed to resolve the canonical paths.
	 */
	private static boolean areSimilarFiles(File file1, File file2)
			throws InvalidEnvironmentException {
		try {
			// Windows paths compare without regard to case. Other systems compare them exactly.
			if (isWindows()) {
				return file1.getCanonicalPath().equalsIgnoreCase(file2.getCanonicalPath());
			}
			return file1.getCanonicalPath().equals(file2.getCanonicalPath());
		} catch (Exception e) {
			// Only the message of the I/O failure is kept; the original exception is not attached
			// as a cause.
			throw new InvalidEnvironmentException(e.getMessage());
		}
	}

	/**
	 * The method to initialize the working, conf and logs folder paths and the instance and home
	 * names. Failures to resolve the current working directory are ignored.
	 * 
	 * @throws InvalidEnvironmentException
	 *             declared for callers; not thrown by the current implementation.
	 */
	private static void initialize() throws InvalidEnvironmentException {
		try {
			// If the canonical path cannot be resolved, pwd keeps its previous value, which may be
			// null. conf then becomes "null/conf".
			pwd = (new File(".")).getCanonicalPath();
		} catch (Exception e) {
		}
		conf = (new File(pwd + "/conf")).getPath();
		logs = (new File(pwd + "/logs")).getPath();
		oracleInstanceName = getOracleInstance();
		oracleHomeName = getOracleHome();
	}
	
	/**
	 * Clears every cached path and records the failure, then always throws. While the failure is
	 * recorded, isInitialized returns false.
	 */
	public static void resetWithFailures(String exceptionMsg) throws InvalidEnvironmentException {
		pwd = null;
		conf = null;
		logs = null;
		oracleInstanceName = null;
		oracleHomeName = null;
		exception = new InvalidEnvironmentException(exceptionMsg);
		throw exception;
	}

	/**
	 * To find if the path variable values are considered initialized.
	 * 
	 * @return true if initialize has set the working directory and no
	 *         initialization failure was recorded. false other wise.
	 */
	public static boolean isInitialized() {
		// pwd stays null until initialize resolves it, so the getters initialize once and then
		// return the cached values.
		return (pwd != null && exception == null);
	}

	/**
	 * Return the current working directory.
	 * 
	 * @return the current working directory.
	 * @throws InvalidEnvironmentException
	 *             if current working directory is not initialized or HSS LCM
	 *             utility is not properly installed.
	 */
	public static String getUtilityCurrentWorkingDirectory()
			throws InvalidEnvironmentException {
		if (!isInitialized()) {
			initialize();
		}
		return pwd;
	}

	/**
	 * Return the conf directory.
	 * 
	 * @return the conf directory.
	 * @throws InvalidEnvironmentException
	 *             if current working directory is not initialized or HSS LCM
	 *             utility is not properly installed.
	 */
	public static String getUtilityConfDirectory()
			throws InvalidEnvironmentException {
		if (!isInitialized()) {
			initialize();
		}
		return conf;
	}
	
	/**
	 * Return the logs folder.
	 * 
	 * @return the logs folder.
	 * @throws InvalidEnvironmentException
	 *             if current working directory is not initialized or HSS LCM
	 *             utility is not properly installed.
	 */
	public static String getUtilityLogFolder()
			throws InvalidEnvironmentException {
		if (!isInitialized()) {
			initialize();
		}
		return logs;
	}

	public static String getOracleInstanceName()
			throws InvalidEnvironmentException {
		if (!isInitialized()) {
			initialize();
		}
		return oracleInstanceName;
	}

	public static String getOracleHomeName() throws InvalidEnvironmentException {
		if (!isInitialized()) {
			initialize();
		}
		return oracleHomeName;
	}

	/**
	 * If no instance property is set this yields a relative path, for example "/bin" on Unix.
	 */
	public static String getHSSLCMUtilityBin() {
		return (new File(getOracleInstance() + File.separator + "bin"))
				.getPath();
	}

	public static String getHSSVersion() {
		return HSS_VERSION;
	}

	/**
	 * Null, empty and whitespace-only input all give "". Any other input comes back with
	 * surrounding whitespace removed.
	 */
	public static String trim(String value) {
		return (value == null || (value = value.trim()).equals("")) ? ""
				: value;
	}
}
