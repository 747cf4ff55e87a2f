/*
 * Composable content for a fixed index. Each invoke either skips the group or passes
 * x0.c_2.M(index, composer, 0) as the first argument to y_2.q, using the same composer.
 */
package app.content;

import U.n_2;
import U.r;

import app.compose.theme.y_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IndexedContent implements Function2 {
    public final int index;

    public IndexedContent(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        r composerImpl;
        n_2 composer = (n_2) obj;
        // Skip the group when nothing changed and the composer allows skipping.
        if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (r) composer).E()) {
            composerImpl.R();
        } else {
            y_2.q(x0.c_2.M(this.index, composer, 0), null, null, null, null, 0.0f, null, composer, 48, 124);
        }
        return Unit.INSTANCE;
    }
}
