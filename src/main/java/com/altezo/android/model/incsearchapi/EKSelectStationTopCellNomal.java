/*
 * A row that carries only a title string beside the cell type the caller supplies.
 */
package com.altezo.android.model.incsearchapi;

public class EKSelectStationTopCellNomal extends EKSelectStationTopCell {

    private String title;

    public EKSelectStationTopCellNomal(String title, int cellType) {
        super();
        this.cellType = cellType;
        this.title = title;
    }

    public String getTitle() {
        return this.title;
    }
}
