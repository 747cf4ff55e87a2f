/*
 * Single-method contract for loading a source as a suspending call through a Continuation.
 */
package app.image4;

import kotlin.coroutines.Continuation;

public interface SourceFetcher {
    Object load(Continuation continuation);
}
