/*
 * Row for the my-data top list: one of four CELL_ types (point, transit, timetable, traffic), a
 * main text and an image id, all set at construction and only read through getters afterwards.
 */
package com.altezo.android.model.mydata;

import java.io.Serializable;

public class EKMyDataTopListCell implements Serializable {
    static public final int CELL_POINT = 0;
    static public final int CELL_TRANSIT = 1;
    static public final int CELL_TIMETABLE = 2;
    static public final int CELL_TRAFFIC = 3;

    private int cellType;
    private int imageId;
    private String mainText;

    /**
     * Argument order differs from field order: cellType, then mainText, then imageId.
     */
    public EKMyDataTopListCell(int cellType, String mainText, int imageId) {
        this.cellType = cellType;
        this.mainText = mainText;
        this.imageId = imageId;
    }

    public int getCellType() {
        return cellType;
    }

    public String getMainText() {
        return mainText;
    }

    public int getImageId() {
        return imageId;
    }


}
