/*
 * Implements a two-argument function whose first argument is cast to ComposerImpl and second to
 * Number, and dispatches on the kind field to one of fourteen branches (cases 0 to 12 plus
 * default). Every branch keeps the same order of composer calls. First comes an early return when
 * the low two bits of the second argument equal 2 and impl.E() is true. Then impl.Y gets a
 * per-branch constant, an action object is taken from impl.N() or newly built around the state
 * field, and impl.r(false) follows. The resulting Function0 reaches y_2.q, n1_2.a or a_2.d, either
 * through a modifier builder or, in case 3, directly, and every path returns Unit.INSTANCE.
 */
package app.compose.ui;

import app.timetable.ui.NavigateAction;

import text.ComposeUtils;

import app.beltatix.NavigationAction;

import D4.a_2;

import Q.n1_2;

import U.m_2;
import U.Composer;
import U.ComposerImpl;

import app.compose.theme.y_2;

import g0.o_2;
import g0.Modifier;

import n0.t_2;

import p3.s_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import s0.Painter;
import x0.c_2;

// Each kind renders a back or close control whose click runs the matching cached navigation action.
public final class IconContentLambda implements Function2 {
    /**
     * Chooses the branch in invoke. Values 0 to 12 have their own case, and any other value,
     * including a negative one, falls to the default branch.
     */
    public final int kind;
    /**
     * Each branch passes this to impl.i, and each newly built NavigateAction or NavigationAction
     * captures it, so this is the object whose impl.i result decides whether a fresh action is
     * built.
     */
    public final s_2 state;

