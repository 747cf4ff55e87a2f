/*
 * Serializable summary response: a status string and the list of Result rows, each pairing a line
 * id with its count.
 */
package com.altezo.android.model.mobtwapi.summary;

import java.io.Serializable;
import java.util.List;

public class SummaryModel implements Serializable {
    public String status;
    public List<Result> result;

    public SummaryModel(String status, List<Result> result) {
        this.status = status;
        this.result = result;
    }
}
