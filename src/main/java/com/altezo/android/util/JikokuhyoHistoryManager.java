/*
 * Keeps the timetable search history in two kinds of private app files: a text list with one line
 * per entry (station name, station code, direction name, direction code and start time), and one
 * serialized MyHashMap per station and direction pair. The in-memory list mirrors the text file,
 * with the newest entry at index 0. add, remove and save rewrite the whole file from that list,
 * and load rebuilds the list from disk. An empty list is treated as not yet loaded, so the first
 * add or getLastHistory reads the file before changing or returning anything.
 */
package com.altezo.android.util;

import android.content.Context;

import com.altezo.android.R;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * 時刻表の履歴読込・保存を管理するクラスです。<br>
 */
public class JikokuhyoHistoryManager {

    /**
     * 駅名のキー文字列です。<br>
     */
    public static final String DATA_KEY_STATION_NAME    = "stationName";

    /**
     * 駅コードのキー文字列です。<br>
     */
    public static final String DATA_KEY_STATION_CODE    = "stationCode";

    /**
     * 方向の駅名のキー文字列です。<br>
     */
    public static final String DATA_KEY_DIRECTION_NAME  = "directionName";

    /**
     * 方向の駅コードのキー文字列です。<br>
     */
    public static final String DATA_KEY_DIRECTION_CODE  = "directionCode";

    /**
     * 検索開始日時のキー文字列です。<br>
     */
    public static final String DATA_KEY_START_DATE      = "startDate";

    /**
     * 時刻表オブジェクトのキー文字列です。<br>
     */
    public static final String DATA_KEY_TIMETABLE       = "timetable";

    /**
     * 時刻表検索履歴の時刻表ファイルの名前のプレフィックスです。<br>
     */
    private static final String TIMETABLE_FILE_PRE_NAME = "jikokuhyo_timetable_";

    /**
     * 時刻表検索履歴の一覧ファイルの名前です。<br>
     */
    private static final String DIRECTION_LIST_FILE_NAME = "jikokuhyo_history.txt";

    /** アプリケーションコンテキストです。 */
    private final Context context;

    /** 時刻表履歴の最大数です。 */
    private final int maxCount;

    /**
     * 読み込んだ履歴リストのキャッシュです。<br>
     */
    private final ArrayList<HashMap<String, String>> loadedlist;

    /**
     * コンストラクタです。
     * @param context アプリケーションコンテキスト
     */
    public JikokuhyoHistoryManager(Context context) {
        this.context = context;
        // The limit comes from a string resource, so a value that is not a plain integer makes the
        // constructor throw NumberFormatException.
        this.maxCount = Integer.parseInt(context.getString(R.string.history_max_count));
        // The cache starts empty; stored entries appear only after load, or after add or
        // getLastHistory trigger it.
        this.loadedlist = new ArrayList<HashMap<String, String>>(this.maxCount);
    }

    /**
     * 時刻表検索履歴の一覧と時刻表のファイルを比較して、
     * 履歴一覧ファイルに該当する時刻表が存在しないレコードを除外し、
     * リストを読み込みます。<br>
     * <br>
     * @return 現時点で保存されている時刻表検索履歴のリスト。読込に失敗した場合はnull
     */
    @SuppressWarnings("unchecked")
    public ArrayList<HashMap<String, String>> load() {
        // Clearing first means a missing file yields an empty list rather than the previous
        // contents.
        this.loadedlist.clear();
        BufferedReader br = null;
        int dataCount = 0;
        try {
            File file = this.context.getFileStreamPath(DIRECTION_LIST_FILE_NAME);
            if ((file == null) || (file.exists() == false)) {
                // With no list file yet, an empty list is returned without reading anything.
                return (ArrayList<HashMap<String, String>>) this.loadedlist.clone();
            }
            FileInputStream fis = this.context.openFileInput(DIRECTION_LIST_FILE_NAME);
            br = new BufferedReader(new InputStreamReader(fis));
            String line;
            while ((line = br.readLine()) != null) {
                // A line is kept only if it splits into exactly five comma-separated fields and
                // its timetable file exists; a station name containing a comma, for example, gives
                // six fields and the line is dropped.
                final String[] params = line.split(",");
                if (params.length == 5) {
                    final String stationCode   = params[1];
                    final String directionCode = params[3];
                    final File timetable       = this.getTimetableFile(stationCode, directionCode);
                    if ((timetable != null) && timetable.exists()) {
                        HashMap<String, String> data = new HashMap<String, String>();
                        data.put(DATA_KEY_STATION_NAME  , params[0]);
                        data.put(DATA_KEY_STATION_CODE  , stationCode);
                        data.put(DATA_KEY_DIRECTION_NAME, params[2]);
                        data.put(DATA_KEY_DIRECTION_CODE, directionCode);
                        data.put(DATA_KEY_START_DATE    , params[4].replace("\n", ""));  // 改行を取り除く
                        this.loadedlist.add(data);
                        dataCount++;
                    }
                }
            }
            if (this.loadedlist.size() != dataCount) {
                this.save();  // 一覧と時刻表の不整合が発生していた場合は、リストだけを上書き保存
            }
        } catch (IOException e) {
            // 読込に失敗した場合は履歴を破棄する
            this.delete();
            return null;
        } finally {
            if (br != null) {
                try { br.close(); } catch (IOException e) {}
            }
        }
        // The caller gets a shallow copy of the ArrayList, so adding or removing items does not
        // change the cache, while edits to the maps inside do.
        return (ArrayList<HashMap<String, String>>) this.loadedlist.clone();
    }

