// Glue, not first-commit code: coil.compose.AsyncImage (Coil 2's package) is Coil 3's coil3.compose.AsyncImage, the
// served jar; the parameters the callers pass are forwarded. LocalImageLoader is Coil 3's singleton image loader
// under Coil 2's name.
package coil.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.layout.ContentScale
import coil3.ImageLoader
import coil3.SingletonImageLoader
import coil3.compose.AsyncImagePainter
import coil3.compose.LocalPlatformContext

/** The image loader of the composition: Coil 3's singleton loader for the platform context. */
object LocalImageLoader {
    val current: ImageLoader
        @Composable get() = SingletonImageLoader.get(LocalPlatformContext.current)
}

@Composable
fun AsyncImage(
    model: Any?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit,
    imageLoader: ImageLoader? = null,
    transform: (AsyncImagePainter.State) -> AsyncImagePainter.State = AsyncImagePainter.DefaultTransform,
    onState: ((AsyncImagePainter.State) -> Unit)? = null,
    alignment: Alignment = Alignment.Center,
    alpha: Float = 1f,
    colorFilter: ColorFilter? = null,
    filterQuality: FilterQuality = FilterQuality.Low,
) = if (imageLoader == null) {
    coil3.compose.AsyncImage(model = model, contentDescription = contentDescription, modifier = modifier, contentScale = contentScale,
        transform = transform, onState = onState, alignment = alignment, alpha = alpha, colorFilter = colorFilter,
        filterQuality = filterQuality)
} else {
    coil3.compose.AsyncImage(model = model, contentDescription = contentDescription, imageLoader = imageLoader, modifier = modifier,
        transform = transform, onState = onState, alignment = alignment, contentScale = contentScale, alpha = alpha,
        colorFilter = colorFilter, filterQuality = filterQuality)
}
