// Stand-in for the diagnostic logger of the host platform, which cannot be had here; built on
// java.util.logging, which does the real work.
package oracle.core.ojdl.logging;

import java.util.logging.LogManager;
import java.util.logging.Logger;

public class ODLLogger extends Logger {

    protected ODLLogger(String name) {
        super(name, null);
    }

    /**
     * The one logger of that name, registered with the LogManager so its handlers are closed at
     * exit. Its records go to the handlers attached to it, not to the root logger's console.
     */
    public static synchronized ODLLogger getODLLogger(String name) {
        LogManager manager = LogManager.getLogManager();
        Logger logger = manager.getLogger(name);
        if (logger instanceof ODLLogger) {
            return (ODLLogger) logger;
        }
        ODLLogger odlLogger = new ODLLogger(name);
        odlLogger.setUseParentHandlers(false);
        manager.addLogger(odlLogger);
        return odlLogger;
    }
}
