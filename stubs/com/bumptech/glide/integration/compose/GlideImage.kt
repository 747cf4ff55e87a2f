// Stand-in, not first-commit code: Glide's Compose image (an Android-only AAR) with the members the app calls; the
// image is loaded by Coil 3 (coil3.compose.AsyncImage, a served jar), which does that work on the JVM.
package com.bumptech.glide.integration.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale

@RequiresOptIn
annotation class ExperimentalGlideComposeApi

@ExperimentalGlideComposeApi
@Composable
fun GlideImage(
    model: Any?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit,
) = coil3.compose.AsyncImage(model = model, contentDescription = contentDescription, modifier = modifier, contentScale = contentScale)
