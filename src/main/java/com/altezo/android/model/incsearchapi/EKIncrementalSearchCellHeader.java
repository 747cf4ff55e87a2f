/*
 * A header row whose title joins a candidate count with a station or bus stop label.
 */
package com.altezo.android.model.incsearchapi;

public class EKIncrementalSearchCellHeader extends EKIncrementalSearchCell {

    public static final int HEADER_STATION = 0;
    public static final int HEADER_BUS = 1;

    public String title;

    public EKIncrementalSearchCellHeader(int num, boolean more, int type) {
        cellType = CELL_HEADER;
        String countTitle = "";

        // For num 12 and more true this gives (12件以上); with more false it gives (12件).
        String cnt = "(" + num + "件" + (more ? "以上" : "") + ")";

        switch (type) {
            case HEADER_BUS:
                countTitle = "バス停候補" + cnt;
                break;
            case HEADER_STATION:
                countTitle = "駅候補" + cnt;
                break;
            // Any other type yields an empty title, dropping the count as well as the label.
            default:
                countTitle = "";
                break;
        }

        title = countTitle;
    }
}
