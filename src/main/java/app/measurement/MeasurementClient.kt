/*
 * Adapts the callback-based MeasurementManager to suspending calls. Each open member forwards to a
 * static companion function that takes the client as an explicit argument, so a subclass can
 * override the member while the companion keeps the shared body. getMeasurementStatusImpl,
 * registerSourceImpl and registerTriggerImpl park the caller in suspendCancellableCoroutine. They
 * hand the manager a new TaskExecutor and a ContinuationCallback that wraps the continuation, then
 * resume when the platform reports back. The only state involved is the manager field, read on
 * each call.
 */
package app.measurement

import android.adservices.measurement.MeasurementManager
import android.net.Uri
import android.view.InputEvent
import executors.TaskExecutor
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import receivers.ContinuationCallback

/** Suspending wrappers around the platform measurement API. */
abstract class MeasurementClient(@JvmField val manager: MeasurementManager) {

    open suspend fun deleteRegistrations(request: DeletionRequest) {
        deleteRegistrationsImpl(this, request)
    }

    open suspend fun getMeasurementStatus(): Int {
        return getMeasurementStatusImpl(this)
    }

    open suspend fun registerSource(uri: Uri, event: InputEvent) {
        registerSourceImpl(this, uri, event)
    }

    open suspend fun withCoroutineScope(block: ScopedBlock) {
        withCoroutineScopeImpl(this, block)
    }

    open suspend fun registerTrigger(uri: Uri) {
        registerTriggerImpl(this, uri)
    }

    open suspend fun registerWebSource(request: WebSourceRequest) {
        registerWebSourceImpl(this, request)
    }

    open suspend fun fetchRegistrations(request: FetchRequest) {
        fetchRegistrationsImpl(this, request)
    }

    companion object {
        @JvmStatic
        suspend fun deleteRegistrationsImpl(client: MeasurementClient, request: DeletionRequest) {
            suspendCancellableCoroutine<Unit> {
                val manager = client.manager
                throw NullPointerException()
            }
        }

        @JvmStatic
        suspend fun getMeasurementStatusImpl(client: MeasurementClient): Int {
            // The caller resumes with whatever Int the ContinuationCallback delivers. No
            // cancellation handler is registered here, so cancelling the caller does not reach the
            // manager.
            return suspendCancellableCoroutine { continuation ->
                client.manager.getMeasurementApiStatus(TaskExecutor(3), ContinuationCallback(continuation))
            }
        }

        @JvmStatic
        suspend fun registerSourceImpl(client: MeasurementClient, uri: Uri, event: InputEvent) {
            // Typed Any? because the result object from the platform is dropped; registerSource
            // returns Unit once the callback fires. A fresh TaskExecutor is built per call rather
            // than shared.
            suspendCancellableCoroutine<Any?> { continuation ->
                client.manager.registerSource(uri, event, TaskExecutor(3), ContinuationCallback(continuation))
            }
        }

        @JvmStatic
        suspend fun withCoroutineScopeImpl(client: MeasurementClient, block: ScopedBlock) {
            coroutineScope(MeasurementCoroutine(client))
        }

        @JvmStatic
        suspend fun registerTriggerImpl(client: MeasurementClient, uri: Uri) {
            // Same callback pattern as registerSourceImpl, but without an InputEvent.
            suspendCancellableCoroutine<Any?> { continuation ->
                client.manager.registerTrigger(uri, TaskExecutor(3), ContinuationCallback(continuation))
            }
        }

        @JvmStatic
        suspend fun registerWebSourceImpl(client: MeasurementClient, request: WebSourceRequest) {
            suspendCancellableCoroutine<Unit> {
                val manager = client.manager
                throw NullPointerException()
            }
        }

        @JvmStatic
        suspend fun fetchRegistrationsImpl(client: MeasurementClient, request: FetchRequest) {
            suspendCancellableCoroutine<Unit> {
                val manager = client.manager
                throw NullPointerException()
            }
        }
    }
}
