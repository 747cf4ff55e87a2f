package jp.lorlevik.fluctsdk.shared;

import jp.lorlevik.fluctsdk.LorlevikInternalLog;

/**
 * Where an SDK component writes its debug log; it goes to the SDK's internal log.
 */
public class LogWriter {

    public void debug(String tag, String message) {
        LorlevikInternalLog.d(tag, message);
    }

    public void warn(String tag, String message) {
        LorlevikInternalLog.w(tag, message);
    }

    public void warn(String tag, Throwable error) {
        LorlevikInternalLog.w(tag, error);
    }
}
