package routeselect

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Density
import com.altezo.android.R
import com.altezo.android.model.route.EKNorikaeRouteModel
import lowered.call

/**
 * The navigation slot of the advice-route selection's top bar (app/timetable/ui2/ContentLambda 10): Close, whose
 * tap hands null (no route chosen) to the screen's result callback.
 */
class TitleLambda(private val kind: Int, private val onResult: Function1<Any?, Unit>) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) = composer.call(changed) {
        TextButton(onClick = { onResult(null) }) { Text(stringResource(R.string.close), color = Color.White) }
    }
}

/**
 * The actions of that top bar: OK, whose tap hands the shown route to the screen's result callback.
 */
class RouteActions(
    private val route: EKNorikaeRouteModel, private val kind: Int, private val density: Density,
    private val onResult: Function1<Any?, Unit>,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) = composer.call(changed) {
        TextButton(onClick = { onResult(route) }) { Text(stringResource(R.string.ok), color = Color.White) }
    }
}
