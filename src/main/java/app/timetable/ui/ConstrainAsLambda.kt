/*
 * Applies one fixed set of constraints to a ConstrainScope, chosen by the integer mode, with ref
 * as the other element that the constraints may point to. Each instance is a Function1 over
 * ConstrainScope, so it can be stored and passed on as a constrainAs block. GradientBoxLambda
 * builds one with mode 2 around its list reference and passes it to m_2.c together with the
 * gradient row's reference. The class holds no mutable state, so invoking the same instance again
 * makes the same calls.
 */
package app.timetable.ui

import U.*

import g1.*
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import g1.g_2
import g1.q_2
import app.compose.dimen.Dimens

/** A constrainAs block; [mode] picks which constraints are applied relative to [ref] and the parent. */
class ConstrainAsLambda(
    val ref: ConstrainedLayoutReference,
    val mode: Int
) : Function1<ConstrainScope, Unit> {
    /**
     * Runs a single when branch. In every branch, g_2.a only receives scope.e or scope.g together
     * with an e or g member of ref or scope.c, and g_2.b only receives d or f with a d or f
     * member. New branches should keep that pairing. The trailing argument is 6 in every call
     * whose margin is 0f and 4 in every call that passes any other margin.
     */
    override fun invoke(scope: ConstrainScope) {
        when (mode) {
            // Besides ref, several modes also target scope.c. Mode 0 ties d and f to scope.c and
            // places g against ref.e.
            0 -> {
                val ends: ConstrainedLayoutReference = scope.c
                g_2.b(scope.d, ends.d, 0.0f, 6)
                g_2.b(scope.f, ends.f, 0.0f, 6)
                g_2.a(scope.g, ref.e, 0.0f, 6)
            }
            // This is the only negative margin in the class, and like every non-zero margin it
            // comes with trailing argument 4.
            1 -> g_2.a(scope.e, ref.g, -4f, 4)
            2 -> {
                // Mode 2 is the one GradientBoxLambda uses: scope.e, g, d and f each go to the
                // same-named member of ref with no margin. Modes 2 and 9 then hand q_2("spread")
                // to scope.a, while modes 5, 17 and 19 hand it to scope.b.
                g_2.a(scope.e, ref.e, 0.0f, 6)
                g_2.a(scope.g, ref.g, 0.0f, 6)
                g_2.b(scope.d, ref.d, 0.0f, 6)
                g_2.b(scope.f, ref.f, 0.0f, 6)
                scope.a(q_2("spread"))
            }
            3 -> {
                g_2.b(scope.f, ref.f, 0.0f, 6)
                val centers: ConstrainedLayoutReference = scope.c
                g_2.a(scope.e, centers.e, 0.0f, 6)
                g_2.a(scope.g, centers.g, 0.0f, 6)
            }
            // Modes 4 and 18 make the identical single call, and so do modes 21 and 23, so editing
            // one of a pair leaves its twin unchanged.
            4 -> g_2.b(scope.d, ref.f, 0.0f, 6)
            5 -> {
                // The top margin comes from a shared value rather than a literal, so it changes
                // together with every other use of Dimens.spacing.
                g_2.b(scope.d, ref.f, Dimens.spacing, 4)
                val reboots: ConstrainedLayoutReference = scope.c
                g_2.a(scope.e, reboots.e, 0.0f, 6)
                g_2.b(scope.f, reboots.f, 0.0f, 6)
                scope.b(q_2("spread"))
            }
            6 -> {
                val changs: ConstrainedLayoutReference = scope.c
                g_2.a(scope.e, changs.e, 0.0f, 6)
                g_2.a(scope.g, changs.g, 0.0f, 6)
                // Here scope.f goes to ref.d with an 8f margin, while e, g and d follow scope.c.
                g_2.b(scope.f, ref.d, 8f, 4)
                g_2.b(scope.d, changs.d, 0.0f, 6)
            }
            7 -> {
                val centers2: ConstrainedLayoutReference = scope.c
                g_2.a(scope.e, centers2.e, 0.0f, 6)
                g_2.a(scope.g, centers2.g, 0.0f, 6)
                g_2.b(scope.f, centers2.f, 0.0f, 6)
                g_2.b(scope.d, ref.f, 0.0f, 6)
            }
            8 -> g_2.a(scope.g, ref.g, 0.0f, 6)
            9 -> {
                g_2.b(scope.d, ref.f, 0.0f, 6)
                g_2.a(scope.e, ref.e, 0.0f, 6)
                g_2.a(scope.g, ref.g, 0.0f, 6)
                scope.a(q_2("spread"))
            }
            10 -> {
                // Worked example for mode 10: scope.e goes to ref.g with 4f and trailing 4, and
                // scope.d goes to scope.c.d with 0f and trailing 6. Neither f nor g is touched.
                g_2.a(scope.e, ref.g, 4f, 4)
                g_2.b(scope.d, scope.c.d, 0.0f, 6)
            }
            11 -> {
                g_2.a(scope.e, ref.e, 0.0f, 6)
                g_2.a(scope.g, ref.g, 0.0f, 6)
                g_2.b(scope.d, ref.f, 4f, 4)
            }
            12 -> {
                val reboots2: ConstrainedLayoutReference = scope.c
                g_2.a(scope.e, reboots2.e, 0.0f, 6)
                g_2.b(scope.d, reboots2.d, 0.0f, 6)
                g_2.a(scope.g, ref.e, 0.0f, 6)
            }
            13 -> {
                g_2.a(scope.e, ref.g, 0.0f, 6)
                val ends3: ConstrainedLayoutReference = scope.c
                g_2.b(scope.d, ends3.d, 0.0f, 6)
                g_2.a(scope.g, ends3.g, 0.0f, 6)
            }
            14 -> {
                g_2.b(scope.d, ref.f, 12f, 4)
                g_2.a(scope.g, scope.c.g, 0.0f, 6)
            }
            15 -> {
                g_2.b(scope.d, ref.f, 2f, 4)
                val ends4: ConstrainedLayoutReference = scope.c
                g_2.a(scope.e, ends4.e, 0.0f, 6)
                g_2.a(scope.g, ends4.g, 0.0f, 6)
            }
            16 -> {
                // Modes 16 and 20 are the only ones with non-zero margins on both of their calls:
                // 24f and 20f here, and 20f twice in mode 20.
                g_2.a(scope.g, ref.e, 24f, 4)
                val centers3: ConstrainedLayoutReference = scope.c
                g_2.b(scope.f, centers3.f, 20f, 4)
            }
            17 -> {
                g_2.b(scope.f, ref.d, 0.0f, 6)
                g_2.a(scope.e, ref.e, 0.0f, 6)
                g_2.a(scope.g, ref.g, 0.0f, 6)
                scope.b(q_2("spread"))
            }
            18 -> g_2.b(scope.d, ref.f, 0.0f, 6)
            19 -> {
                // Dimens.spacing is read once, so both margin calls in this mode get the same
                // value within one invocation.
                val margin = Dimens.spacing
                g_2.b(scope.d, ref.f, margin, 4)
                val changs3: ConstrainedLayoutReference = scope.c
                g_2.a(scope.e, changs3.e, 0.0f, 6)
                g_2.b(scope.f, changs3.f, margin, 4)
                scope.b(q_2("spread"))
            }
            20 -> {
                g_2.a(scope.g, ref.g, 20f, 4)
                g_2.b(scope.f, scope.c.f, 20f, 4)
            }
            21 -> g_2.b(scope.f, ref.d, 4f, 4)
            22 -> {
                val ends5: ConstrainedLayoutReference = scope.c
                g_2.b(scope.d, ends5.d, 0.0f, 6)
                g_2.b(scope.f, ends5.f, 0.0f, 6)
                g_2.a(scope.e, ref.e, 0.0f, 6)
                g_2.a(scope.g, ref.g, 0.0f, 6)
            }
            23 -> g_2.b(scope.f, ref.d, 4f, 4)
            else -> {
                // Any mode not matched above, including negative values, makes exactly the same
                // four calls as mode 22.
                val ends6: ConstrainedLayoutReference = scope.c
                g_2.b(scope.d, ends6.d, 0.0f, 6)
                g_2.b(scope.f, ends6.f, 0.0f, 6)
                g_2.a(scope.e, ref.e, 0.0f, 6)
                g_2.a(scope.g, ref.g, 0.0f, 6)
            }
        }
    }
}
