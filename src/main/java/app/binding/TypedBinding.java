/*
 * Binds a declared type to an implementation type and the k_2 that resolves it. All three fields
 * are final and set in the constructor.
 */
package app.binding;

import J4.k_2;

public final class TypedBinding {
    public final Class type;
    public final Class implType;
    public final k_2 resolver;

    public TypedBinding(Class type, Class implType, k_2 resolver) {
        this.type = type;
        this.implType = implType;
        this.resolver = resolver;
    }
}
