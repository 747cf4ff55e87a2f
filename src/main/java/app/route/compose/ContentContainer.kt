package app.route.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import lowered.call

/**
 * The container that dialog and header content is laid in: the content stacked top to bottom inside the
 * caller's modifier (background, height, padding).
 */
@Composable
fun ContentContainer(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    Column(modifier = modifier) {
        content()
    }
}

/** The same container as lowered code calls it, with its composer and changed flags. */
fun ContentContainer(modifier: Modifier, content: (Composer, Int) -> Any?, composer: Composer, changed: Int) {
    composer.call(changed) { ContentContainer(modifier) { content(androidx.compose.runtime.currentComposer, 0) } }
}
