/*
 * Copies a description's value and symbol at construction, so later changes to the description's
 * mutable fields do not reach it.
 */
package app.dimension;

public final class DimensionSnapshot {
    public final String value;
    public final String symbol;

    public DimensionSnapshot(DimensionDescription description) {
        this.value = description.value;
        this.symbol = description.symbol;
    }
}
