/*
 * Passes one edit command to each child listener in array order, on the calling thread. A child
 * that throws stops the ones after it.
 */
package ui.ime;

import input.EditCommand;

import input.EditListener;

public final class CompositeListener implements EditListener {
    public final EditListener[] children;

    public CompositeListener(EditListener[] children) {
        this.children = children;
    }

    @Override
    public final void onEdit(EditCommand command) {
        for (EditListener child : children) {
            child.onEdit(command);
        }
    }
}
