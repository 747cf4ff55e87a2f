package com.altezo.android.model.settings;

/**
 * 設定情報詳細セルモデル
 */
public class EKSettingsDetailCell {

    /**
     * セルタイプ定義：ラジオボタン
     */
    static final public int CELL_RADIO = 0;
    /**
     * セルタイプ定義：チェックボックス
     */
    static final public int CELL_CBOX = 1;
    /**
     * セルタイプ定義：テキスト表示
     */
    static final public int CELL_DESCRIPTION = 2;

    /**
     * セルのID(IDX)
     */
    public int id;
    /**
     * セル名
     */
    private String main;
    /**
     * セルのステータス(ラジオ  0 or 1 ボタン チェック 0 or 1 ボックス）
     */
    private int status;
    /**
     * セルのタイプ
     */
    public int cellType;

    /**
     * コンストラクタ
     * @param idx インデックス
     * @param title タイトル
     * @param status ステータス
     */
    public EKSettingsDetailCell(int idx, String title, int status) {
        // Only row index 3 becomes a checkbox cell, and every other index becomes a radio cell. If
        // the row numbering changes, this literal must change with it.
        if (idx == 3) {
            this.cellType = CELL_CBOX;
        } else {

            this.cellType = CELL_RADIO;
        }
        // The status is expected to be 0 or 1 for radio and checkbox cells.
        this.id = idx;
        this.main = title;
        this.status = status;
    }

    /**
     * タイトルの取得
     * @return タイトル
     */
    public String getMain() {
        return this.main;
    }

    /**
     * ステータスの取得
     * @return ステータス
     */
    public int getStatus() {
        return this.status;
    }

    /**
     * コンストラクタ（Descriptionセル用）
     * @param idx インデックス
     * @param title タイトル
     */
    public EKSettingsDetailCell(int idx, String title) {
        this.cellType = CELL_DESCRIPTION;
        this.id = idx;
        this.main = title;
        // A description cell has no on/off state, so its status is set to -1. That keeps it apart
        // from the 0/1 values of radio and checkbox cells.
        this.status = -1;
    }
}
