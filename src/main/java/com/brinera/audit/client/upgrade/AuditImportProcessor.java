/*
 * Loads audit rows from a CSV stream into the database and returns an AuditMsrErrorLog for the
 * artifact. The constructor keeps the stream and sets up an adapter through an upgrade-initialized
 * DefaultAuditClient, storing any setup failure instead of throwing it. doImport rethrows that
 * failure inside its try, so each failure ends up as one EPMAudit-11052 error in the report.
 */
package com.brinera.audit.client.upgrade;

import au.com.bytecode.opencsv.CSVReader;

import com.brinera.audit.client.DefaultAuditClient;
import com.brinera.audit.client.dbaccess.DBAdapter;
import com.brinera.audit.client.exception.AuditClientException;
import com.brinera.audit.client.exception.AuditMsrErrorLog;
import com.brinera.audit.client.upgrade.reader.AuditCSVReader;

import java.io.InputStream;
import java.util.HashSet;
import java.util.Set;

public class AuditImportProcessor {
	private DBAdapter dbAdapter = null;
	private DefaultAuditClient  dClient = null;
	private AuditClientException initError = null;
	public InputStream iStream= null;

	/**
	 * Setup errors are printed and kept, not rethrown; doImport then reports the kept error.
	 */
	public AuditImportProcessor(InputStream is){

		try {
			iStream= is;
			dClient = new DefaultAuditClient();
			dClient.initForUpgrade();
			dbAdapter=dClient.getAdapter();
		} catch (AuditClientException e) {
			initError = e;
			e.printStackTrace();
		}
	}
	public AuditMsrErrorLog doImport(String artifactType,String artifactId,String artifactName,String path) {
		AuditMsrErrorLog report=null;
	
			// The report is built before the try, so it is returned even when the import fails.
			report = new AuditMsrErrorLog(artifactType,path);
			
			Set<AuditClientException> errorSet=new HashSet<AuditClientException>();
			try {

				// A failed setup is reported with its own error.
				if (initError != null) throw initError;
				CSVReader reader =AuditCSVReader.getReader(iStream);
				// A null reader skips the insert and returns the report without an error set.
				if(reader !=null){
					dbAdapter.insertCSVValuesToDB(reader, artifactType,report);
					
				}
				
				
			} catch (Exception e) {
				AuditClientException audExp  = new AuditClientException("EPMAudit-11052",e.getMessage());
				errorSet.add(audExp);
				report.setErrorSet(errorSet);
				
			}
			
		return report;
	}

}
