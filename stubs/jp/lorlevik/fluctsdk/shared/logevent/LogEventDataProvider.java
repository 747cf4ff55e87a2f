// Stand-in for the fluct SDK's event-log data provider (not in the first commit): one per process;
// no log server is reached.

package jp.lorlevik.fluctsdk.shared.logevent;

import android.content.Context;

public class LogEventDataProvider {
    private static LogEventDataProvider instance;

    public static synchronized LogEventDataProvider getInstance(Context context) {
        if (instance == null) instance = new LogEventDataProvider();
        return instance;
    }
}
