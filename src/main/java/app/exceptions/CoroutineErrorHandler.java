/*
 * A CoroutineExceptionHandler element that keeps a RealImageLoader for use when an uncaught
 * coroutine exception reaches handleException.
 */
package app.exceptions;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class CoroutineErrorHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final RealImageLoader handler;

    /**
     * The key is handed to AbstractCoroutineContextElement, so a CoroutineContext finds this
     * element under that key.
     */
    public CoroutineErrorHandler(kotlinx.coroutines.CoroutineExceptionHandler.Key key, RealImageLoader realImageLoader) {
        super(key);
        this.handler = realImageLoader;
    }

    @Override
    public final void handleException(CoroutineContext coroutineContext, Throwable th) {
        // The exception is swallowed; only the captured handler is touched.
        this.handler.getClass();
    }
}
