// Stand-in for the text formatter of the host platform's diagnostic logging, which cannot be had
// here: one line per record.
package oracle.core.ojdl.logging;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.LogRecord;

public class ODLTextFormatter extends ODLFormatter {

    /**
     * Writes "[time] [level] [class.method] message", the caller part only where known, and the
     * stack trace of a thrown exception after it.
     */
    public String format(LogRecord record) {
        StringBuilder line = new StringBuilder();
        line.append('[').append(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                .format(new Date(record.getMillis()))).append("] ");
        line.append('[').append(record.getLevel().getName()).append("] ");
        if (record.getSourceClassName() != null && record.getSourceClassName().length() > 0) {
            line.append('[').append(record.getSourceClassName()).append('.')
                    .append(record.getSourceMethodName()).append("] ");
        }
        line.append(formatMessage(record)).append(System.lineSeparator());
        if (record.getThrown() != null) {
            StringWriter trace = new StringWriter();
            record.getThrown().printStackTrace(new PrintWriter(trace));
            line.append(trace);
        }
        return line.toString();
    }
}
