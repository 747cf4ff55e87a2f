/*
 * Top-level information payload: an updated value held as a long, a status string and the list of
 * Data entries.
 */
package com.altezo.android.model.information;

import java.io.Serializable;
import java.util.List;

public class InformationModel implements Serializable {
    public long updated;
    public String status;
    public List<Data> data;

    public InformationModel(long updated, String status, List<Data> data) {
        this.updated = updated;
        this.status = status;
        this.data = data;
    }
}
