package jp.lorlevik.fluctsdk.shared.logevent;

import java.util.Map;

/**
 * An event log entry: its name, its parameters and the endpoint that it is sent to.
 */
public interface ILogEvent {
    String getEndpoint();

    String getEventName();

    String getJsonString();

    Map<String, Object> getParams();

    boolean isCrashEvent();

    String logMessage();
}
