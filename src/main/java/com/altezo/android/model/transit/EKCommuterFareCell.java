/*
 * Base for commuter-fare rows; subclasses set cellType to one of the CELL_ values.
 */
package com.altezo.android.model.transit;

import java.io.Serializable;

@SuppressWarnings("serial")
public class EKCommuterFareCell implements Serializable {

    public final static int CELL_HEADER = 0;
    public final static int CELL_FARE = 1;
    public final static int CELL_ADVICE = 2;
    public final static int CELL_AD = 3;

    public int cellType;

    /**
     * Matches the four CELL_ constants, 0 to 3; raise it with any new type.
     */
    public static int getTypeCount() {
        return 4;
    }
}
