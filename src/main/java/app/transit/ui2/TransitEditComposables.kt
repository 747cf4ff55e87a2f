package app.transit.ui2

import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.stringResource
import com.altezo.android.R
import lowered.call

/** The composable constants of MyData's transit edit (TransitEditScreenContent): text2 = the edit button's 完了. */
object TransitEditComposables {
    @JvmField val text2: ComposableLambda = composableLambdaInstance(1210275241, false) { _: Any?, composer: Composer, changed: Int ->
        composer.call(changed) { Text(stringResource(R.string.complete)) }
    }
}