    /**
     * 時刻表ファイルのインスタンスを取得します。<br>
     * <br>
     * <p>時刻表ファイルの命名規則は
     * 「jikokuhyo_timetable_[駅コード]_[方向駅コード]」です。<p>
     * @param stationCode   駅コード
     * @param directionCode 方向駅コード
     * @return 時刻表ファイルのインスタンス
     */
    private File getTimetableFile(String stationCode, String directionCode) {
        // For station code 100 and direction code 200 the name is jikokuhyo_timetable_100_200,
        // resolved in the app's private files directory.
        final String 時刻表ファイル = TIMETABLE_FILE_PRE_NAME + stationCode + "_" + directionCode;
        final File file = this.context.getFileStreamPath(時刻表ファイル);
        return file;
    }

    /**
     * 保存されている時刻表をMyHashMap形式で取得します。<br>
     * @param stationCode   読み込みたい時刻表の駅コード
     * @param directionCode 読み込みたい時刻表の方向コード
     * @return 時刻表
     */
    public MyHashMap getTimetable(String stationCode, String directionCode) {
        MyHashMap timetable  = null;
        File timetableFile   = this.getTimetableFile(stationCode, directionCode);
        // A missing file leaves timetable null, so null means either no saved timetable or a
        // failed read.
        if ((timetableFile != null) && timetableFile.exists()) {
            ObjectInputStream objis  = null;
            FileInputStream fis = null;
            try {
                fis = this.context.openFileInput(timetableFile.getName());
                objis = new ObjectInputStream(fis);
                // Any failure, including a stored object that is not a MyHashMap, is caught below
                // and turned into null.
                timetable = (MyHashMap) objis.readObject();
            } catch (Exception e) {
                return null;
            } finally {
                // Closing the ObjectInputStream also closes the FileInputStream under it, so the
                // raw stream is closed directly only when the object stream was never created.
                if (objis != null) {
                    try { objis.close(); } catch (IOException e) {}
                } else if (fis != null) {
                    try { fis.close(); } catch (IOException e) {}
                }
            }
        }
        return timetable;
    }

    /**
     * 最後に成功した時刻表検索履歴を取得します。<br>
     * <br>
     * @return 最後に成功した時刻表検索履歴
     */
    public HashMap<String, String> getLastHistory() {
        // An empty cache may only mean nothing was loaded yet, so one load is tried before
        // returning null.
        if (this.loadedlist.size() == 0) {
            this.load();
            if (this.loadedlist.size() == 0) {
                return null;
            }
        }
        // Index 0 is the newest entry; the map returned is the cached object itself, not a copy.
        return this.loadedlist.get(0);
    }

    /**
     * 対象の時刻表を履歴一覧に追加、都度保存します。<br>
     * 同一駅に対し、同一条件での時刻表を指定した場合、
     * 既存レコードは新しい履歴となる一番上に置き換わります。<br>
     * <br>
     * @param stationName    駅名
     * @param stationCode    駅コード
     * @param directionName  方向駅名
     * @param directionCode  方向駅コード
     * @param startDateTime  検索開始日時（long型）
     * @param timetable      時刻表
     */
    public synchronized void add(String stationName, String stationCode, String directionName, String directionCode, long startDateTime, MyHashMap timetable) {
        HashMap<String, String> newHistory = new HashMap<String, String>();
        newHistory.put(DATA_KEY_STATION_NAME, stationName);
        newHistory.put(DATA_KEY_STATION_CODE, stationCode);
        newHistory.put(DATA_KEY_DIRECTION_NAME, directionName);
        newHistory.put(DATA_KEY_DIRECTION_CODE, directionCode);
        // The start time is stored as its decimal string, which load reads back unchanged as the
        // fifth field.
        newHistory.put(DATA_KEY_START_DATE, String.valueOf(startDateTime));
        if (this.loadedlist.size() == 0) {
            this.load();  // 初回の追加登録への対応
        }
        ArrayList<HashMap<String, String>> removeList = new ArrayList<HashMap<String, String>>();
        Iterator<HashMap<String, String>> ir = this.loadedlist.iterator();
        while (ir.hasNext()) {
            final HashMap<String, String> history = ir.next();
            // Entries match on all four names and codes but not on the start time, so repeating a
            // search replaces the old entry instead of adding a second one.
            if (
                     stationName.equals  (history.get(DATA_KEY_STATION_NAME  ))
                  && stationCode.equals  (history.get(DATA_KEY_STATION_CODE  ))
                  && directionName.equals(history.get(DATA_KEY_DIRECTION_NAME))
                  && directionCode.equals(history.get(DATA_KEY_DIRECTION_CODE))
            ) {
                removeList.add(history);
            }
        }
        // Matches are collected first and removed afterwards, because removing from the list while
        // the iterator walks it would throw ConcurrentModificationException.
        this.loadedlist.removeAll(removeList);
        this.loadedlist.add(0, newHistory);  // 一番上に
        final int count = this.loadedlist.size();
        // Trimming runs from the end through remove, which also deletes each dropped entry's
        // timetable file and saves the list; with a limit of 10 and 11 entries, only index 10 is
        // removed.
        if (count > this.maxCount) {      // 最大件数をオーバーしていた場合
            for (int i = count - 1; i >= this.maxCount; i--) {
                this.remove(i);
            }
        }
        // The list is written before the timetable, so if writing the timetable fails, the entry
        // stays listed only until the next load drops it for lacking a file.
        this.save();
        final File timetableFile = this.getTimetableFile(stationCode, directionCode);
        // Any old timetable for this pair is deleted before the new one is written in its place.
        if ((timetableFile != null) && timetableFile.exists()) {
            timetableFile.delete();
        }
        ObjectOutputStream objos = null;
        try {
            objos = new ObjectOutputStream(this.context.openFileOutput(timetableFile.getName(), Context.MODE_PRIVATE));
            objos.writeObject(timetable);
            objos.close();
            // Setting objos to null after a successful close tells the finally block there is
            // nothing left to close.
            objos = null;
        } catch (Exception e) {
            // 時刻表の保存に失敗しても処理は続行する
        } finally {
            if (objos != null) {
                try { objos.close(); } catch (IOException e) {}
            }
        }
    }

