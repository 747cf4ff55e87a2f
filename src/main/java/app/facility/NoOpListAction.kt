package app.facility

import androidx.compose.runtime.Composer

// Accepts the list, composer and change flags and does nothing with them.
object NoOpListAction : Function3<List<Any?>, Composer, Int, Unit> {
    /**
     * Ignores every argument, so a caller can pass it where a list action is required but nothing
     * should happen.
     */
    override fun invoke(p1: List<Any?>, p2: Composer, p3: Int) {
    }
}
