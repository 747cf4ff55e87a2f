package app.compose

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import lowered.call

/** TimetableComposablesKt.TitleText in the lowered form that its restart lambda (TitlePriceContent branch 0) calls. */
fun TitleText(changed: Int, composer: Composer, modifier: Modifier, text: String) =
    composer.call(changed) { TimetableComposablesKt.TitleText(modifier, text) }
