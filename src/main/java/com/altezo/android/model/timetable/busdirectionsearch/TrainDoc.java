/*
 * Forms the root of a bus direction search result: a status, the search Condition, the companies,
 * and the lines with their directions. The CompanyList type is shared with the multi-timetable
 * package, so both result roots describe companies the same way.
 */
package com.altezo.android.model.timetable.busdirectionsearch;

import com.altezo.android.model.timetable.busmultitimetable.CompanyList;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TrainDoc implements Serializable{
    /**
     * Gson fills this from JSON key "A" rather than from the field name.
     */
    @SerializedName("A")
    public StatusInfo statusInfo;
    public Condition condition;
    public CompanyList companyList;
    public LineList lineList;

    public TrainDoc(StatusInfo statusInfo, Condition condition, CompanyList companyList, LineList lineList){
        this.statusInfo = statusInfo;
        this.condition = condition;
        this.companyList = companyList;
        this.lineList = lineList;
    }

    public class StatusInfo implements Serializable{
        public String status;

        public StatusInfo(String status){
            this.status = status;
        }
    }
}
