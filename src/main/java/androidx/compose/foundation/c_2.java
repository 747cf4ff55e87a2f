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
    public static final r a(r modifier, l dragOffsetHolder, f0_2 boxType, boolean z, String str, h_2 peer, Function0 function0) {
        r composedModifier;
        // Indications of this kind go straight into the click element.
        if (boxType instanceof I_2) {
            composedModifier = new ClickableElement(dragOffsetHolder, (I_2) boxType, z, str, peer, function0);
        } else if (boxType == null) {
            composedModifier = new ClickableElement(dragOffsetHolder, null, z, str, peer, function0);
        } else if (dragOffsetHolder != null) {
            composedModifier = e_2.a(dragOffsetHolder, boxType).g(new ClickableElement(dragOffsetHolder, null, z, str, peer, function0));
        } else {
            // With no interaction source, the work is deferred into a composed modifier.
            o_2 modifierCompanion = o_2.a;
            b_2 factory = new b_2(boxType, z, str, peer, function0);
            composedModifier = g0.a_2.b(modifierCompanion, N0_2.a, factory);
        }
        return modifier.g(composedModifier);
    }

    public static r b(r modifier, l dragOffsetHolder, T.e_2 effect, boolean z, h_2 peer, Function0 function0, int i) {
        // Mask bit 4 forces enabled to true, and bit 0x10 drops the peer argument.
        return a(modifier, dragOffsetHolder, effect, (i & 4) != 0 ? true : z, null, (i & 0x10) != 0 ? null : peer, function0);
    }

    public static r c(int i, r modifier, String str, Function0 function0, boolean z) {
        // Bit 1 makes the click enabled by default, and bit 2 clears the label.
        if ((i & 1) != 0) {
            z = true;
        }
        if ((i & 2) != 0) {
            str = null;
        }
        x_2 factory = new x_2(z, str, null, function0);
        return g0.a_2.b(modifier, N0_2.a, factory);
    }

    public static r d(r modifier, l dragOffsetHolder, Function0 function0) {
        return modifier.g(new CombinedClickableElement(dragOffsetHolder, true, null, null, function0, null, null, null));
    }
}
