/*
 * Wraps a byte stream in an opencsv reader that decodes UTF-8 text, splitting fields on commas and
 * honouring double-quoted fields.
 */
package com.brinera.audit.client.upgrade.reader;

import au.com.bytecode.opencsv.CSVReader;

import java.io.InputStream;
import java.io.InputStreamReader;

public class AuditCSVReader {
    public static String CSVFilePath = "";
    
    
    public static CSVReader getReader(InputStream is) throws Exception {
        CSVReader reader = null;
        try {            
            reader = new CSVReader(new InputStreamReader(is,"UTF-8"),',','"');
        } catch (Exception e) {
            // Failures are printed, then rethrown, so a returned reader is never null.
            e.printStackTrace();
            throw e;
        }
        return reader;
    }
    
}
