/*
 * Three strings, spec, coord and unit, that MaviRouteListModel keeps beside its points.
 */
package com.altezo.android.model.mavi.maviroutelist;

public class Format {
    public String spec;
    public String coord;
    public String unit;

    public Format(String spec, String coord, String unit) {
        this.spec = spec;
        this.coord = coord;
        this.unit = unit;
    }
}
