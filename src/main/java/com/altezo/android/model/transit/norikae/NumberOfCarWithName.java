/*
 * Holds door position names as a plain string list, the named counterpart of
 * NumberOfCarWithNumberInfo.
 */
package com.altezo.android.model.transit.norikae;

import java.io.Serializable;
import java.util.List;

/**
 * 編成数・ドア位置情報(ドア位置:名称)
 */

public class NumberOfCarWithName implements Serializable {

    /** ドア位置名 */
    public List<String> positionName;

    public NumberOfCarWithName(List<String> positionName) {
        this.positionName = positionName;
    }
}
