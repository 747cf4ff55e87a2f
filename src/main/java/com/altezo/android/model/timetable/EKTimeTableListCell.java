package com.altezo.android.model.timetable;

import java.io.Serializable;

/**
 * 時刻表セルモデル
 */
public class EKTimeTableListCell implements Serializable {

    /**
     * セルタイプ
     */
    public int cellType;

    /**
     * セルタイプ：時
     */
    static final public int CELL_HOUR = 0;
    /**
     * セルタイプ：詳細
     */
    static final public int CELL_DETAIL = 1;
    /**
     * セルタイプ：バス詳細
     */
    static final public int CELL_BUS_DETAIL = 2;
    /**
     * セルタイプ：何もない
     */
    static final public int CELL_NONE = 3;
    /**
     * セルタイプ：故障
     */
    static final public int CELL_KOSYO = 4;
    /**
     * セルタイプ：広告
     */
    static final public int CELL_AD = 5;

    /**
     * 時刻表セルモデル
     * @param cellType セルタイプ
     */
    public EKTimeTableListCell(int cellType) { this.cellType = cellType; }

    /**
     * セルタイプの数を取得
     * @return セルタイプの数
     */
    static public int getTypeCount() { return 6; }
}
