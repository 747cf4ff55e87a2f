package info

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.altezo.android.R
import lowered.call

/** The content lambdas of the information screens: buttonContent is the confirming button's label (OK, in white). */
object InfoLambdas {
    @JvmField
    val buttonContent: Function2<Composer, Int, Unit> = { composer, changed ->
        composer.call(changed) { Text(stringResource(R.string.ok), color = Color.White) }
    }
}
