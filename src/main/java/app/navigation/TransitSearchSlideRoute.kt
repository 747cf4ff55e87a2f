/*
 * Content for a slide-animated navigation destination that opens the transit result screen with
 * parameters read from the back stack entry's arguments. Both branches read indexRoute, isAdvice,
 * typeSearch, isFromTop and dateSearch. Variant 0 passes true in the fifth position and false for
 * the eighth. The other variant passes false there and reads isFromSelectRoute for the eighth.
 * Each read first checks that the arguments are present and otherwise throws a plain Exception
 * naming the parameter.
 */
package app.navigation

import androidx.savedstate.getBoolean
import androidx.savedstate.getInt
import androidx.savedstate.getLong
import androidx.savedstate.getString

import L.v0_2
import androidx.compose.runtime.Composer
import app.transit.result.TransitResultScreens
import com.altezo.android.viewmodel.SharedViewModel
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.compose.animation.AnimatedContentScope

/**
 * navigationHost and parentScope are both Modifiers in separate positions of TransitResultContent,
 * so the compiler cannot catch them swapped.
 */
class TransitSearchSlideRoute(
    private val navigationHost: Modifier,
    private val navState: NavHostController,
    private val navController: NavController,
    private val sharedViewModel: SharedViewModel,
    private val parentScope: Modifier,
    private val variant: Int,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Number, Unit> {

    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry, composer: Composer, changed: Number) {
        when (variant) {
            0 -> {
                v0_2.t(changed, scope, "\$this\$slideComposable", entry, "it")
                val indexBundle = entry.arguments
                // Every parameter rechecks the same arguments, so missing arguments always fail at
                // this first check with "index is required".
                if (indexBundle == null) {
                    throw Exception("index is required")
                }
                val indexRoute = indexBundle.getInt("indexRoute")
                val adviceBundle = entry.arguments
                if (adviceBundle == null) {
                    throw Exception("isAdvice is required")
                }
                val isAdvice = adviceBundle.getBoolean("isAdvice")

                val typeSearchBundle = entry.arguments
                if (typeSearchBundle == null) {
                    throw Exception("typeSearch is required")
                }
                val typeSearch = typeSearchBundle.getInt("typeSearch")

                val fromTopBundle = entry.arguments
                if (fromTopBundle == null) {
                    throw Exception("isFromTop is required")
                }
                val isFromTop = fromTopBundle.getBoolean("isFromTop")

                val dateBundle = entry.arguments
                if (dateBundle == null) {
                    throw Exception("dateSearch is required")
                }
                val dateSearch = dateBundle.getLong("dateSearch")
                // The three null slots and the final 0 match the other branch; only the fifth and
                // eighth arguments and the flags value differ.
                TransitResultScreens.TransitResultContent(
                    navigationHost,
                    navState,
                    navController,
                    indexRoute,
                    true,
                    isAdvice,
                    isFromTop,
                    false,
                    typeSearch,
                    dateSearch,
                    null,
                    null,
                    sharedViewModel,
                    parentScope,
                    null,
                    composer,
                    12607488,
                    0,
                )
            }

            else -> {
                // The same five reads as variant 0, followed by isFromSelectRoute below.
                v0_2.t(changed, scope, "\$this\$slideComposable", entry, "it")
                val indexBundle = entry.arguments
                if (indexBundle == null) {
                    throw Exception("index is required")
                }
                val indexRoute = indexBundle.getInt("indexRoute")
                val adviceBundle = entry.arguments
                if (adviceBundle == null) {
                    throw Exception("isAdvice is required")
                }
                val isAdvice = adviceBundle.getBoolean("isAdvice")

                val typeSearchBundle = entry.arguments
                if (typeSearchBundle == null) {
                    throw Exception("typeSearch is required")
                }
                val typeSearch = typeSearchBundle.getInt("typeSearch")

                val fromTopBundle = entry.arguments
                if (fromTopBundle == null) {
                    throw Exception("isFromTop is required")
                }
                val isFromTop = fromTopBundle.getBoolean("isFromTop")

                val dateBundle = entry.arguments
                if (dateBundle == null) {
                    throw Exception("dateSearch is required")
                }
                val dateSearch = dateBundle.getLong("dateSearch")

                val selectRouteBundle = entry.arguments
                if (selectRouteBundle == null) {
                    throw Exception("isFromSelectRoute is required")
                }
                // Read only after the five earlier checks have passed, and passed as the eighth
                // argument in place of variant 0's fixed false.
                val isFromSelectRoute = selectRouteBundle.getBoolean("isFromSelectRoute")
                TransitResultScreens.TransitResultContent(
                    navigationHost,
                    navState,
                    navController,
                    indexRoute,
                    false,
                    isAdvice,
                    isFromTop,
                    isFromSelectRoute,
                    typeSearch,
                    dateSearch,
                    null,
                    null,
                    sharedViewModel,
                    parentScope,
                    null,
                    composer,
                    24576,
                    0,
                )
            }
        }
    }
}
