/*
 * Returns a starting value chosen by kind: Unit, a U.e_2.C result around false, 0, an empty list,
 * null, a Pair or a map constant, a U.e_2.z result around 0 or -1, a boxed 0.0f, a U.e_2.y result
 * around 17.0f, or a new AnalyticsHolder. Each invoke call evaluates its case again; nothing is
 * cached between calls.
 */
package app.ui.dialog;

import app.data.AnalyticsHolder;
import app.ui.transit.TransitDefaults;

import kotlin.collections.CollectionsKt;

public final class DefaultValueProvider
        implements kotlin.jvm.functions.Function0 {
    public final int kind;

    public DefaultValueProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Kinds 0, 17, 20 and 22 through 27 return Unit; kinds 1, 6, 9, 10, 11, 12, 16 and 21 all
        // wrap Boolean.FALSE the same way.
        switch (kind) {
            case 0:
                return kotlin.Unit.INSTANCE;
            case 1:
                return U.e_2.C(Boolean.FALSE);
            case 2:
                return U.e_2.C(0);
            case 3:
                return U.e_2.C(CollectionsKt.emptyList());
            case 4:
                return U.e_2.z(0);
            case 5:
                // Reading TransitDefaults.DEFAULT makes the JVM initialize TransitDefaults if it
                // has not been initialized already; the case itself returns a plain boxed 0.0f.
                TransitDefaults e = TransitDefaults.DEFAULT;
                return Float.valueOf(0.0f);
            case 6:
                return U.e_2.C(Boolean.FALSE);
            case 7:
                return U.e_2.z(0);
            case 8:
                return U.e_2.z(-1);
            case 9:
                return U.e_2.C(Boolean.FALSE);
            case 10:
                return U.e_2.C(Boolean.FALSE);
            case 11:
                return U.e_2.C(Boolean.FALSE);
            case 12:
                return U.e_2.C(Boolean.FALSE);
            case 13:
                return U.e_2.C(null);
            case 14:
                return U.e_2.C(kotlin.collections.CollectionsKt.emptyList());
            case 15:
                return U.e_2.C(kotlin.TuplesKt.to(2, ""));
            case 16:
                return U.e_2.C(Boolean.FALSE);
            case 17:
                return kotlin.Unit.INSTANCE;
            case 18:
                return U.e_2.z(0);
            case 19:
                // Builds a fresh AnalyticsHolder around the Firebase Analytics instance on every
                // call with kind 19.
                return new AnalyticsHolder(com.google.firebase.analytics.AnalyticsKt.getAnalytics(com.google.firebase.Firebase.INSTANCE));
            case 20:
                return kotlin.Unit.INSTANCE;
            case 21:
                return U.e_2.C(Boolean.FALSE);
            case 22:
                return kotlin.Unit.INSTANCE;
            case 23:
                return kotlin.Unit.INSTANCE;
            case 24:
                return kotlin.Unit.INSTANCE;
            case 25:
                return kotlin.Unit.INSTANCE;
            case 26:
                return kotlin.Unit.INSTANCE;
            case 27:
                return kotlin.Unit.INSTANCE;
            case 28:
                return U.e_2.y(17.0f);
            // Any kind outside 0 to 28, negative ones included, falls through to here and wraps
            // MapConstants.DEFAULT.
            default:
                return U.e_2.C(app.history.MapConstants.DEFAULT);
        }
    }
}
