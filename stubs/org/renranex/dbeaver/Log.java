/* Stand-in for the host's Log. */
package org.renranex.dbeaver;

import java.util.logging.Level;
import java.util.logging.Logger;

public record Log(Logger logger) {

    public static Log getLog(Class<?> type) {
        return new Log(Logger.getLogger(type.getName()));
    }

    public void debug(String message, Throwable error) {
        logger.log(Level.FINE, message, error);
    }
}
