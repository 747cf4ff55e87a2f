// Glue, not first-commit code: the minified names under which the first commit's lowered code makes composable
// lambdas (served: androidx.compose.runtime.internal). m_2(key, block, tracked) makes a ComposableLambda;
// n_2.c(key, block, composer) is the remembered one. Forwarding, so lines stay as written.
package c0

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

fun m_2(key: Int, block: Any, tracked: Boolean): ComposableLambda = composableLambdaInstance(key, tracked, block)

object n_2 {
    @JvmStatic
    fun c(key: Int, block: Any, composer: Composer): ComposableLambda = composableLambda(composer, key, true, block)
}
