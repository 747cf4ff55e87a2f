/*
 * Row carrying only a title string, used for header, premium and empty-list rows in the route,
 * timetable and transit models.
 */
package com.altezo.android.model.mydata;

public class EKMyDataCellDefault extends EKMyDataCell {
    private String title;

    public EKMyDataCellDefault(String title, int cellType) {
        this.cellType = cellType;
        this.title = title;
    }

    public String getTitle() {
        return title;
    }


}
