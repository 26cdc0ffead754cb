// Stand-in for the diagnostic log handler type of the host platform, which cannot be had here.
package oracle.core.ojdl.logging;

import java.util.logging.Handler;

public abstract class ODLHandler extends Handler {
}
