/*
 * Keeps the route station-name history as one comma-joined line in a single private text file.
 * load reads every line back, joins the lines and splits on commas. add puts new names in front of
 * what load returned and saves the result, while reset replaces the stored list outright. save
 * writes at most the configured number of names and deletes the file when the list is empty.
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
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * 経路の履歴読込・保存を管理するクラスです。<br>
 */
public class NorikaeHistoryManager {

    private static final String fileName = "norikae_history.txt";

    private final Context context;

    private final int maxCount;

    /**
     * コンストラクタです。
     * @param context アプリケーションコンテキスト
     */
    public NorikaeHistoryManager(Context context) {
        this.context = context;
        // A non-integer resource value makes the constructor throw NumberFormatException.
        this.maxCount = Integer.parseInt(this.context.getString(R.string.history_max_count));
    }

    /**
     * 対象ファイルを読み込みます。<br>
     * <br>
     * @return ファイルから読み込んだ駅名リストのデータ。読込に失敗した場合はnull
     */
    public ArrayList<String> load() {
        StringBuilder sb = new StringBuilder();
        ArrayList<String> nameList = new ArrayList<String>();
        BufferedReader br = null;
        try {
            File file = this.context.getFileStreamPath(NorikaeHistoryManager.fileName);
            if ((file == null) || (file.exists() == false)) {
                return nameList;
            }
            FileInputStream fis = this.context.openFileInput(NorikaeHistoryManager.fileName);
            br = new BufferedReader(new InputStreamReader(fis));
            String line;
            while ((line = br.readLine()) != null) {
                // Lines are appended with no separator, so text after a line break joins the last
                // name of the previous line.
                sb.append(line);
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
        final String tmpStr = sb.toString();
        if (tmpStr.length() > 0) {
            // An empty file yields an empty list rather than a list holding one empty name.
            final String[] names = tmpStr.split(",");
            nameList.addAll(Arrays.asList(names));
        }
        return nameList;
    }

    /**
     * 経路履歴を保存します。<br>
     * 既存の履歴データの先頭に新しい駅名を追加して保存します。<br>
     * <br>
     * @param newNames 追加する駅名リスト
     */
    public synchronized void add(ArrayList<String> newNames) {
        // load() returns null after a read error, and then an empty list is used instead.
        ArrayList<String> nameList = this.load();
        if (nameList == null) {
            nameList = new ArrayList<String>();
        }
        if (newNames != null) {
            // Each name is moved to the front in turn, so the last name given ends up first:
            // existing [X, Y] plus new [A, B] becomes [B, A, X, Y], and a name already present is
            // moved, not duplicated.
            for (String name : newNames) {
                nameList.remove(name);    // 既存のリストにあれば除外
                nameList.add(0, name);    // 既存リストの一番上に追加
            }
        }
        this.save(nameList);
    }

    /**
     * 経路履歴を保存します。<br>
     * 指定の履歴データで経路履歴をリセットします。<br>
     * <br>
     * @param newNames 保存する駅名リスト
     */
    public synchronized void reset(ArrayList<String> newNames) {
        // A null list leaves the file untouched, while an empty list deletes it through save.
        if (newNames != null) {
            this.save(newNames);
        }
    }

    /**
     * 駅名リストをファイルに保存します。<br>
     * 最大保存件数を超える場合は、<br>
     * 古いデータを削除し最大件数の保存とします。<br>
     * リストが空の場合はファイルを削除します。<br>
     * <br>
     * @param nameList 駅名リスト
     */
    private void save(ArrayList<String> nameList) {
        final int count = nameList.size();
        if (count > 0) {
            StringBuilder sb = new StringBuilder(nameList.get(0));
            // Only the first maxCount names are written, so with a limit of 10 and 12 names the
            // last two are dropped; the first name is written even when the limit is below 1.
            for (int i = 1; i < count; i++) {
                if (i < this.maxCount) {
                    sb.append("," + nameList.get(i));
                } else {
                    break;
                }
            }
            BufferedWriter bw = null;
            try {
                FileOutputStream fos = this.context.openFileOutput(NorikaeHistoryManager.fileName, Context.MODE_PRIVATE);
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
     * 履歴ファイルを削除します。<br>
     * <br>
     */
    private void delete() {
        File file = this.context.getFileStreamPath(NorikaeHistoryManager.fileName);
        if ((file != null) && file.exists()) {
            file.delete();
        }
    }

}
