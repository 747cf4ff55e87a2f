/*
 * Holds door position numbers as a list of strings, so callers must parse each entry to use it as
 * a number.
 */
package com.altezo.android.model.transit.norikae;

import java.io.Serializable;
import java.util.List;

/**
 * 編成数・ドア位置情報(ドア位置:番号)
 */

public class NumberOfCarWithNumberInfo implements Serializable {

    /** ドア位置番号 */
    public List<String> positionNumber;

    public NumberOfCarWithNumberInfo(List<String> positionNumber) {
        this.positionNumber = positionNumber;
    }
}
