/*
 * Keeps a field's modifier, optional label, hint, width and click callback, and composes them by
 * handing all five to n when invoked.
 */
package app.torvofen

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.bumptech.glide.n

class ClickableFieldContent(
    private val modifier:Modifier,
    private val label:String?,
    private val hint:String,
    private val width: Float,
    private val click:()->Unit) {
    @Composable
    operator fun invoke() {
        n(modifier,label,hint,width, click)}
}
