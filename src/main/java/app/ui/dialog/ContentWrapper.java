/*
 * Two-argument function that, depending on kind, wraps a LabelTextLambda over text with c0.n_2.c
 * and hands it, together with the content function, to Q.K0_2.m. Every branch has the same early
 * return: when the low two bits of the int argument equal 2 and the composer's E() returns true,
 * it calls R() and does nothing else. Only kinds 0 and 1 have their own cases; every other value,
 * negative ones included, takes the default branch.
 */
package app.ui.dialog;

import app.timetable.select.LabelTextLambda;

public final class ContentWrapper
        implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final kotlin.jvm.functions.Function0 content;
    public final String text;

    public ContentWrapper(kotlin.jvm.functions.Function0 content, String text, int kind) {
        this.kind = kind;
        this.content = content;
        this.text = text;
    }

    @Override
    public final Object invoke(Object composer, Object changedValue) {
        // kind 0 builds LabelTextLambda kind 1, kind 1 builds kind 2, and anything else builds
        // kind 3; for example, kind 7 gives LabelTextLambda(text, 3).
        switch (kind) {
            case 0:
                {
                    U.n_2 currentComposer = (U.n_2) composer;
                    U.r composerImpl;
                    // A flag value of 6 has low bits 2 and may return early; 7 has low bits 3 and
                    // always goes on to build the content.
                    if ((((java.lang.Number) changedValue).intValue() & 3) == 2) {
                        composerImpl = (U.r) currentComposer;
                        if (composerImpl.E()) {
                            composerImpl.R();
                            return kotlin.Unit.INSTANCE;
                        }
		            }

                        // Each branch passes a different fixed integer as the first argument of
                        // c0.n_2.c, along with the composer.
                        c0.m_2 textContent = c0.n_2.c(-138834849, new LabelTextLambda(
                                (String) text,
                        1), currentComposer);
                        Q.K0_2.m(((kotlin.jvm.functions.Function0)content), null, textContent, currentComposer, 510);
            } return kotlin.Unit.INSTANCE;
            case 1:
                {
                    U.n_2 currentComposer = (U.n_2) composer;
                    U.r composerImpl;
                    if ((((java.lang.Number) changedValue).intValue() & 3) == 2) {
                        composerImpl = (U.r) currentComposer;
                        if (composerImpl.E()) {
                            composerImpl.R();
                            return kotlin.Unit.INSTANCE;
                        }
		            }

                        c0.m_2 textContent = c0.n_2.c(-527563670, new LabelTextLambda(
                                (String) text,
                        2), currentComposer);
                        Q.K0_2.m(((kotlin.jvm.functions.Function0)content), null, textContent, currentComposer, 510);
            } return kotlin.Unit.INSTANCE;
            default:
                {
                    U.n_2 currentComposer = (U.n_2) composer;
                    U.r composerImpl;
                    if ((((java.lang.Number) changedValue).intValue() & 3) == 2) {
                        composerImpl = (U.r) currentComposer;
                        if (composerImpl.E()) {
                            composerImpl.R();
                            return kotlin.Unit.INSTANCE;
                        }
		            }

                        c0.m_2 textContent = c0.n_2.c(-116953304, new LabelTextLambda(
                                (String) text,
                        3), currentComposer);
                        Q.K0_2.m(((kotlin.jvm.functions.Function0)content), null, textContent, currentComposer, 510);
            } return kotlin.Unit.INSTANCE;
        }
    }
}
