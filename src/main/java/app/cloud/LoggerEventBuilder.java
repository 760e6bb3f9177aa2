/*
 * SLF4J fluent event builder that collects the message, arguments, key/value pairs, markers and
 * cause in one LogEventState and sends it when a log method is called. Dispatch first sets FQCN as
 * the caller boundary. It then hands the whole event to the logger if the logger accepts
 * LoggingEvents. Otherwise it flattens the event into a classic level method call, with markers
 * and key/value pairs written as a message prefix and the cause appended as the last argument.
 */
package app.cloud;

import java.util.function.Supplier;

import org.slf4j.Logger;
import org.slf4j.Marker;
import org.slf4j.event.Level;
import org.slf4j.event.LoggingEvent;
import org.slf4j.spi.CallerBoundaryAware;
import org.slf4j.spi.LoggingEventAware;
import org.slf4j.spi.LoggingEventBuilder;

public class LoggerEventBuilder implements LoggingEventBuilder, CallerBoundaryAware {
    /**
     * Set as the caller boundary on every dispatch, overwriting any boundary a caller set through
     * setCallerBoundary.
     */
    public static String FQCN = "ccc.jo0";

    public Logger logger;
    /**
     * Created once per builder and never reset, so every add and log call on one builder works on
     * the same event.
     */
    public LogEventState event;

    /**
     * Creates a logging event builder for a {@link Logger}.
     *
     * @param logger the underlying logger.
     * @param leve   the level of the event
     */
    public LoggerEventBuilder(Logger logger, Level leve) {
        this.logger = logger;
        event = new LogEventState(leve, logger);
    }

    public void logEvent(LoggingEvent event) {
        setCallerBoundary(LoggerEventBuilder.FQCN);
        if (this.logger instanceof LoggingEventAware) {
            ((LoggingEventAware) this.logger).log(event);
        } else {
            dispatchToLogger(event);
        }
    }

    @Override
    public LoggingEventBuilder addArgument(Object p) {
        event.addArgument(p);
        return this;
    }

    @Override
    public LoggingEventBuilder addKeyValue(String s, Object o) {
        event.addKeyValue(s, o);
        return this;
    }

    @Override
    public LoggingEventBuilder addMarker(Marker marker) {
        event.addMarker(marker);
        return this;
    }

    public final void dispatchToLogger(LoggingEvent event) {
        int count;
        Object[] args = event.getArgumentArray();
        if (args == null) {
            count = 0;
        } else {
            count = args.length;
        }

        Throwable throwable = event.getThrowable();
        // One extra slot is reserved when there is a cause; e.g. two arguments plus a throwable
        // give an array of three, with the throwable at index 2.
        int totalCount = (throwable == null) ? 0 : 1;
        totalCount += count;
        String msg = event.getMessage();
        Object[] array = new Object[totalCount];
        if (args != null) {
            System.arraycopy(args, 0, array, 0, count);
        }
        if (throwable != null) {
            // SLF4J treats a trailing Throwable that no placeholder consumes as the exception to
            // log, which is how the cause survives the flattening.
            array[count] = throwable;
        }

        msg = formatMessage(event, msg);

        // Each of the five SLF4J levels maps to the matching logger method.
        switch (event.getLevel()) {
            case TRACE:
                logger.trace(msg, array);
                break;
            case DEBUG:
                logger.debug(msg, array);
                break;
            case INFO:
                logger.info(msg, array);
                break;
            case WARN:
                logger.warn(msg, array);
                break;
            case ERROR:
                logger.error(msg, array);
                break;
        }
    }

    /**
     * Prefixes markers, then key=value pairs, each followed by a space; e.g. one pair user=7 with
     * message "saved" gives "user=7 saved". With neither markers nor pairs present, the message
     * comes back unchanged, including a null message.
     */
    public final String formatMessage(LoggingEvent event, String message) {
        StringBuilder builder = null;
        if (event.getMarkers() != null) {
            builder = new StringBuilder();
            for (Marker orig : event.getMarkers()) {
                builder.append(orig).append(' ');
            }
        }
        if (event.getKeyValuePairs() != null) {
            if (builder == null) {
                builder = new StringBuilder();
            }
            for (KeyValueEntry orig : event.getKeyValuePairs()) {
                builder.append(orig.key).append('=').append(orig.value).append(' ');
            }
        }
        if (builder != null) {
            builder.append(message);
            return builder.toString();
        } else {
            return message;
        }
    }

    @Override
    public void log() {
        logEvent(event);
    }

    @Override
    public void setCallerBoundary(String callerFqcn) {
        event.setCallerBoundary(callerFqcn);
    }

    @Override
    public LoggingEventBuilder setCause(Throwable t) {
        event.setThrowable(t);
        return this;
    }

    @Override
    public LoggingEventBuilder setMessage(String s) {
        event.setMessage(s);
        return this;
    }

    @Override
    public LoggingEventBuilder addArgument(Supplier<?> supplier) {
        // The supplier is called immediately, not deferred until dispatch.
        event.addArgument(supplier.get());
        return this;
    }

    @Override
    public LoggingEventBuilder addKeyValue(String s, Supplier<Object> supplier) {
        event.addKeyValue(s, supplier.get());
        return this;
    }

    @Override
    public void log(String message) {
        event.setMessage(message);
        logEvent(event);
    }

    @Override
    public LoggingEventBuilder setMessage(Supplier<String> supplier) {
        event.setMessage(supplier.get());
        return this;
    }

    @Override
    public void log(String message, Object p0) {
        event.setMessage(message);
        event.addArgument(p0);
        logEvent(event);
    }

    @Override
    public void log(String message, Object p0, Object p1) {
        event.setMessage(message);
        event.addArgument(p0);
        event.addArgument(p1);
        logEvent(event);
    }

    @Override
    public void log(String message, Object... objects) {
        event.setMessage(message);
        event.addArguments(objects);
        logEvent(event);
    }

    @Override
    public void log(Supplier<String> supplier) {
        // A null supplier logs the event with a null message instead of throwing.
        if (supplier == null) {
            log((String) null);
        } else {
            log(supplier.get());
        }
    }
}
