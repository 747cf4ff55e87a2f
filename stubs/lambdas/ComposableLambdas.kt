// Glue, not first-commit code: lambdas.ComposableLambdas.lambda(key, block, composer) is the runtime's
// composableLambda(composer, key, true, block) (as c0.n_2.c).
package lambdas

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda

object ComposableLambdas {
    @JvmStatic
    fun lambda(key: Int, block: Any, composer: Composer): ComposableLambda = c0.n_2.c(key, block, composer)
}
