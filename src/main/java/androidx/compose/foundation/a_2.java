package androidx.compose.foundation;

import C.l;

import G0.N0_2;

import g0.r;

import n0.C_2;
import n0.K_2;
import n0.P_2;
import androidx.compose.foundation.shape.CornerBasedShape;

public abstract class a_2 {
    /**
     * When bit 2 of the mask is set, the given shape is replaced by the default shape.
     */
    public static r a(r modifier, C_2 customLayoutCondition, CornerBasedShape buttonShape, int i) {
        P_2 counterToken = buttonShape;
        if ((i & 2) != 0) {
            counterToken = K_2.a;
        }
        return modifier.g(new BackgroundElement(0L, customLayoutCondition, 1.0f, counterToken, N0_2.a, 1));
    }

    public static final r b(r modifier, long j, P_2 counterToken) {
        // The final argument 2 selects a plain colour background, with no brush.
        return modifier.g(new BackgroundElement(j, null, 1.0f, counterToken, N0_2.a, 2));
    }

    public static r d(r modifier, l dragOffsetHolder) {
        return modifier.g(new HoverableElement(dragOffsetHolder));
    }

    public static r c(r modifier, long j) {
        // A colour background with the default shape.
        return b(modifier, j, K_2.a);
    }
}
