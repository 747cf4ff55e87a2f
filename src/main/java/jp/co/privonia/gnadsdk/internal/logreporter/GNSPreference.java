/*
 * Keeps a bounded FIFO queue of crash log strings in memory and mirrors it to a private
 * SharedPreferences file as one JSON array. The singleton loads the stored array once at
 * construction, and each mutating method then rewrites the whole array. The list accessors are
 * synchronized on the instance because the drain loop and send callbacks touch the queue from
 * different threads.
 */
package jp.co.privonia.gnadsdk.internal.logreporter;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

class GNSPreference {
    private static final String PREFERENCE_FILE_NAME = "privonia_crashlogs.dat";
    private static final String KEY_LOGS = "GN_KEY_LOGS";
    /**
     * Queue cap: adding an eleventh log drops the oldest, so at most ten are kept.
     */
    private static final int MAX_LOGS = 10;
    private static GNSPreference sInstance = null;
    private SharedPreferences mPreferences;
    private ArrayList<String> mLogList;

    private GNSPreference(Context context) {
        mPreferences = context.getSharedPreferences(PREFERENCE_FILE_NAME, Context.MODE_PRIVATE);
        mLogList = new ArrayList<>();

        try {
            // A missing key yields an empty string, which fails to parse and leaves the list
            // empty; a stored array is copied back into memory in order.
            final JSONArray tmpJsonArray = new JSONArray(mPreferences.getString(KEY_LOGS, ""));
            for (int i = 0; i < tmpJsonArray.length(); i++) {
                mLogList.add(String.valueOf(tmpJsonArray.get(i)));
            }
        } catch (JSONException e) {
        }
    }

    public synchronized static GNSPreference getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new GNSPreference(context);
        }

        return sInstance;
    }

    private void saveLogs() {
        final JSONArray array = new JSONArray();
        for (String log : mLogList) {
            array.put(log);
        }

        final SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(KEY_LOGS, String.valueOf(array));
        // apply writes to disk asynchronously, so later calls read the in-memory list, not the
        // file.
        editor.apply();
    }

    public synchronized void addLog(final String log) {
        // Null or empty logs are ignored and never take a slot in the queue.
        if (log == null || log.equals("")) {
            return;
        }

        if (mLogList.size() >= MAX_LOGS) {
            // Index 0 holds the oldest entry, since logs are appended at the end.
            mLogList.remove(0);
        }

        mLogList.add(log);
        saveLogs();
    }

    public synchronized void clearLog() {
        mLogList.clear();
        saveLogs();
    }

    /**
     * Removes and returns the oldest log and persists the removal. It returns null when empty.
     * The list methods are synchronized because the drain loop and send callbacks call them from
     * different threads.
     */
    public synchronized String getLog() {
        if (mLogList.isEmpty()) {
            return null;
        }

        final String log = mLogList.get(0);
        mLogList.remove(0);
        saveLogs();
        return log;
    }

    public synchronized int getLogCount() {
        return mLogList.size();
    }

    /**
     * Joins all queued logs, each followed by a newline.
     */
    public synchronized String showLogs() {
        final StringBuilder builder = new StringBuilder();

        for (String log : mLogList) {
            builder.append(log);
            builder.append("\n");
        }

        return builder.toString();
    }
}
