// Glue, not first-commit code: lambdas.ComposableLambdaFactory.composableLambda(key, block, composer) is the runtime's
// remembered composable lambda (as c0.n_2.c).
package lambdas

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda

object ComposableLambdaFactory {
    @JvmStatic
    fun composableLambda(key: Int, block: Any, composer: Composer): ComposableLambda = c0.n_2.c(key, block, composer)
}
