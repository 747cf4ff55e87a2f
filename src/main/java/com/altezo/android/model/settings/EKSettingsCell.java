/*
 * Holds one row of the settings list: an integer row id, which callers compare with the IDX_
 * constants, a main title, a sub text that carries the current value, and a cell type. The IDX_
 * constants run from 0 to 15 with no gaps. Every instance keeps cellType at CELL_SETTING, because
 * no constructor argument sets it.
 */
package com.altezo.android.model.settings;

/**
 * 設定情報セルモデル
 */
public class EKSettingsCell {

    /**
     * セルタイプ定義：設定
     */
    static final public int CELL_SETTING = 0;

    /**
     * 設定行インデックス定義：表示優先
     */
    static final public int IDX_DISPLAY_PRIORITY = 0;
    /**
     * 設定行インデックス定義：検索数
     */
    static final public int IDX_SEARCH_NUM = 1;
    /**
     * 設定行インデックス定義：歩く速度優先
     */
    static final public int IDX_WALK_SPEED_PRIORITY = 2;
    /**
     * 設定行インデックス定義：乗り物優先
     */
    static final public int IDX_TRANSPORTATION_PRIORITY = 3;
    /**
     * 設定行インデックス定義：航空会社
     */
    static final public int IDX_AIRLINES = 4;
    /**
     * 設定行インデックス定義：料金・空席優先
     */
    static final public int IDX_SEAT_PRICE_PRIORITY = 5;
    /**
     * 設定行インデックス定義：経由
     */
    static final public int IDX_SEARCH_VIA = 6;
    /**
     * 設定行インデックス定義：所要時間
     */
    static final public int IDX_TIME_REQUIRED = 7;
    /**
     * 設定行インデックス定義：おまかせ
     */
    static final public int IDX_OMAKASE = 8;
    /**
     * 設定行インデックス定義：通勤登録
     */
    static final public int IDX_COMMUTER_REGIST = 9;
    /**
     * 設定行インデックス定義：IC乗車券設定
     */
    static final public int IDX_IC_TICKET = 10;
    /**
     * 設定行インデックス定義：ヒント
     */
    static final public int IDX_HINT = 11;

    /**
     * 設定行インデックス定義：シェイク
     */
    static final public int IDX_SHAKE = 12;
    /**
     * 設定行インデックス定義：プッシュ
     */
    static final public int IDX_PUSH = 13;
    /**
     * 設定行インデックス定義：FCMプッシュ
     */
    static final public int IDX_FCM_PUSH = 14;

    /**
     * 設定行インデックス定義：経路概要
     */
    static final public int IDX_DISPLAY_SUMMARY = 15;

    /**
     * セルのID(IDX)
     */
    public int id;
    /**
     * メインのタイトル
     */
    public String main;
    /**
     * サブのタイトル
     */
    public String sub;
    /**
     * セルのタイプ
     */
    public int cellType = CELL_SETTING;

    /**
     * コンストラクタ
     * @param id インデックス
     * @param title タイトル
     * @param value 値
     */
    public EKSettingsCell(int id, String title, String value) {
        // The id is stored without a range check, so a value outside 0 to 15 matches no IDX_
        // constant.
        this.id = id;
        // The title becomes the main text and the value becomes the sub text, each stored as
        // given, null included.
        this.main = title;
        this.sub = value;
    }

}
