/*
 * Wraps the list of apply-term category strings so it can be carried as one Serializable value.
 */
package com.altezo.android.model.transit.norikae;

import java.io.Serializable;
import java.util.List;

/**
 * 適用期間区分リスト
 */

public class ApplyTermList implements Serializable {

    /** 適用期間区分 */
    public List<String> applyTerm;

    public ApplyTermList(List<String> applyTerm) {
        this.applyTerm = applyTerm;
    }
}
