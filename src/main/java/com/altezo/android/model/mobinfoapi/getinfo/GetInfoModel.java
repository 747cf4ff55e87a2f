/*
 * Response wrapper for this package: an updated long, a status string and the getinfo Data list,
 * none of it Serializable.
 */
package com.altezo.android.model.mobinfoapi.getinfo;

import java.util.List;

public class GetInfoModel {
    public long updated;
    public String status;
    public List<Data> data;

    public GetInfoModel(long updated, String status, List<Data> data) {
        this.updated = updated;
        this.status = status;
        this.data = data;
    }
}
