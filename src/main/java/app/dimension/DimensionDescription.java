/*
 * Holds a value string and a symbol under a fixed kind. toDimension builds a layout dimension from
 * the value. Kind 3 makes equality, hashing and printing treat the object as a value and symbol
 * pair that equals any SendResult with matching first and second. Other kinds keep identity
 * behaviour.
 */
package app.dimension;

import android.util.Log;

import java.util.Objects;

import layout.DimensionFactory;
import layout.LayoutDimension;
import pair.SendResult;

public final class DimensionDescription {
    public final int kind;
    public String value;
    public String symbol;

    public DimensionDescription(String value, String symbol, int kind) {
        this.kind = kind;

        this.value = value;
        this.symbol = symbol;
    }

    /**
     * Value and symbol start null, so toDimension falls back to "wrap" until value is assigned.
     */
    public DimensionDescription(int kind) {
        this.kind = kind;
    }

    public LayoutDimension toDimension() {
        if (value != null) {
            return DimensionFactory.create(value);
        } else {
            Log.e("CCL", "DimensionDescription: Null value & symbol for " + symbol + ". Using WrapContent.");
            return DimensionFactory.create("wrap");
        }
    }

    // Kind 3 compares as a pair of value and symbol.
    @Override
    public boolean equals(Object o) {
        switch (kind) {
            case 3: return o instanceof SendResult
                    && Objects.equals(((SendResult) o).first, value)
                    && Objects.equals(((SendResult) o).second, symbol);
            default: return super.equals(o);
        }
    }

    @Override
    public int hashCode() {
        switch (kind) {
            // A null part hashes as 0, so both null gives 0, as does an equal non-null value and
            // symbol, because x ^ x is 0.
            case 3: return (value == null ? 0 : value.hashCode()) ^ (symbol == null ? 0 : symbol.hashCode());
            default: return super.hashCode();
        }
    }

    @Override
    public String toString() {
        switch (kind) {
            case 3: return "Pair{" + value + " " + symbol + "}";
            default: return super.toString();
        }
    }
}
