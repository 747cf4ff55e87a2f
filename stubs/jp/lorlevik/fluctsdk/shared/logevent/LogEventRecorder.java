// Stand-in for the fluct SDK's event-log recorder (not in the first commit): one per process;
// no log server is reached.

package jp.lorlevik.fluctsdk.shared.logevent;

import android.content.Context;

public class LogEventRecorder {
    private static LogEventRecorder instance;

    public static synchronized LogEventRecorder getInstance(Context context) {
        if (instance == null) instance = new LogEventRecorder();
        return instance;
    }
}
