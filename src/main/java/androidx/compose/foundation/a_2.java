/*
 * Helpers that chain a BackgroundElement or HoverableElement onto the given r through its g
 * method. c delegates to b with K_2.a as the shape.
 */
package androidx.compose.foundation;

import C.l;

import G0.N0_2;

import g0.r;

import n0.C_2;
import n0.K_2;
import n0.P_2;
import androidx.compose.foundation.shape.CornerBasedShape;

public abstract class a_2 {
    public static r a(r modifier, C_2 brush, CornerBasedShape shape, int mask) {
        P_2 resolvedShape = shape;
        // Bit 2 of mask discards the caller's shape for K_2.a. For example, mask 2 ignores shape
        // and mask 0 keeps it.
        if ((mask & 2) != 0) {
            resolvedShape = K_2.a;
        }
        return modifier.g(new BackgroundElement(0L, brush, 1.0f, resolvedShape, N0_2.a, 1));
    }

    public static final r b(r modifier, long color, P_2 shape) {
        return modifier.g(new BackgroundElement(color, null, 1.0f, shape, N0_2.a, 2));
    }

    public static r d(r modifier, l interactionSource) {
        return modifier.g(new HoverableElement(interactionSource));
    }

    public static r c(r modifier, long color) {
        return b(modifier, color, K_2.a);
    }
}
