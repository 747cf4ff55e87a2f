// Stand-in glue, not first-commit code: lowered code (functions that take a Composer and a changed int) calls
// library @Composable functions with an explicit composer, which Kotlin source cannot write. Each bridge under a
// shortened name in stubs/ runs the real library function through this call.
package lowered

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * Runs [content] as a composable call on this composer, as the Compose compiler's own code does. [changed] holds the
 * caller's bits for its own parameters; the content lambda reads bits 1-2 as its own (same instance: skip), so only
 * the force bit goes on, else a recomposition skipped a field whose value had changed.
 */
@Suppress("UNCHECKED_CAST")
fun Composer.call(changed: Int, content: @Composable () -> Unit) {
    (content as (Composer, Int) -> Unit).invoke(this, changed and 1)
}

/** Runs [content] as a composable call on this composer and returns its value (remember, measure policies, ...). */
@Suppress("UNCHECKED_CAST")
fun <T> Composer.callValue(changed: Int, content: @Composable () -> T): T =
    (content as (Composer, Int) -> T).invoke(this, changed)
