// Stand-in for the diagnostic log formatter type of the host platform, which cannot be had here.
package oracle.core.ojdl.logging;

import java.util.logging.Formatter;

public abstract class ODLFormatter extends Formatter {

    protected Object userContextProvider = null;

    /**
     * The provider of user context fields for each line; null leaves them out.
     */
    public void setUserContextProvider(Object provider) {
        this.userContextProvider = provider;
    }
}
