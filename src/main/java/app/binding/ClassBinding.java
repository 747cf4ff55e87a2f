/*
 * Pairs a Class with its c_2. Both fields are final and set only in the constructor.
 */
package app.binding;

import J4.c_2;

public final class ClassBinding {
    public final Class type;
    public final c_2 resolver;

    public ClassBinding(Class type, c_2 resolver) {
        this.type = type;
        this.resolver = resolver;
    }
}
