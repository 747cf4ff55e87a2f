package com.altezo.android.model.timetable;

import java.io.Serializable;

/**
 * セルモデル
 */
public class EKTimeTableFilterCell implements Serializable {

    /**
     * セルタイプ
     */
    public int cellType;

    /**
     * セルタイプ：ヘッダ
     */
    static final public int CELL_HEADER = 0;
    /**
     * セルタイプ：先頭
     */
    static final public int CELL_FIRST = 1;
    /**
     * セルタイプ：行き先
     */
    static final public int CELL_BOUND_FOR = 2;
    /**
     * セルタイプ：種別
     */
    static final public int CELL_TRAIN_KIND = 3;

    /**
     * セルタイプの数の取得
     * @return セルタイプの数
     */
    static public int getTypeCount() { return 4; }
}
