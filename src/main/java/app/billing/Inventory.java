package app.billing;

import java.util.HashMap;

/**
 * Both maps are raw types; the references are final but their contents stay mutable.
 */
public final class Inventory {

    public final HashMap purchases = new HashMap();
    public final HashMap skuDetails = new HashMap();

    /** The purchases under the name the splash's inventory callback reads. */
    public HashMap getPurchaseMap() {
        return purchases;
    }
}
