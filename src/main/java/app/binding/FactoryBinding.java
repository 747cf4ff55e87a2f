/*
 * Pairs a Class with an l factory. Both fields are final and set once at construction.
 */
package app.binding;

import J4.l;

public final class FactoryBinding {
    public final Class type;
    public final l factory;

    public FactoryBinding(Class type, l factory) {
        this.type = type;
        this.factory = factory;
    }
}
