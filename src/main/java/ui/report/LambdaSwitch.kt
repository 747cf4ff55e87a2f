/*
 * Bundles many small callbacks into one Function1<Any, Any> class, where kind picks the body that
 * invoke runs. Most kinds set up a navigation argument: they cast the input to NavArgumentBuilder,
 * fix its NavType and set nullable to false. Kinds 15 to 17 set up navigation options and popUpTo.
 * Kinds 21 and 26 onward derive a key or label from the input. invoke returns whatever its branch
 * evaluates to: Unit for the builder kinds and the derived value for the others. An input of the
 * wrong class for the kind throws ClassCastException at the cast.
 */
package ui.report

import U.*

import com.altezo.android.model.CommuteDTO
import com.altezo.android.model.EKTransitBookMarkModel
import com.altezo.android.model.StationDTO
import com.altezo.android.model.TimetableDTO
import com.altezo.android.model.route.EKRouteBookMarkModel
import com.altezo.android.viewmodel.TransitBaseViewModel

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

/**
 * kind is fixed at construction. Any value not matched below, including values above 28, falls to
 * the else branch and treats the input as a CommuteDTO.
 */
class LambdaSwitch(val kind: Int) : Function1<Any, Any> {
    override fun invoke(p1: Any): Any {
        return when (kind) {
            0 -> {
                // The String arguments are kinds 0, 1, 3, 4, 8 to 11, 18 to 20, 23 and 24, and
                // none of them accepts null.
                val builder = p1 as NavArgumentBuilder
                builder.type = NavType.StringType
                builder.nullable = false
            }
            1 -> {
                val builder = p1 as NavArgumentBuilder
                builder.type = NavType.StringType
                builder.nullable = false
            }
            2 -> {
                val builder = p1 as NavArgumentBuilder
                // Int arguments are kinds 5, 6, 7 and 25, the Long argument is kind 12, and Bool
                // arguments are kinds 2, 13 and 14 (the tab graph reads isFromMyPage as a Boolean and the
                // alarm screen's indexRoute as an Int). Changing a kind's type also changes how its
                // route segment is parsed.
                builder.type = NavType.BoolType
                builder.nullable = false
            }
            3 -> {
                val builder = p1 as NavArgumentBuilder
                builder.type = NavType.StringType
                builder.nullable = false
            }
            4 -> {
                val builder = p1 as NavArgumentBuilder
                builder.type = NavType.StringType
                builder.nullable = false
            }
            5 -> {
                val builder = p1 as NavArgumentBuilder
                // For IntType, LongType and BoolType, Navigation rejects nullable = true when the
                // argument is built, so this flag must stay false for those kinds. For StringType
                // it only decides whether null is accepted.
                builder.type = NavType.IntType
                builder.nullable = false
            }
            6 -> {
                val builder = p1 as NavArgumentBuilder
                builder.type = NavType.IntType
                builder.nullable = false
            }
            7 -> {
                val builder = p1 as NavArgumentBuilder
                builder.type = NavType.IntType
                builder.nullable = false
            }
            8 -> {
                val builder = p1 as NavArgumentBuilder
                builder.type = NavType.StringType
                builder.nullable = false
            }
            9 -> {
                val builder = p1 as NavArgumentBuilder
                builder.type = NavType.StringType
                builder.nullable = false
            }
            10 -> {
                val builder = p1 as NavArgumentBuilder
                builder.type = NavType.StringType
                builder.nullable = false
            }
            11 -> {
                val builder = p1 as NavArgumentBuilder
                builder.type = NavType.StringType
                builder.nullable = false
            }
            12 -> {
                val builder = p1 as NavArgumentBuilder
                builder.type = NavType.LongType
                builder.nullable = false
            }
            13 -> {
                val builder = p1 as NavArgumentBuilder
                builder.type = NavType.BoolType
                builder.nullable = false
            }
            14 -> {
                val builder = p1 as NavArgumentBuilder
                builder.type = NavType.BoolType
                builder.nullable = false
            }
            15 -> {
                (p1 as PopUpToBuilder).inclusive = false
            }
            16 -> {
                // The popUpTo block runs with the PopUpToBuilder as its receiver, which is why
                // kind 17 is handed this as its input.
                val `$this$navOptions` = p1 as NavOptionsBuilder
                // Pops up to destination 0; kind 17 leaves that destination on
                // the stack (not inclusive).
                `$this$navOptions`.popUpTo(0) { LambdaSwitch(17)(this) }
                // Launches single-top and restores the saved state.
                `$this$navOptions`.launchSingleTop = true
                // restoreState has an effect only if state was saved for the destination earlier.
                // The popUpTo block here sets only inclusive, not saveState.
                `$this$navOptions`.restoreState = true
            }
            17 -> {
                (p1 as PopUpToBuilder).inclusive = false
            }
            18 -> {
                val builder = p1 as NavArgumentBuilder
                builder.type = NavType.StringType
                builder.nullable = false
            }
            19 -> {
                val builder = p1 as NavArgumentBuilder
                builder.type = NavType.StringType
                builder.nullable = false
            }
            20 -> {
                val builder = p1 as NavArgumentBuilder
                builder.type = NavType.StringType
                builder.nullable = false
            }
            21 -> {
                // Builds a key from an Int, for example 3 gives "list-spot-3". Equal ids give
                // equal keys.
                val id = p1 as Int
                "list-spot-${id}"
            }
            22 -> {
                val scope = p1 as SemanticsPropertyReceiver
            }
            23 -> {
                val builder = p1 as NavArgumentBuilder
                builder.type = NavType.StringType
                builder.nullable = false
            }
            24 -> {
                val builder = p1 as NavArgumentBuilder
                builder.type = NavType.StringType
                builder.nullable = false
            }
            25 -> {
                val builder = p1 as NavArgumentBuilder
                builder.type = NavType.IntType
                builder.nullable = false
            }
            26 -> {
                // Prefers the station code and falls back to nameFinal. If the code is empty and
                // nameFinal is null, the result is an empty string.
                val station = p1 as StationDTO
                if (station.code.isNotEmpty()) station.code else station.nameFinal.orEmpty()
            }
            27 -> {
                // Returns the message text t, or an empty string when t is null, so the result is
                // never null.
                val message = p1 as TimetableDTO.TimetableList.Timetable.TimetableInfo.Line.LineMsg
                message.t ?: ""
            }
            28 -> {
                // Makes the same choice as kind 26 with the test reversed, but returns nameFinal
                // as it is, without an empty-string fallback.
                val station = p1 as StationDTO
                if (station.code.isEmpty()) station.nameFinal else station.code
            }
            else -> {
                // Every kind not listed above, including negative ones, lands here and reads
                // commuterRegistKey.
                val commute = p1 as CommuteDTO
                commute.commuterRegistKey
            }
        }
    }
}
