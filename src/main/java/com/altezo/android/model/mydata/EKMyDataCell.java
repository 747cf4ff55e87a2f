/*
 * Base row type for the my-data lists; subclasses set the shared cellType field to one of the six
 * CELL_ constants.
 */
package com.altezo.android.model.mydata;

import java.io.Serializable;

public class EKMyDataCell implements Serializable {
    static final public int CELL_HEADER = 0;
    static final public int CELL_MY_DATA = 1;
    static final public int CELL_RIREKI = 2;
    static final public int CELL_NONE = 3;
    static final public int CELL_PREMIUM = 4;
    static final public int CELL_AD = 5;
    public int cellType;


    /**
     * Returns 6, matching constants 0 through 5; adding a type needs this raised.
     */
    static public int getCellTypeCount() {
        return 6;
    }

}