    /**
     * The parameter order (state, kind) is the reverse of the field order, so callers must pass
     * the state first and the branch selector second.
     */
    public IconContentLambda(s_2 state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    /**
     * Neither argument is type-checked. arg0 must be a ComposerImpl and arg1 a Number, or a
     * ClassCastException is thrown before anything is drawn.
     */
    @Override
    public final Object invoke(Object arg0, Object arg1) {
        // kind is final, so a given instance takes the same branch on every call.
        switch (this.kind) {
            // Close icon with NavigateAction code 9. This is the only branch that passes an
            // explicit colour and draws through n1_2.a instead of y_2.q, with its modifier built
            // by androidx.compose.foundation.c_2.c.
            case 0: {
                Composer composer = (Composer) arg0;
                // Only the low two bits of arg1 are tested, and every branch opens with this same
                // check. For arg1 = 6, 6 & 3 = 2, so impl.E() is consulted; if it is true,
                // impl.R() runs and the branch returns without drawing. For arg1 = 7, 7 & 3 = 3,
                // so drawing always proceeds.
                if ((((Number) arg1).intValue() & 3) == 2) {
                    ComposerImpl impl = (ComposerImpl) composer;
                    if (impl.E()) {
                        impl.R();
                        return Unit.INSTANCE;
                    }
                }
                // The painter is loaded before impl.Y, whereas cases 1 and 9 to 12 load it inside
                // the y_2.q argument list after impl.r(false). Moving it changes the order of
                // composer calls.
                Painter painter = c_2.M(com.altezo.android.R.drawable.ic_close_2, composer, 0);
                // t_2.i is read once here and handed to n1_2.a; no other branch supplies a colour.
                long color = t_2.i;
                o_2 companion = o_2.a;
                ComposerImpl impl = (ComposerImpl) composer;
                // Each of the fourteen branches passes a different constant here, and in every
                // branch only the action lookup sits between this call and impl.r(false).
                impl.Y(460179889);
                s_2 controller = this.state;
                // This is evaluated before impl.N(), and both calls run on every pass that gets
                // this far, whatever their results.
                boolean changed = impl.i(controller);
                Object type = m_2.a;
                Object type1 = impl.N();
                // A new action is built and handed to impl.i0 only when impl.i reported true or
                // impl.N() returned the very object m_2.a (a reference comparison). Otherwise the
                // object returned by impl.N() is reused unchanged.
                if (changed || type1 == type) {
                    // The new action captures this.state with the code 9. Since the field is
                    // final, a given instance always supplies the same controller to impl.i and to
                    // the action.
                    NavigateAction action = new NavigateAction(controller, 9);
                    type1 = action;
                    impl.i0(action);
                }
                // On the reuse path the object from impl.N() is cast without a check, so it must
                // already be a Function0 or this line throws ClassCastException.
                Function0 function0 = (Function0) type1;
                // This follows the lookup in every branch and comes before the modifier and
                // drawing calls, so those calls are never placed between impl.Y and this call.
                impl.r(false);
                // The cached Function0 becomes the click handler here, and (int) 7L is simply the
                // int 7 passed as the first argument.
                Modifier modifier = androidx.compose.foundation.c_2.c(
                    ((int) 7L),
                    companion,
                    null,
                    function0,
                    false);
                // The integers 3120 and 0 are fixed and passed after the composer; only this
                // branch draws through n1_2.a.
                n1_2.a(painter, modifier, color, impl, 3120, 0);
                break;
            }
            // Close icon with NavigateAction code 11, routed through ComposeUtils.clickable and
            // y_2.q with no explicit colour.
            case 1: {
                Composer composer = (Composer) arg0;
                if ((((Number) arg1).intValue() & 3) == 2) {
                    if (((ComposerImpl) composer).E()) {
                        ((ComposerImpl) composer).R();
                        return Unit.INSTANCE;
                    }
                }
                // No painter is loaded before impl.Y in this branch; the icon is fetched inside
                // the y_2.q argument list once the lookup has finished.
                o_2 companion = o_2.a;
                int intValue = 1972590624;
                ComposerImpl impl = (ComposerImpl) composer;
                impl.Y(intValue);
                s_2 controller = this.state;
                boolean changed = impl.i(controller);
                Object type = m_2.a;
                Object type1 = impl.N();
                if (changed || type1 == type) {
                    NavigateAction action = new NavigateAction(controller, 11);
                    type1 = action;
                    impl.i0(action);
                }
                Function0 function0 = (Function0) type1;
                impl.r(false);
                // The leading 3 and the trailing false are the same in every
                // ComposeUtils.clickable call in this class; only the handler changes.
                Modifier modifier = ComposeUtils.clickable(3, companion, function0, false);
                int p1 = 120;
                // The icon is the first argument evaluated, so its composer calls come after
                // impl.r(false). The null slots, 0.0f, 48 and p1 = 120 are identical in every
                // y_2.q call here.
                y_2.q(
                    c_2.M(com.altezo.android.R.drawable.ic_close_2, composer, 0),
                    null,
                    modifier,
                    null,
                    null,
                    0.0f,
                    null,
                    impl,
                    48,
                    p1);
                break;
            }
            // Back-arrow icon with NavigateAction code 14. It differs from case 1 in the icon and
            // in loading the painter before impl.Y.
            case 2: {
                Composer composer = (Composer) arg0;
                if ((((Number) arg1).intValue() & 3) == 2) {
                    ComposerImpl impl = (ComposerImpl) composer;
                    if (impl.E()) {
                        impl.R();
                        return Unit.INSTANCE;
                    }
                }
                Painter painter = c_2.M(com.altezo.android.R.drawable.ic_arrow_left, composer, 0);
                o_2 companion = o_2.a;
                ComposerImpl impl = (ComposerImpl) composer;
                impl.Y(-399362913);
                s_2 controller = this.state;
                boolean changed = impl.i(controller);
                Object type = m_2.a;
                Object type1 = impl.N();
                if (changed || type1 == type) {
                    NavigateAction action = new NavigateAction(controller, 14);
                    type1 = action;
                    impl.i0(action);
                }
                Function0 function0 = (Function0) type1;
                impl.r(false);
                // The same fixed 3 and false as in the other clickable calls wrap the code-14
                // handler.
                Modifier modifier = ComposeUtils.clickable(3, companion, function0, false);
                int p1 = 120;
                y_2.q(
                    painter,
                    null,
                    modifier,
                    null,
                    null,
                    0.0f,
                    null,
                    impl,
                    48,
                    p1);
                break;
            }
            // Draws no icon itself. The cached action goes straight to a_2.d together with false,
            // the composer, 0 and 1, with no modifier built.
            case 3: {
                Composer composer = (Composer) arg0;
                if ((((Number) arg1).intValue() & 3) == 2) {
                    ComposerImpl impl = (ComposerImpl) composer;
                    if (impl.E()) {
                        impl.R();
                        return Unit.INSTANCE;
                    }
                }
                int intValue = 1163295090;
                ComposerImpl impl = (ComposerImpl) composer;
                impl.Y(intValue);
                s_2 controller = this.state;
                boolean changed = impl.i(controller);
                Object type = m_2.a;
                Object type1 = impl.N();
                if (changed || type1 == type) {
                    NavigateAction action = new NavigateAction(controller, 16);
                    type1 = action;
                    impl.i0(action);
                }
                Function0 function0 = (Function0) type1;
                impl.r(false);
                int mask = 1;
                // The mask value 1 and the preceding 0 are fixed, so a_2.d receives the same flags
                // on every render of this branch.
                a_2.d(false, function0, impl, 0, mask);
                break;
            }
            // Back-arrow icon with NavigateAction code 17. Cases 4 and 5 differ only in the impl.Y
            // constant and the action code (17 versus 18).
            case 4: {
                Composer composer = (Composer) arg0;
                if ((((Number) arg1).intValue() & 3) == 2) {
                    if (((ComposerImpl) composer).E()) {
                        ((ComposerImpl) composer).R();
                        return Unit.INSTANCE;
                    }
                }
                Painter painter = c_2.M(com.altezo.android.R.drawable.ic_arrow_left, composer, 0);
                o_2 companion = o_2.a;
                int intValue = -1499007319;
                ComposerImpl impl = (ComposerImpl) composer;
                impl.Y(intValue);
                s_2 controller = this.state;
                boolean changed = impl.i(controller);
                Object type = m_2.a;
                Object type1 = impl.N();
                if (changed || type1 == type) {
                    NavigateAction action = new NavigateAction(controller, 17);
                    type1 = action;
                    impl.i0(action);
                }
                Function0 function0 = (Function0) type1;
                impl.r(false);
                Modifier modifier = ComposeUtils.clickable(3, companion, function0, false);
                int p1 = 120;
                y_2.q(
                    painter,
                    null,
                    modifier,
                    null,
                    null,
                    0.0f,
                    null,
                    impl,
                    48,
                    p1);
                break;
            }
            // Back-arrow icon with NavigateAction code 18, otherwise shaped like case 4.
            case 5: {
                Composer composer = (Composer) arg0;
                if ((((Number) arg1).intValue() & 3) == 2) {
                    if (((ComposerImpl) composer).E()) {
                        ((ComposerImpl) composer).R();
                        return Unit.INSTANCE;
                    }
                }
                Painter painter = c_2.M(com.altezo.android.R.drawable.ic_arrow_left, composer, 0);
                o_2 companion = o_2.a;
                int intValue = -701492851;
                ComposerImpl impl = (ComposerImpl) composer;
                impl.Y(intValue);
                s_2 controller = this.state;
                boolean changed = impl.i(controller);
                Object type = m_2.a;
                Object type1 = impl.N();
                if (changed || type1 == type) {
                    NavigateAction action = new NavigateAction(controller, 18);
                    type1 = action;
                    impl.i0(action);
                }
                Function0 function0 = (Function0) type1;
                impl.r(false);
                Modifier modifier = ComposeUtils.clickable(3, companion, function0, false);
                int p1 = 120;
                y_2.q(
                    painter,
                    null,
                    modifier,
                    null,
                    null,
                    0.0f,
                    null,
                    impl,
                    48,
                    p1);
                break;
            }
            // Close icon with NavigateAction code 29, wrapped by ComposeUtils.simpleClickable,
            // which takes only the base modifier and the handler, without the 3 and false that
            // clickable receives.
            case 6: {
                Composer composer = (Composer) arg0;
                if ((((Number) arg1).intValue() & 3) == 2) {
                    ComposerImpl impl = (ComposerImpl) composer;
                    if (impl.E()) {
                        impl.R();
                        return Unit.INSTANCE;
                    }
                }
                Painter painter = c_2.M(com.altezo.android.R.drawable.ic_close_2, composer, 0);
                o_2 companion = o_2.a;
                ComposerImpl impl = (ComposerImpl) composer;
                impl.Y(-968602877);
                s_2 controller = this.state;
                boolean changed = impl.i(controller);
                Object type = m_2.a;
                Object type1 = impl.N();
                if (changed || type1 == type) {
                    NavigateAction action = new NavigateAction(controller, 29);
                    type1 = action;
                    impl.i0(action);
                }
                Function0 function0 = (Function0) type1;
                impl.r(false);
                // This is one of only two branches, with default, that use simpleClickable rather
                // than clickable.
                Modifier modifier = ComposeUtils.simpleClickable(companion, function0);
                int p1 = 120;
                y_2.q(
                    painter,
                    null,
                    modifier,
                    null,
                    null,
                    0.0f,
                    null,
                    impl,
                    48,
                    p1);
                break;
            }
            // From here on the handler is a NavigationAction rather than a NavigateAction. Cases 7
            // to 12 and default pass codes 8, 19, 25, 26, 27, 28 and 29 in turn, each with the
            // same state.
            case 7: {
                Composer composer = (Composer) arg0;
                if ((((Number) arg1).intValue() & 3) == 2) {
                    ComposerImpl impl = (ComposerImpl) composer;
                    if (impl.E()) {
                        impl.R();
                        return Unit.INSTANCE;
                    }
                }
                Painter painter = c_2.M(com.altezo.android.R.drawable.ic_close_2, composer, 0);
                o_2 companion = o_2.a;
                ComposerImpl impl = (ComposerImpl) composer;
                impl.Y(225099565);
                s_2 controller = this.state;
                boolean changed = impl.i(controller);
                Object type = m_2.a;
                Object type1 = impl.N();
                if (changed || type1 == type) {
                    // Code 8 identifies this close control's action within NavigationAction.
                    NavigationAction action = new NavigationAction(controller, 8);
                    type1 = action;
                    impl.i0(action);
                }
                Function0 function0 = (Function0) type1;
                impl.r(false);
                Modifier modifier = ComposeUtils.clickable(3, companion, function0, false);
                int p1 = 120;
                y_2.q(
                    painter,
                    null,
                    modifier,
                    null,
                    null,
                    0.0f,
                    null,
                    impl,
                    48,
                    p1);
                break;
            }
            // Close icon with NavigationAction code 19; only the impl.Y constant and the code
            // differ from case 7.
            case 8: {
                Composer composer = (Composer) arg0;
                if ((((Number) arg1).intValue() & 3) == 2) {
                    ComposerImpl impl = (ComposerImpl) composer;
                    if (impl.E()) {
                        impl.R();
                        return Unit.INSTANCE;
                    }
                }
                Painter painter = c_2.M(com.altezo.android.R.drawable.ic_close_2, composer, 0);
                o_2 companion = o_2.a;
                ComposerImpl impl = (ComposerImpl) composer;
                impl.Y(-1908573742);
                s_2 controller = this.state;
                boolean changed = impl.i(controller);
                Object type = m_2.a;
                Object type1 = impl.N();
                if (changed || type1 == type) {
                    NavigationAction action = new NavigationAction(controller, 19);
                    type1 = action;
                    impl.i0(action);
                }
                Function0 function0 = (Function0) type1;
                impl.r(false);
                Modifier modifier = ComposeUtils.clickable(3, companion, function0, false);
                int p1 = 120;
                y_2.q(
                    painter,
                    null,
                    modifier,
                    null,
                    null,
                    0.0f,
                    null,
                    impl,
                    48,
                    p1);
                break;
            }
            // Cases 9 to 12 share one shape: a close icon loaded inside the y_2.q arguments,
            // ComposeUtils.clickable, and NavigationAction codes 25, 26, 27 and 28 in order.
            case 9: {
                Composer composer = (Composer) arg0;
                if ((((Number) arg1).intValue() & 3) == 2) {
                    if (((ComposerImpl) composer).E()) {
                        ((ComposerImpl) composer).R();
                        return Unit.INSTANCE;
                    }
                }
                o_2 companion = o_2.a;
                int intValue = -276371656;
                ComposerImpl impl = (ComposerImpl) composer;
                impl.Y(intValue);
                s_2 controller = this.state;
                boolean changed = impl.i(controller);
                Object type = m_2.a;
                Object type1 = impl.N();
                if (changed || type1 == type) {
                    NavigationAction action = new NavigationAction(controller, 25);
                    type1 = action;
                    impl.i0(action);
                }
                Function0 function0 = (Function0) type1;
                impl.r(false);
                Modifier modifier = ComposeUtils.clickable(3, companion, function0, false);
                int p1 = 120;
                y_2.q(
                    c_2.M(com.altezo.android.R.drawable.ic_close_2, composer, 0),
                    null,
                    modifier,
                    null,
                    null,
                    0.0f,
                    null,
                    impl,
                    48,
                    p1);
                break;
            }
            // Close icon with NavigationAction code 26, identical to case 9 apart from the
            // constant and the code.
            case 10: {
                Composer composer = (Composer) arg0;
                if ((((Number) arg1).intValue() & 3) == 2) {
                    if (((ComposerImpl) composer).E()) {
                        ((ComposerImpl) composer).R();
                        return Unit.INSTANCE;
                    }
                }
                o_2 companion = o_2.a;
                int intValue = -913402194;
                ComposerImpl impl = (ComposerImpl) composer;
                impl.Y(intValue);
                s_2 controller = this.state;
                boolean changed = impl.i(controller);
                Object type = m_2.a;
                Object type1 = impl.N();
                if (changed || type1 == type) {
                    NavigationAction action = new NavigationAction(controller, 26);
                    type1 = action;
                    impl.i0(action);
                }
                Function0 function0 = (Function0) type1;
                impl.r(false);
                Modifier modifier = ComposeUtils.clickable(3, companion, function0, false);
                int p1 = 120;
                y_2.q(
                    c_2.M(com.altezo.android.R.drawable.ic_close_2, composer, 0),
                    null,
                    modifier,
                    null,
                    null,
                    0.0f,
                    null,
                    impl,
                    48,
                    p1);
                break;
            }
            // Close icon with NavigationAction code 27.
            case 11: {
                Composer composer = (Composer) arg0;
                if ((((Number) arg1).intValue() & 3) == 2) {
                    if (((ComposerImpl) composer).E()) {
                        ((ComposerImpl) composer).R();
                        return Unit.INSTANCE;
                    }
                }
                o_2 companion = o_2.a;
                int intValue = 1418575687;
                ComposerImpl impl = (ComposerImpl) composer;
                impl.Y(intValue);
                s_2 controller = this.state;
                boolean changed = impl.i(controller);
                Object type = m_2.a;
                Object type1 = impl.N();
                if (changed || type1 == type) {
                    NavigationAction action = new NavigationAction(controller, 27);
                    type1 = action;
                    impl.i0(action);
                }
                Function0 function0 = (Function0) type1;
                impl.r(false);
                Modifier modifier = ComposeUtils.clickable(3, companion, function0, false);
                int p1 = 120;
                y_2.q(
                    c_2.M(com.altezo.android.R.drawable.ic_close_2, composer, 0),
                    null,
                    modifier,
                    null,
                    null,
                    0.0f,
                    null,
                    impl,
                    48,
                    p1);
                break;
            }
            // Close icon with NavigationAction code 28.
            case 12: {
                Composer composer = (Composer) arg0;
                if ((((Number) arg1).intValue() & 3) == 2) {
                    if (((ComposerImpl) composer).E()) {
                        ((ComposerImpl) composer).R();
                        return Unit.INSTANCE;
                    }
                }
                o_2 companion = o_2.a;
                int intValue = 1105241695;
                ComposerImpl impl = (ComposerImpl) composer;
                impl.Y(intValue);
                s_2 controller = this.state;
                boolean changed = impl.i(controller);
                Object type = m_2.a;
                Object type1 = impl.N();
                if (changed || type1 == type) {
                    NavigationAction action = new NavigationAction(controller, 28);
                    type1 = action;
                    impl.i0(action);
                }
                Function0 function0 = (Function0) type1;
                impl.r(false);
                Modifier modifier = ComposeUtils.clickable(3, companion, function0, false);
                int p1 = 120;
                y_2.q(
                    c_2.M(com.altezo.android.R.drawable.ic_close_2, composer, 0),
                    null,
                    modifier,
                    null,
                    null,
                    0.0f,
                    null,
                    impl,
                    48,
                    p1);
                break;
            }
            // Reached for kind 13 and above or any negative kind. It mirrors case 6, including
            // simpleClickable and code 29, but builds a NavigationAction, so the two branches run
            // different action classes with the same code.
            default: {
                Composer composer = (Composer) arg0;
                if ((((Number) arg1).intValue() & 3) == 2) {
                    ComposerImpl impl = (ComposerImpl) composer;
                    if (impl.E()) {
                        impl.R();
                        return Unit.INSTANCE;
                    }
                }
                Painter painter = c_2.M(com.altezo.android.R.drawable.ic_close_2, composer, 0);
                o_2 companion = o_2.a;
                ComposerImpl impl = (ComposerImpl) composer;
                impl.Y(-1162602643);
                s_2 controller = this.state;
                boolean changed = impl.i(controller);
                Object type = m_2.a;
                Object type1 = impl.N();
                if (changed || type1 == type) {
                    // Code 29 here goes to NavigationAction, while case 6 passes the same 29 to
                    // NavigateAction.
                    NavigationAction action = new NavigationAction(controller, 29);
                    type1 = action;
                    impl.i0(action);
                }
                Function0 function0 = (Function0) type1;
                impl.r(false);
                Modifier modifier = ComposeUtils.simpleClickable(companion, function0);
                int p1 = 120;
                y_2.q(
                    painter,
                    null,
                    modifier,
                    null,
                    null,
                    0.0f,
                    null,
                    impl,
                    48,
                    p1);
                break;
            }
        }
        // Every path, including each early return, yields Unit.INSTANCE; the drawing happens
        // through the composer calls made before this line.
        return Unit.INSTANCE;
    }
}
