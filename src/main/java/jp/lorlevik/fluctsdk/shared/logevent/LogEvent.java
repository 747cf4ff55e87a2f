/*
 * Holds an event's name, endpoint and a copy of its parameters. The static helpers take any
 * ILogEvent, so an ImmutableLogEvent built by copyAsImmutable can produce the same JSON, crash
 * check and log text; each instance method only delegates to its helper.
 */
package jp.lorlevik.fluctsdk.shared.logevent;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * An event log entry that is still being filled; {@link #copyAsImmutable()} fixes it for sending.
 * The static helpers are the behaviour that every {@link ILogEvent} shares.
 */
public class LogEvent implements ILogEvent {
    private final Map<String, Object> params;
    private final String eventName;
    private final String endpoint;

    public LogEvent(Map<String, Object> params, String eventName, String endpoint) {
        // Copied, so later changes to the caller's map do not reach the event; getParams still
        // returns this copy live.
        this.params = new HashMap<String, Object>(params);
        this.eventName = eventName;
        this.endpoint = endpoint;
    }

    public ImmutableLogEvent copyAsImmutable() {
        return new ImmutableLogEvent(this);
    }

    /** The parameters as one JSON object, with the event's name under "event". */
    public static String getJsonString(ILogEvent event) {
        JSONObject json = new JSONObject(event.getParams());
        try {
            // Put after the parameters, so a parameter also named "event" is replaced by the
            // event's name.
            json.put("event", event.getEventName());
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString();
    }

    public static boolean isCrashEvent(ILogEvent event) {
        // Case-insensitive, so "Crash" and "CRASH" count as well.
        return "crash".equalsIgnoreCase(event.getEventName());
    }

    public static String logMessage(ILogEvent event) {
        // An event "imp" with one parameter k=1 gives "imp -> " then the endpoint, a space and
        // "{k=1}".
        return event.getEventName() + " -> " + event.getEndpoint() + " " + event.getParams();
    }

    public static String toString(ILogEvent event) {
        return "LogEvent{" + event.getEventName() + ", " + event.getEndpoint() + "}";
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
        return getJsonString(this);
    }

    @Override
    public Map<String, Object> getParams() {
        return params;
    }

    @Override
    public boolean isCrashEvent() {
        return isCrashEvent(this);
    }

    @Override
    public String logMessage() {
        return logMessage(this);
    }

    @Override
    public String toString() {
        return toString(this);
    }
}
