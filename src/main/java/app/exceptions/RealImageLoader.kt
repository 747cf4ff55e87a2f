/*
 * Loads images through a component pipeline and turns every failure except cancellation into an
 * error result instead of a thrown exception. Construction builds the registry: the built-in
 * mappers, keyers, fetchers and decoder are added on top of the supplied registry, frozen into
 * immutable lists, and ErrorInterceptor is appended after the registered interceptors. execute
 * rebuilds each request with the loader defaults, ties it to its lifecycle and calling job, shows
 * the placeholder on a view target, resolves the size and runs LocalDataController on the
 * request's dispatcher. The lifecycle observer added in execute is removed in a finally block, on
 * success, error and cancellation alike.
 */
package app.exceptions

import U.*

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import app.binding.AdStateStore
import app.components.ComponentsBuilder
import app.decode.BitmapDecoderFactory
import app.fetch.NetworkFetcherFactory
import app.fetch.SourceFetcherFactory
import app.image3.UriMapper
import app.intent.LocalDataController
import app.interceptor.ErrorInterceptor
import app.loader.LoaderOptions
import app.loader.NetworkRequestService
import app.model.ErrorResult
import app.model.ImageRequest
import app.model.ImageResult
import app.model.NullRequestData
import app.model.NullRequestDataException
import app.model.RequestDefaults
import app.model.RequestDisposable
import app.model.SuccessResult
import app.painter.TargetPainter
import app.painter.ViewTargetImpl
import app.target.ViewTarget
import app.util.awaitLifecycle
import app.util.toImmutableList
import image.cache.FileCacheKeyer
import image.cache.UriCacheKeyer
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.job
import kotlinx.coroutines.withContext
import kotlin.coroutines.coroutineContext
import java.io.File
import java.nio.ByteBuffer
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.Lazy
import kotlin.collections.plus
import u9.t_2

