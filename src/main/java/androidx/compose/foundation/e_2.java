/*
 * Holds one f1_2 seeded with h0_2.d. a(...) turns an indication into a modifier: null gives o_2.a,
 * an I_2 gives an IndicationModifierElement, and any other indication is deferred through g0.a_2.b
 * with a T_2 tagged 7.
 */
package androidx.compose.foundation;

import A.T_2;

import C.l;

import G0.N0_2;

import U.f1_2;

import g0.o_2;
import g0.r;

import y.I_2;
import y.f0_2;
import y.h0_2;

public abstract class e_2 {
    public static final f1_2 a;

    static {
        f1_2 compositionLocal = new f1_2(h0_2.d);
        a = compositionLocal;
    }

    public static final r a(l interactionSource, f0_2 indication) {
        o_2 modifierCompanion = o_2.a;
        if (indication == null) {
            return modifierCompanion;
        }
        if (indication instanceof I_2) {
            return new IndicationModifierElement(interactionSource, (I_2) indication);
        }
        return g0.a_2.b(modifierCompanion, N0_2.a, new T_2(7, indication, interactionSource));
    }
}
