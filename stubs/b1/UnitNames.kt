// Glue, not first-commit code: Compose UI unit, geometry and window members under their minified names in package b1
// (served: androidx.compose.ui.unit / geometry / draw / window, navigation-compose, runtime-saveable), as lowered code
// calls them: e_2(density, fontScale) = Density(...), n_2.w(modifier, inset) = padding(horizontal = inset),
// n_2.x(modifier, width, color, shape) = border(width.dp, color, shape),
// p_2.z(modifier, shape) = clip(shape), i_2.i = Dialog, l.z = composable; h_2 the boxed Dp, n_2.w(modifier, alpha).
package b1

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.compose.LocalOwnersProvider
import lowered.call

fun e_2(density: Float, fontScale: Float): Density = Density(density, fontScale)

/* b1.h_2, the boxed Dp (h_2(value) boxes a dp float; U's Dp.c() unboxes it): stubs/b1/h_2.kt. */

object n_2 {
    @JvmStatic fun w(modifier: Modifier, inset: Dp): Modifier = modifier.padding(horizontal = inset)
    /** w(modifier, alpha) with a plain float: Modifier.alpha. */
    @JvmStatic fun w(modifier: Modifier, alpha: Float): Modifier = modifier.then(Modifier.alpha(alpha))
    @JvmStatic fun x(modifier: Modifier, width: Float, color: Color, shape: Shape): Modifier = modifier.border(width.dp, color, shape)
}

object p_2 {
    @JvmStatic fun z(modifier: Modifier, shape: Shape): Modifier = modifier.clip(shape)
    /** d(color, width) = BorderStroke(width dp, color). */
    @JvmStatic fun d(color: Any?, width: Int) = androidx.compose.foundation.BorderStroke(width.dp, lowered.colorOf(color))
}

object l {
    /**
     * j: the commuter pass of a route result as the first commit's lowered body (app/lasttrain/ui2/TorvofenScreenLambda
     * 2, which no screen runs; the build's CommuteFareAlarmScreen draws its own) hands it: the pass's stations
     * ([info]'s first, child and last station), whether it is registered ([created]), and its expiry alarm ([alarmOn],
     * [alarmDays] days before); [showAds], [hasPass], [date] and [handler] are not read.
     */
    @JvmStatic
    fun j(
        showAds: Boolean, hasPass: Boolean, info: HashMap<*, *>, created: Boolean, alarmOn: Boolean, alarmDays: String,
        date: Long, handler: T3.i_2, composer: Composer, changed: Int,
    ) = composer.call(0) {
        androidx.compose.foundation.layout.Column(Modifier.padding(16.dp)) {
            androidx.compose.material3.Text(listOfNotNull(info["first_station"], info["child_station"], info["last_station"]).joinToString(" → "))
            if (created) androidx.compose.material3.Text(androidx.compose.ui.res.stringResource(com.altezo.android.R.string.commuter_pass))
            if (alarmOn) androidx.compose.material3.Text(alarmDays)
        }
    }

    /** composable(route, arguments, enterTransition = enter, popExitTransition = exit, content), as the project's
     *  NavigationUtils.addScreen adds its screens. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun z(
        builder: NavGraphBuilder, route: String, arguments: List<*>,
        enter: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition,
        exit: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition,
        content: Any, default: Int,
    ) = builder.composable(
        route, arguments as List<NamedNavArgument>, enterTransition = enter, popExitTransition = exit,
        content = content as @androidx.compose.runtime.Composable androidx.compose.animation.AnimatedContentScope.(NavBackStackEntry) -> Unit,
    )
}

object i_2 {
    /** A row's trailing arrow button (a station's timetable, ComposableSwitchLambda 2): a tap runs [onClick]. */
    @JvmStatic
    fun e(onClick: Function0<*>, composer: Composer, changed: Int) = composer.call(0) {
        androidx.compose.material3.IconButton(onClick = { onClick.invoke() }) {
            androidx.compose.foundation.Image(androidx.compose.ui.res.painterResource(com.altezo.android.R.drawable.ic_arrow_right), contentDescription = null)
        }
    }

    /** Dialog(onDismissRequest, properties, content). */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun i(onDismissRequest: () -> Unit, properties: DialogProperties, content: Any, composer: Composer, changed: Int) =
        composer.call(0) {
            Dialog(onDismissRequest, properties, content as @androidx.compose.runtime.Composable () -> Unit)
        }

    /** NavBackStackEntry.LocalOwnersProvider(saveableStateHolder, content): the entry's lifecycle, view models, saved state. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun v(entry: androidx.navigation.NavBackStackEntry, holder: androidx.compose.runtime.saveable.SaveableStateHolder, content: Any, composer: Composer, changed: Int) =
        composer.call(changed) {
            entry.LocalOwnersProvider(holder, content as Any as @androidx.compose.runtime.Composable () -> Unit)
        }
}

/** q_2(packed): the IntSize that a packed size long (width high, height low) boxes (app.compose.StateUpdateCallback 1). */
fun q_2(size: Long): androidx.compose.ui.unit.IntSize = androidx.compose.ui.unit.IntSize((size shr 32).toInt(), size.toInt())
