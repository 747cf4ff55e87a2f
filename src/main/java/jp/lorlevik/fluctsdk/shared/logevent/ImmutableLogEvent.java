/*
 * Holds a snapshot of a log event. The parameter map is shallow-copied into a new HashMap when the
 * object is built, so later additions to or removals from the source map are not seen here. JSON
 * rendering, crash detection, log messages and toString are delegated to static helpers on
 * LogEvent, with this instance passed in.
 */
package jp.lorlevik.fluctsdk.shared.logevent;

import java.util.HashMap;
import java.util.Map;

/**
 * イベントログ
 */

public class ImmutableLogEvent implements ILogEvent {
    private final Map<String, Object> params;
    private final String eventName;
    private final String endpoint;

    /**
     * Reads params, event name and endpoint from any ILogEvent and routes them through the
     * constructor that copies the map.
     */
    public ImmutableLogEvent(ILogEvent logEvent) {
        this(logEvent.getParams(), logEvent.getEventName(), logEvent.getEndpoint());
    }

    public ImmutableLogEvent(Map<String, Object> params, String eventName, String endpoint) {
        // HashMap's copy constructor needs a non-null map, so null params throw here.
        this.params = new HashMap<String, Object>(params);
        this.eventName = eventName;
        this.endpoint = endpoint;
    }

    @Override
    public String getEndpoint() {
        return endpoint;
    }

    @Override
    public String getEventName() {
        return eventName;
    }

    @Override
    public String getJsonString() {
        return LogEvent.getJsonString(this);
    }

    @Override
    public Map<String, Object> getParams() {
        return params;
    }

    @Override
    public boolean isCrashEvent() {
        return LogEvent.isCrashEvent(this);
    }

    @Override
    public String logMessage() {
        return LogEvent.logMessage(this);
    }

    @Override
    public String toString() {
        return LogEvent.toString(this);
    }
}
