package com.altezo.android.model.timetable;

import java.io.Serializable;

/**
 * 時刻表選択セルモデル
 */
public class EKTimeTableDirectionCell implements Serializable {

    /**
     * セルのタイプ
     */
    public int cellType;

    /**
     * セルタイプ：路線
     */
    static final public int CELL_LINE = 0;
    /**
     * セルタイプ：方向
     */
    static final public int CELL_DIRECTION = 1;
}
