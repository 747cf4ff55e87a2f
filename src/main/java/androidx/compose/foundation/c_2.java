/*
 * Builds clickable modifiers and chains each result onto the receiver with g. Method a chooses how
 * to attach the indication and the click handling. b and c take default values from mask bits, and
 * d builds a CombinedClickableElement with enabled set to true.
 */
package androidx.compose.foundation;

import C.l;

import G0.N0_2;

import M0.h_2;

import g0.o_2;
import g0.r;

import kotlin.jvm.functions.Function0;

import y.I_2;
import y.f0_2;
import y.x_2;

public abstract class c_2 {
    public static final r a(r modifier, l interactionSource, f0_2 indication, boolean enabled, String onClickLabel, h_2 role, Function0 onClick) {
        r composedModifier;
        // An I_2 indication goes straight into ClickableElement, so a single element does both
        // jobs.
        if (indication instanceof I_2) {
            composedModifier = new ClickableElement(interactionSource, (I_2) indication, enabled, onClickLabel, role, onClick);
        } else if (indication == null) {
            composedModifier = new ClickableElement(interactionSource, null, enabled, onClickLabel, role, onClick);
        } else if (interactionSource != null) {
            composedModifier = e_2.a(interactionSource, indication).g(new ClickableElement(interactionSource, null, enabled, onClickLabel, role, onClick));
        } else {
            // With neither a source nor an I_2, building is deferred to g0.a_2.b through a b_2
            // that captures the indication and click settings but not the interactionSource.
            o_2 modifierCompanion = o_2.a;
            b_2 factory = new b_2(indication, enabled, onClickLabel, role, onClick);
            composedModifier = g0.a_2.b(modifierCompanion, N0_2.a, factory);
        }
        return modifier.g(composedModifier);
    }

    public static r b(r modifier, l interactionSource, T.e_2 indication, boolean enabled, h_2 role, Function0 onClick, int mask) {
        // Mask bit 4 forces enabled to true, and bit 0x10 drops the role argument.
        return a(modifier, interactionSource, indication, (mask & 4) != 0 ? true : enabled, null, (mask & 0x10) != 0 ? null : role, onClick);
    }

    public static r c(int mask, r modifier, String onClickLabel, Function0 onClick, boolean enabled) {
        // Bit 1 forces enabled to true and bit 2 clears the label. For example, mask 3 gives
        // enabled true with a null label.
        if ((mask & 1) != 0) {
            enabled = true;
        }
        if ((mask & 2) != 0) {
            onClickLabel = null;
        }
        x_2 factory = new x_2(enabled, onClickLabel, null, onClick);
        return g0.a_2.b(modifier, N0_2.a, factory);
    }

    public static r d(r modifier, l interactionSource, Function0 onClick) {
        return modifier.g(new CombinedClickableElement(interactionSource, true, null, null, onClick, null, null, null));
    }
}
