package com.altezo.android.model.timetable;

/**
 * cell normal
 */
public class EKTimeTableFilterCellNormal extends EKTimeTableFilterCell {

    /**
     * テキスト
     */
    private String  text;
    /**
     * オール
     */
    private boolean isAll = false;
    /**
     * チェックか
     */
    private boolean isCheck = true;

    /**
     * コンストラクタ
     * @param text 文字列
     * @param cellType セルタイプ
     */
    public EKTimeTableFilterCellNormal(int cellType, String text) {
        // The caller supplies the type, expected to be CELL_FIRST, CELL_BOUND_FOR or
        // CELL_TRAIN_KIND. The cell starts checked and with isAll false.
        this.cellType = cellType;
        this.text = text;
    }

    /**
     * コンストラクター
     * @param text テキスト
     * @param cellType セルタイプ
     * @param isAll isAll
     */
    public EKTimeTableFilterCellNormal(int cellType, String text, boolean isAll) {
        // Same as above, but also marks the cell as the "all" entry when isAll is true.
        this.cellType = cellType;
        this.text = text;
        this.isAll = isAll;
    }

    /**
     * テキストの取得
     * @return テキスト
     */
    public String getText() { return text; }

    /**
     * IsAllの取得
     * @return isAll
     */
    public boolean isAll() { return isAll; }

    /**
     * IsCheckの取得
     * @return isCheck
     */
    public boolean isCheck() { return isCheck; }

    /**
     * IsCheckの設定
     * @param check isCheck
     */
    public void setCheck(boolean check) { isCheck = check; }
}
