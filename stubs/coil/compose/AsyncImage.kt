// Glue, not first-commit code: coil.compose.AsyncImage (Coil 2's package) is Coil 3's coil3.compose.AsyncImage, the
// served jar; the parameters the callers pass are forwarded.
package coil.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale

@Composable
fun AsyncImage(
    model: Any?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit,
) = coil3.compose.AsyncImage(model = model, contentDescription = contentDescription, modifier = modifier, contentScale = contentScale)
