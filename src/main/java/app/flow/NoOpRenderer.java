/*
 * An empty ErrorHandlerAction that adds no members of its own.
 */
package app.flow;

import modifier.ErrorHandlerAction;

public final class NoOpRenderer implements ErrorHandlerAction {
}
