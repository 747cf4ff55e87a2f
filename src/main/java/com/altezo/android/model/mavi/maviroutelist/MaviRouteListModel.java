/*
 * Route list result: an error code string, one Format value and a list of Point values, all set
 * once by the constructor.
 */
package com.altezo.android.model.mavi.maviroutelist;

import java.util.List;

public class MaviRouteListModel {
    public String errorCode;
    public Format format;
    public List<Point> points;

    public MaviRouteListModel(String errorCode, Format format
            , List<Point> points) {
        this.errorCode = errorCode;
        this.format = format;
        this.points = points;
    }
}
