/*
 * Composable Function2 whose behavior depends on kind. Every branch first skips when the low two
 * bits of the change flags equal 2 and E() returns true. Kind 0 provides a text style derived from
 * the current typography's labelStyle around the wrapped function. Kinds 1, 2 and 3 and the
 * default branch all have the same body: they invoke the wrapped function with the composer and 0
 * when it is non-null, and otherwise emit nothing.
 */
package app.timetable.ui2;

import textstyle.TextStyle2;

import app.routes.ui.AppTypography;
import material.Text;
import material.TypographyLocals;

import runtime.Composer;
import runtime.ComposerImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TabRowLambda implements Function2 {
    public final int kind;
    public final Function2 function;

    public TabRowLambda(Function2 function2, int kind) {
        this.kind = kind;
        this.function = function2;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {

        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) p0;
                int intValue = ((Number) p1).intValue();
                // Skip check: an unchanged call that the composer allows to skip returns Unit
                // without touching the typography.
                if ((intValue & 3) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.E()) {
                        composerImpl.R();
                        return Unit.INSTANCE;
                    }
                }
                // The style comes from the typography provided through
                // TypographyLocals.localTypography and is copied with copyWith before being
                // provided. Unlike the other kinds, function is passed through without a null
                // check.
                Text.provideTextStyle(TextStyle2.copyWith(((AppTypography) ((ComposerImpl) composer).l(TypographyLocals.localTypography)).labelStyle, 0L, 0L, null, null, 0L, 3, 0L, null, null, 16744447), this.function, composer, 0);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) p0;
                int intValue = ((Number) p1).intValue();
                if ((intValue & 3) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.E()) {
                        composerImpl.R();
                        return Unit.INSTANCE;
                    }
                }
                Function2 function2 = this.function;
                // A null function renders nothing, but the call still returns Unit.
                if (function2 != null) {
                    // The wrapped content always receives 0 as its change flags, whatever flags
                    // this call received.
                    function2.invoke(composer, 0);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) p0;
                int intValue = ((Number) p1).intValue();
                if ((intValue & 3) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.E()) {
                        composerImpl.R();
                        return Unit.INSTANCE;
                    }
                }
                // Same body as kind 1: a null function emits nothing, and the wrapped call gets 0
                // as its flags.
                Function2 function2 = this.function;
                if (function2 != null) {
                    function2.invoke(composer, 0);
                }
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) p0;
                int intValue = ((Number) p1).intValue();
                if ((intValue & 3) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.E()) {
                        composerImpl.R();
                        return Unit.INSTANCE;
                    }
                }
                // Same body as kind 1, with 0 passed as the change flags.
                Function2 function2 = this.function;
                if (function2 != null) {
                    function2.invoke(composer, 0);
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) p0;
                int intValue = ((Number) p1).intValue();
                if ((intValue & 3) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.E()) {
                        composerImpl.R();
                        return Unit.INSTANCE;
                    }
                }
                // Any kind above 3 falls through to this branch, which has the same null-checked
                // invocation.
                Function2 function2 = this.function;
                if (function2 != null) {
                    function2.invoke(composer, 0);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
