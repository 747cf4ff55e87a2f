package com.altezo.android.model.settings;

import android.content.Context;
import android.util.SparseArray;
import android.util.SparseIntArray;

import java.util.ArrayList;

/**
 * 設定情報詳細リストモデル
 */
public class EKSettingsTransitDetailModel {

    /**
     * セルの選ばれた詳細
     */
    private SparseArray<String> mapSelectSetting = new SparseArray<>();
    /**
     * セルの位置
     */
    private SparseIntArray mapSettingNum = new SparseIntArray();
    /**
     * チェックボックスの状態
     */
    private ArrayList<Boolean> settingCbox = new ArrayList<>();
    /**
     * 設定
     */
    private Integer settingRadio = 0;
    /**
     * 設定値
     */
    private Integer settingNonCbox;

    /**
     * モデルデータ
     */
    private ArrayList<EKSettingsDetailCell> list = new ArrayList<>();
    /**
     * コンテキスト
     */
    private Context context;

    /**
     * セルID
     */
    private int id;

    /**
     * コンストラクタ
     * @param context コンテキスト
     * @param id ID
     * @param list リスト
     */
    public EKSettingsTransitDetailModel(Context context, int id, ArrayList<EKSettingsDetailCell> list) {
        // The list is stored as given, not copied. Changes the caller makes to it later show
        // through get() and size().
        this.context = context;
        this.id = id;
        this.list = list;
    }

    /**
     * 取得
     * @param num 行番号
     * @return セル
     */
    public EKSettingsDetailCell get(int num) {
        // Throws IndexOutOfBoundsException when num is outside 0 to size()-1.
        return list.get(num);
    }

    /**
     * IDを取得
     * @return ID
     */
    public int getId() { return id; }

    /**
     * サイズを取得
     * @return サイズ
     */
    public int size() {
        return list.size();
    }
}
