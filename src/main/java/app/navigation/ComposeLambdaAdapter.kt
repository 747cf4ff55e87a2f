/*
 * Holds the arguments of one of two composable calls so the call can be replayed later with a
 * fresh Composer. The first constructor records a time-selector call as kind 1, and the second
 * records a navigation-host call as kind 0. Both spread their values over the same eight untyped
 * slots plus two ints. invoke switches on kind, casts each slot back to the type its constructor
 * stored, and calls the target. Slot order must match between each constructor and its invoke
 * branch, or the casts fail at runtime.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.navigation


import U.*
import app.ui.datetime.DateTimeSelectorBody
import com.altezo.android.viewmodel.SharedViewModel
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.NavController
import androidx.compose.runtime.Composer

/**
 * Recomposition restart lambda: `kind` 0 re-invokes MainNavHost and
 * `kind` 1 re-invokes DateTimeSelectorBody with the captured arguments.
 */
class ComposeLambdaAdapter : Function2<Composer, Int, Unit> {
    /**
     * Set to 1 only by the first constructor and to 0 only by the second. invoke treats every
     * value other than 0 as the time-selector call.
     */
    private val kind: Int
    /**
     * What this field means depends on kind: the selected value for kind 1, and the changed flags
     * for kind 0.
     */
    private val leadingInt: Int

    /**
     * The eight slots are typed Any? so that one class can hold either argument list; their
     * meaning depends on kind.
     */
    private val primary: Any?
    private val secondary: Any?
    private val tertiary: Any?
    private val quaternary: Any?
    private val quinary: Any?
    private val senary: Any?
    private val septenary: Any?
    private val octonary: Any?

    private val trailingInt: Int

    constructor(
        value: Int,
        hours: ArrayList<*>,
        minutes: ArrayList<*>,
        listTypeTransit: Array<String>,
        quaternary: Int?,
        quinary: Int?,
        onStateHourChange: Function1<*, *>,
        onStateMinuteChange: Function1<*, *>,
        onTypeTransitChanged: Function1<*, *>,
        changed: Int
    ) {
        this.kind = 1
        this.leadingInt = value
        this.primary = hours
        this.secondary = minutes
        this.tertiary = listTypeTransit
        this.quaternary = quaternary
        this.quinary = quinary
        this.senary = onStateHourChange
        this.septenary = onStateMinuteChange
        this.octonary = onTypeTransitChanged
        // For kind 1 the trailing int carries the changed flags. For kind 0 it carries the default
        // mask, so the two ints swap roles between the kinds.
        this.trailingInt = changed
    }

    constructor(
        primary: NavController,
        secondary: NavHostController,
        tertiary: String,
        quaternary: SharedViewModel,
        quinary: Modifier?,
        senary: Modifier?,
        septenary: Modifier?,
        octonary: Modifier?,
        changed: Int,
        default: Int
    ) {
        this.kind = 0
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
        this.quaternary = quaternary
        this.quinary = quinary
        this.senary = senary
        this.septenary = septenary
        this.octonary = octonary
        this.leadingInt = changed
        this.trailingInt = default
    }

    /**
     * Generic and function-type casts are unchecked because of erasure. A list holding something
     * other than String is not caught here and fails only where the callee uses an element.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // Both branches take their flags from the stored fields rather than from this call's
        // changed argument.
        when (kind) {
            // The stored changed flags get their lowest bit set before passing through U.e_2.P;
            // for example, 6 becomes 7. The default mask is passed unchanged as the last argument.
            0 -> MainNavHost(
                primary as NavController,
                secondary as NavHostController,
                tertiary as String,
                quaternary as SharedViewModel,
                quinary as Modifier?,
                senary as Modifier?,
                septenary as Modifier?,
                octonary as Modifier?,
                composer,
                U.e_2.P(leadingInt or 1),
                trailingInt
            )
            else -> DateTimeSelectorBody(
                leadingInt,
                primary as ArrayList<String>,
                secondary as ArrayList<String>,
                tertiary as Array<String>,
                quaternary as Int?,
                quinary as Int?,
                senary as (Int) -> Unit,
                septenary as (Int) -> Unit,
                octonary as (Int) -> Unit,
                composer,
                U.e_2.P(trailingInt or 1)
            )
        }
    }
}
