// Stand-in for the diagnostic log levels of the host platform, which cannot be had here.
package oracle.core.ojdl.logging;

import java.util.logging.Level;

public class ODLLevel extends Level {

    public static final ODLLevel TRACE = new ODLLevel("TRACE", Level.FINE.intValue());

    public static final ODLLevel NOTIFICATION = new ODLLevel("NOTIFICATION", Level.INFO.intValue());

    public static final ODLLevel WARNING = new ODLLevel("WARNING", Level.WARNING.intValue());

    public static final ODLLevel ERROR = new ODLLevel("ERROR", Level.SEVERE.intValue());

    private ODLLevel(String name, int value) {
        super(name, value);
    }
}
