/*
 * Row type for the traffic my-data list, separate from EKMyDataCell and with its own five CELL_
 * constants. A row carries either a message string or a line map, depending on which constructor
 * built it.
 */
package com.altezo.android.model.mydata;

import java.io.Serializable;
import java.util.HashMap;

public class EKMyDataTrafficCell implements Serializable {
    static final public int CELL_HEADER = 0;
    static final public int CELL_MY_DATA = 1;
    static final public int CELL_NONE = 2;
    static final public int CELL_PREMIUM = 3;
    static final public int CELL_AD = 4;
    private int cellType;
    private String message;
    private HashMap<String, String> line;

    /**
     * Package-private, so rows are created inside this package, as EKMyDataTrafficModel does.
     */
    EKMyDataTrafficCell(int cellType, String message) {
        this.cellType = cellType;
        this.message = message;
    }

    /**
     * Map rows are always CELL_MY_DATA and leave message null; message rows leave line null.
     */
    EKMyDataTrafficCell(HashMap<String, String> h_map) {
        this.cellType = EKMyDataTrafficCell.CELL_MY_DATA;
        this.line = h_map;
        // マイデータだけ
    }

    /**
     * Returns 5 for constants 0 through 4.
     */
    static public int getCellTypeCount() {
        return 5;
    }

    public int getCellType() {
        return cellType;
    }

    public String getMessage() {
        return message;
    }

    public HashMap<String, String> getLine() {
        return line;
    }


}