internal class RealImageLoader(
    private val context: Context,
    internal val defaults: RequestDefaults,
    private val memoryCacheLazy: Lazy<Any>,
    private val diskCacheLazy: Lazy<Any>,
    private val callFactoryLazy: Lazy<Any>,
    registry: AdRequestBuilder,
    options: LoaderOptions
) {

    /**
     * Children run under a SupervisorJob, so one failed child does not cancel the scope or its
     * siblings. Dispatchers.Main.immediate runs work at once when already on the main thread, and
     * CoroutineErrorHandler sits under CoroutineExceptionHandler.Key, the slot coroutines consult
     * for uncaught exceptions.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate
            + CoroutineErrorHandler(CoroutineExceptionHandler.Key, this))

    /**
     * Shared by execute, which asks it for error results, and by the ErrorInterceptor appended in
     * init.
     */
    private val requestService = AdStateStore(this, NetworkRequestService(this, context, options.callbacksOption))

    /**
     * Read in execute so the lazy memory cache is created before the pipeline runs.
     */
    private val memoryCacheRef = memoryCacheLazy

    private val diskCacheRef = diskCacheLazy

    /**
     * Holds only the interceptors registered through the builder; ErrorInterceptor is not in this
     * copy.
     */
    internal val componentRegistry: AdRequestBuilder

    /**
     * The registered interceptors followed by ErrorInterceptor, which is always last; with two
     * registered interceptors this list has three entries and ErrorInterceptor at index 2.
     */
    val interceptors: List<Any>

    init {
        // Register the built-in mappers, keyers, fetchers and decoders on top of the given registry.
        val builder = ComponentsBuilder(registry)
        // Uri gets two mappers and four fetchers (one network-backed, three source-based), each
        // added in the order written here.
        builder.addMapper(UriMapper(2), t_2::class.java)
        builder.addMapper(UriMapper(5), String::class.java)
        builder.addMapper(UriMapper(1), Uri::class.java)
        builder.addMapper(UriMapper(4), Uri::class.java)
        builder.addMapper(UriMapper(3), Int::class.javaObjectType)
        builder.addMapper(UriMapper(0), ByteArray::class.java)
        builder.keyers.add(UriCacheKeyer() to Uri::class.java)
        builder.keyers.add(FileCacheKeyer(options.fileKeyOption) to File::class.java)
        // The only component given the call factory and disk cache, both passed as Lazy holders
        // rather than their values.
        builder.addFetcher(NetworkFetcherFactory(callFactoryLazy, diskCacheLazy, options.fetcherOption), Uri::class.java)
        builder.addFetcher(SourceFetcherFactory(5), File::class.java)
        builder.addFetcher(SourceFetcherFactory(0), Uri::class.java)
        builder.addFetcher(SourceFetcherFactory(3), Uri::class.java)
        builder.addFetcher(SourceFetcherFactory(6), Uri::class.java)
        builder.addFetcher(SourceFetcherFactory(4), Drawable::class.java)
        builder.addFetcher(SourceFetcherFactory(1), Bitmap::class.java)
        builder.addFetcher(SourceFetcherFactory(2), ByteBuffer::class.java)
        builder.decoders.add(BitmapDecoderFactory(options.decoderOption))
        // Computed once and used both for componentRegistry and as the base of interceptors, so
        // both start from the same registered interceptors.
        val registeredInterceptors = toImmutableList(builder.interceptors)
        componentRegistry = AdRequestBuilder(
            registeredInterceptors,
            toImmutableList(builder.mappers),
            toImmutableList(builder.keyers),
            toImmutableList(builder.fetchers),
            toImmutableList(builder.decoders)
        )
        interceptors = registeredInterceptors + ErrorInterceptor(this, requestService)
    }

    private val isShutdown = AtomicBoolean(false)

    /**
     * Returns the pipeline's SuccessResult or ErrorResult. Any thrown failure other than
     * CancellationException, including the null-data check and a failed ViewTargetImpl cast,
     * becomes an ErrorResult from requestService. Only type 0 also waits on awaitLifecycle before
     * loading.
     */
    suspend fun execute(request: ImageRequest, type: Int): ImageResult {
        // Tie the request to its lifecycle and to the calling job.
        val job = coroutineContext.job
        // Taken from the caller's request before it is rebuilt; the rebuilt request below shadows
        // the parameter, and this lifecycle is the one observed and later unobserved.
        val lifecycle = request.lifecycle

        val disposable = RequestDisposable(lifecycle, job)

        // Apply the loader's defaults to the request.
        val requestBuilder = request.newBuilder()
        requestBuilder.defaults = defaults
        // The rebuilt request always carries the loader defaults and resolvedMode 0, whatever the
        // caller set.
        requestBuilder.resolvedMode = 0

        val request = requestBuilder.build()
        val eventListener = ErrorHandlerAction.NONE

        try {
            // Ensure the request's data is not null.
            if (request.data == NullRequestData) {
                // Thrown inside the try, so it reaches the catch below and the finally block still
                // runs.
                throw NullRequestDataException("The request's data is null.")
            }

            // Observe the request's lifecycle.
            lifecycle.addObserver(disposable)


            // Only type 0 suspends on the lifecycle before loading; any other value goes straight
            // on.
            if (type == 0) {
                awaitLifecycle(request.lifecycle)
            }

            // Make sure the memory cache is created.
            memoryCacheRef.value

            // Set the placeholder on the target.
            val placeholder = request.defaults.placeholder
            val target = request.target

            if (target != null) {
                // A target whose impl is not a ViewTargetImpl fails this cast; the exception is
                // caught below and returned as an error result.
                val viewTargetImpl = target.impl as ViewTargetImpl

                // A missing placeholder still updates the target, with a TargetPainter wrapping
                // null. Either way the target is updated before the size is resolved and the
                // pipeline runs.
                val placeholderPainter = if (placeholder == null) {
                    null
                } else {
                    viewTargetImpl.toPainter(placeholder)
                }

                val targetPainter = TargetPainter(placeholderPainter)
                viewTargetImpl.update(targetPainter)

            }


            // Resolve the size.
            val size = request.sizeResolver.size()

            // Execute the pipeline.
            var result = withContext(request.dispatcher) {
                // Runs on request.dispatcher with the placeholder marked as not cached;
                // withContext returns the result to the caller's context.
                LocalDataController(
                    adRequest = request,
                    imageLoader = this@RealImageLoader,
                    size = size,
                    eventListener = eventListener,
                    isPlaceholderCached = false
                ).invoke()

            }

            // Report an error result.
            if (result is SuccessResult) {
                // Successful results are returned as they are.
            } else if (result is ErrorResult) {
                // Error results returned by the pipeline go through notifyError, like the
                // exceptions caught below; success results are returned unchanged.
                notifyError(result, request.target, eventListener)
            }

            return result
        } catch (throwable: Throwable) {
            // Cancellation is rethrown so the job stays cancelled and no error result is built for
            // it.
            if (throwable is CancellationException) {
                throw throwable
            } else {

                // Create a new error result.
                val errorResult = requestService.errorResult(request, throwable)

                notifyError(errorResult, request.target, eventListener)

                return errorResult
            }
        } finally {
            // Runs on every exit, including cancellation and the null-data throw that happens
            // before the observer is added.
            disposable.lifecycle.removeObserver(disposable)
        }

    }


    fun notifyError(result: ErrorResult, target: ViewTarget?, eventListener: ErrorHandlerAction) {
        // The error reaches the caller through the returned result.
    }


}
