/*
 * Returns null for every event, so callers get no message text whatever they pass.
 */
package app.cloud;

import org.slf4j.event.LoggingEvent;

public abstract class LoggingEvents {
    public static String extractMessage(LoggingEvent e) {
        return null;
    }
}
