package com.altezo.android.model.timetable;

/**
 * cell header
 */
public class EKTimeTableFilterCellHeader extends EKTimeTableFilterCell {

    /**
     * タイトル
     */
    private String title;

    /**
     * コンストラクタ
     * @param title タイトル
     */
    public EKTimeTableFilterCellHeader(String title) {
        // The type is always CELL_HEADER, and the title is kept as given.
        this.cellType = CELL_HEADER;
        this.title = title;
    }

    /**
     * タイトルの取得
     * @return タイトル
     */
    public String getTitle() { return title; }
}
