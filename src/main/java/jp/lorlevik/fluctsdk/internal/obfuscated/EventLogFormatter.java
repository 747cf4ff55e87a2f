/*
 * Formats one event log entry as a string from the app, ad space, request, tag, indexes and
 * payload.
 */
package jp.lorlevik.fluctsdk.internal.obfuscated;

import jp.lorlevik.fluctsdk.shared.LogWriter;

public interface EventLogFormatter {
    String formatLog(String appId, String adSpaceId, AdRequest2 adRequest, String tag,
                     int occurredLogIdx, int total, int logIdx, String payload, LogWriter logWriter);
}
