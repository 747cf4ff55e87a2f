/*
 * Holds an e_2 cache built with 0 and an AtomicReference that starts out null. It also holds a
 * shared DEFAULT_VALUE whose single l entry is built over Object.class with an empty list and
 * X4.c_2(0).
 */
package app.binding;

import L4.l;
import L4.y_2;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import u.e_2;

public final class ProviderRegistry {
    public final e_2 cache = new e_2(0);
    public final AtomicReference pending = new AtomicReference();
    public static final y_2 DEFAULT_VALUE = new y_2(
            Object.class,
            Object.class,
            Object.class,
            Collections.singletonList(
                    new l(Object.class, Object.class, Object.class, Collections.emptyList(), new X4.c_2(0), null)
            ),
            null
    );
}
