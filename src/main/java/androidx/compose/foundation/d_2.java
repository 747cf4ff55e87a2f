/*
 * Chains a FocusableElement onto the modifier when enabled; otherwise it chains g0.o_2.a instead.
 */
package androidx.compose.foundation;

import C.l;

import G0.N0_2;
import G0.o_2;

import g0.r;

public abstract class d_2 {
    public static final r a(r modifier, boolean enabled, l interactionSource) {
        return modifier.g(enabled ? new FocusableElement(interactionSource) : g0.o_2.a);
    }

    static {
        o_2 inspectorInfo = N0_2.a;
        new FocusableKt$FocusableInNonTouchModeElement$1();
    }
}
