/*
 * One summary row: a count and a line id, both kept as strings; SummaryModel lists these.
 */
package com.altezo.android.model.mobtwapi.summary;

import java.io.Serializable;

public class Result implements Serializable {
    public String count;
    public String lineId;

    public Result(String count, String lineId) {
        this.count = count;
        this.lineId = lineId;
    }
}
