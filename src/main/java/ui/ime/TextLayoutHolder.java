/*
 * Holds an atomic reference that starts as null and a float state that starts at 0. This class
 * never reads or writes either one after construction.
 */
package ui.ime;

import runtime.ComposeUtils;

import runtime.MutableFloatState;

import java.util.concurrent.atomic.AtomicReference;

public final class TextLayoutHolder {

    public final AtomicReference pendingRequest;
    public final MutableFloatState progress;

    public TextLayoutHolder() {
        this.pendingRequest = new AtomicReference(null);
        this.progress = ComposeUtils.mutableFloatOf(0.0f);
    }

}