    /**
     * 検索履歴を削除します。<br>
     * <br>
     * @param index 削除する履歴一覧のインデックス
     * @return 時刻表ファイルが存在し削除した場合はtrue
     */
    public synchronized boolean remove(int index) {
        // An index outside the cache throws IndexOutOfBoundsException before any file is touched.
        HashMap<String, String> list = this.loadedlist.get(index);
        final String stationCode   = list.get(JikokuhyoHistoryManager.DATA_KEY_STATION_CODE);
        final String directionCode = list.get(JikokuhyoHistoryManager.DATA_KEY_DIRECTION_CODE);
        final File   timetableFile = this.getTimetableFile(stationCode, directionCode);
        // The entry always leaves the list; true is returned only when its timetable file existed
        // and was deleted.
        boolean deleted = false;
        if ((timetableFile != null) && timetableFile.exists()) {
            timetableFile.delete();
            deleted = true;
        }
        // Removal is by position, so the caller's index must match the current cached order,
        // newest first.
        this.loadedlist.remove(index);
        this.save();
        return deleted;
    }

    /**
     * 時刻表の履歴をファイルに保存します。<br>
     * 履歴が空の場合はファイルを削除します。<br>
     * <br>
     */
    public void save() {
        // An empty cache deletes the list file and every timetable file instead of writing an
        // empty file.
        if (this.loadedlist.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0, len = this.loadedlist.size(); i < len; i++) {
                HashMap<String, String> history = this.loadedlist.get(i);
                // Fields are joined in the same order load reads them back: name, code, direction
                // name, direction code, start time.
                String line = history.get(DATA_KEY_STATION_NAME  ) + ","
                            + history.get(DATA_KEY_STATION_CODE  ) + ","
                            + history.get(DATA_KEY_DIRECTION_NAME) + ","
                            + history.get(DATA_KEY_DIRECTION_CODE) + ","
                            + history.get(DATA_KEY_START_DATE    ) + "\n";
                sb.append(line);
            }
            BufferedWriter bw = null;
            try {
                // MODE_PRIVATE replaces the whole file with the cached list; write failures are
                // swallowed, so the caller is not told.
                FileOutputStream fos = this.context.openFileOutput(DIRECTION_LIST_FILE_NAME, Context.MODE_PRIVATE);
                bw = new BufferedWriter(new OutputStreamWriter(fos));
                bw.write(sb.toString());
                bw.close();
                bw = null;
            } catch (IOException e) {
                // 保存に失敗しても処理は続行する
            } finally {
                if (bw != null) {
                    try { bw.close(); } catch (IOException e) {}
                }
            }
        } else {
            this.delete();
        }
    }

    /**
     * 履歴一覧ファイルとすべての時刻表ファイルを削除します。<br>
     * <br>
     */
    private void delete() {
        File file = this.context.getFileStreamPath(DIRECTION_LIST_FILE_NAME);
        // Timetable files are removed only when the list file exists; without it, nothing is
        // deleted.
        if ((file != null) && file.exists()) {
            final String filePath = file.getParent();
            file.delete();
            File dirFile = new File(filePath);
            // Every file in the private files directory whose name starts with the timetable
            // prefix is deleted, whichever station it belongs to.
            for (File f : dirFile.listFiles()) {
                if (f.getName().startsWith(TIMETABLE_FILE_PRE_NAME)) {
                    f.delete();
                }
            }
        }
    }

}
