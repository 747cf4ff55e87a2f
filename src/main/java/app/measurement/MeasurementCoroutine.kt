/*
 * Holds a MeasurementClient and has the suspend (CoroutineScope) -> Unit shape that
 * withCoroutineScopeImpl hands to coroutineScope.
 */
package app.measurement

import kotlinx.coroutines.CoroutineScope

class MeasurementCoroutine(
    private val client: MeasurementClient,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        throw NullPointerException()
    }
}
