/*
 * Tracks the one TextInputModifierNode attached to it and responds to focus changes. Each time, it
 * looks up the value stored on that node under ContentColors.focusKey, then calls release when
 * focus is lost or acquire when it is gained. The node sets modifierOwner in onAttach and clears
 * it through detachNode, so focus events while no node is attached do nothing.
 */
package ui.ime;

import input.FocusObserver;

import app.ui.overlay.Cancellable;

import app.ui.overlay.ContentColors;

import app.ui.overlay.Callback;

public abstract class TextInputModifierHolder implements FocusObserver {
    public TextInputModifierNode modifierOwner;

    @Override
    public final void onFocusLost() {
        TextInputModifierNode owner = this.modifierOwner;
        Cancellable focusManager;
        if (owner != null) {
            // The value found is cast to Cancellable and then to Callback, so whatever is stored
            // under the key must implement both types.
            focusManager = (Cancellable) com.bumptech.glide.c_2.x(owner, ContentColors.focusKey);
        } else
            focusManager = null;

        if (focusManager != null)
            ((Callback) focusManager).release();
    }

    @Override
    public final void onFocusGained() {
        TextInputModifierNode owner = this.modifierOwner;
        Cancellable focusManager;
        if (owner != null) {
            focusManager = (Cancellable) com.bumptech.glide.c_2.x(owner, ContentColors.focusKey);
        } else
            focusManager = null;

        if (focusManager != null)
            ((Callback) focusManager).acquire();
    }

   public final void detachNode(TextInputModifierNode textInputModifierNode) {
      // Detaching a node that is not the current owner throws, and the current owner stays in
      // place.
      if (this.modifierOwner != textInputModifierNode)
         throw new IllegalStateException((
                  "Expected textInputModifierNode to be "
                + textInputModifierNode
                + " but was "
                + this.modifierOwner).toString());
      this.modifierOwner = null;
   }
}
