/*
 * Wraps the Line entries of a route in one Serializable list holder.
 */
package com.altezo.android.model.transit.norikae;

import java.io.Serializable;
import java.util.List;

/**
 * 路線リスト
 */

public class LineList implements Serializable {

    /** 路線 */
    public List<Line> line;

    public LineList(List<Line> line) {
        this.line = line;
    }
}
