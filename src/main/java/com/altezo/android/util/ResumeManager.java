/*
 * Saves which result screen was showing, with its data, so that screen can be reopened after the
 * process restarts. set commits the screen type to shared preferences and serializes the data to a
 * private file. getResumeIntent reads the type and builds an Intent for the matching screen, and
 * getResumeData reads the file back. getResumeIntent answers at most once per process, guarded by
 * a static flag that resets only when the process ends.
 */
package com.altezo.android.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.altezo.android.JikokuhyoResult;
import com.altezo.android.NorikaeResult;
import com.altezo.android.UnkoInfo;
import com.altezo.android.data.JikokuhyoResultBean;
import com.altezo.android.data.NorikaeResultBean;
import com.altezo.android.data.UnkoInfoBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 予期しない終了からの復帰用に、
 * 画面の最終的な状態保存を行うユーティリティクラスです。
 * 対象は乗換結果、時刻表結果、運行情報の各画面です。<br>
 * <br>
 *
 */
public class ResumeManager {

    /** 保存種別を保存するためのキーの名前です。 */
    private static final String typeName = "resume_type";

    /** バックアップデータを保存するためのファイルの名前です。 */
    private static final String dataFileName = "resume_manager_data";

    /** 保存種別を保存するためのプリファレンスの名前です。 */
    private static final String typeFileName = "resume_manager";

    /**
     * 復帰後の起動を１度限りとするためのフラグです。<br>
     * アプリケーションを終了（タスクキル）すると、
     * これはfalseの状態にリセットされます。<br>
     */
    private static boolean resumed = false;

    /** 保存データを持たないことを表す値です。 */
    public static final int SAVE_TYPE_NO_RESUME = 99;

    /** 乗換結果画面の情報を表す値です。 */
    public static final int SAVE_TYPE_NORIKAE_RESULT = 10;

    /** 時刻表結果画面の情報を表す値です。 */
    public static final int SAVE_TYPE_JIKOKUHYO_RESULT = 20;

    /** 運行情報画面の情報を表す値です。 */
    public static final int SAVE_TYPE_UNKO_INFO = 30;

    /**
     * 復元に使用可能なIntentを取得します。<br>
     * <br>
     * @param context アプリケーションコンテキスト
     * @return 復元可能なIntent。復元不可の場合はnull
     */
    public static Intent getResumeIntent(Context context) {
        Intent intent = null;
        // After the first call in this process, every call returns null, whatever is saved.
        if (true == resumed) {
            return intent;
        }
        SharedPreferences prefs = context.getSharedPreferences(typeFileName, Context.MODE_PRIVATE);
        // With nothing saved, the default 99 equals SAVE_TYPE_NO_RESUME, so no Intent is built.
        int saveType = prefs.getInt(typeName, 99);
        switch (saveType) {
        case ResumeManager.SAVE_TYPE_NORIKAE_RESULT: {
            intent = new Intent(context, NorikaeResult.class);
            NorikaeResultBean data = new NorikaeResultBean();
            data.setTransit(
                    13
            );
            // The Intent carries only a freshly built bean under the key data; the saved object
            // itself is read separately through getResumeData.
            intent.putExtra("data", data);
            } break;
        case ResumeManager.SAVE_TYPE_JIKOKUHYO_RESULT: {
            intent = new Intent(context, JikokuhyoResult.class);
            JikokuhyoResultBean data = new JikokuhyoResultBean();
            data.setTransitType(
                    13
            );
            intent.putExtra("data", data);
            } break;
        case ResumeManager.SAVE_TYPE_UNKO_INFO: {
            intent = new Intent(context, UnkoInfo.class);
            UnkoInfoBean data = new UnkoInfoBean();
            data.setTransit(
                    13
            );
            intent.putExtra("data", data);
            } break;
        case ResumeManager.SAVE_TYPE_NO_RESUME:
        default:
            break;
        }
        // The flag is set even when no Intent was built, so later calls cannot resume either.
        resumed = true;
        return intent;
    }

    /**
     * 保存されているバックアップデータを取得します。<br>
     * <br>
     * @param context アプリケーションコンテキスト
     * @return 復元データ
     */
    public static Serializable getResumeData(Context context) {
        Serializable data = null;
        File file = context.getFileStreamPath(dataFileName);
        // Without a data file, null is returned and the saved type is left as it is.
        if ((file == null) || (file.exists() == false)) {
            return data;
        }
        ObjectInputStream objis  = null;
        FileInputStream fis = null;
        try {
            fis = context.openFileInput(file.getName());
            objis = new ObjectInputStream(fis);
            // A read or cast failure leaves data null and resets the saved type to
            // SAVE_TYPE_NO_RESUME.
            data = (Serializable) objis.readObject();
        } catch (Exception e) {
            set(context, ResumeManager.SAVE_TYPE_NO_RESUME, "");
        } finally {
            if (objis != null) {
                try { objis.close(); } catch (IOException e) {}
            } else if (fis != null) {
                try { fis.close(); } catch (IOException e) {}
            }
        }
        return data;
    }

    /**
     * 現在の画面の情報を保存します。<br>
     * 復元情報は上書き保存です。<br>
     * <br>
     * @param context   アプリケーションコンテキスト
     * @param saveType  保存種別
     * @param data      保存する情報
     */
    public static void set(Context context, int saveType, Serializable data) {
        SharedPreferences.Editor editor = context.getSharedPreferences(typeFileName, Context.MODE_PRIVATE).edit();
        editor.putInt(typeName, saveType);
        // The type is committed before the data file is written, so a failed write must undo it;
        // the catch does this by calling set again with SAVE_TYPE_NO_RESUME, which returns before
        // writing.
        editor.commit();
        // For SAVE_TYPE_NO_RESUME or null data, only the type is stored; an older data file stays
        // on disk, and getResumeData still returns it.
        if ((saveType == SAVE_TYPE_NO_RESUME) || (data == null)) {
            return;
        }
       ObjectOutputStream objos = null;
        try {
            // MODE_PRIVATE replaces the previous data file, so only the latest saved screen can be
            // restored.
            objos = new ObjectOutputStream(context.openFileOutput(dataFileName, Context.MODE_PRIVATE));
            objos.writeObject(data);
        } catch (Exception e) {
            set(context, ResumeManager.SAVE_TYPE_NO_RESUME, null);
        } finally {
            if (objos != null) {
                try { objos.close(); } catch (IOException e) {}
            }
        }
    }

}
