// Bridge, not first-commit code: c0.m_2(key, block, tracked) stands for Compose's ComposableLambdaImpl, the lambda
// wrapper that the Compose compiler builds for a composable lambda (composableLambdaInstance(key, tracked, block)).
package c0

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

class m_2(key: Int, block: Any, tracked: Boolean) : ComposableLambda by composableLambdaInstance(key, tracked, block)
