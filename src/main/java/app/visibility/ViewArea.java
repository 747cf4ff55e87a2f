/*
 * Pairs a visible area with a total area; note that the constructor takes the visible area first.
 */
package app.visibility;

public final class ViewArea {
    public final double totalArea;
    public final double visibleArea;

    public ViewArea(double visibleArea, double totalArea) {
        this.visibleArea = visibleArea;
        this.totalArea = totalArea;
    }
}
