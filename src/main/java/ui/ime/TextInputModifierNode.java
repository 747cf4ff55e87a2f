/*
 * A modifier node that makes itself the owner of its TextInputModifierHolder while attached. It
 * keeps its latest global layout coordinates in an observable MutableState. onAttach throws if the
 * holder already has an owner. onDetach goes through detachNode, which throws if a different node
 * is the owner, so a holder serves one attached node at a time.
 */
package ui.ime;

import node.FeatureFlags;

import node.GlobalPositionListener;

import node.IntComparator;

import node.LayoutCoordinates;

import modifier.Callback;

import layout.LayoutCoordinatesHolder;

import pointer.PointerState;

import runtime.MutableState;

import runtime.ComposeUtils;

public final class TextInputModifierNode extends Callback
        implements FeatureFlags, GlobalPositionListener, IntComparator {
    public TextInputModifierHolder modifierNode;
    public LayoutCoordinatesHolder textFieldState;
    /**
     * Stays null until the first positioning callback. Because it is a MutableState, anyone
     * reading it sees each new value.
     */
    public final MutableState layoutCoordinates;
    public PointerState inputSession;

    public TextInputModifierNode(TextInputModifierHolder modifierNode,
                                LayoutCoordinatesHolder textFieldState,
                                PointerState inputSession) {
        this.modifierNode = modifierNode;
        this.textFieldState = textFieldState;
        this.inputSession = inputSession;
        this.layoutCoordinates = ComposeUtils.mutableStateOf(null);
    }

    @Override
    public final void onAttach() {
        TextInputModifierHolder holder = this.modifierNode;
        if (holder.modifierOwner != null) {
            throw new IllegalStateException("Expected textInputModifierNode to be null");
        }
        holder.modifierOwner = this;
    }

    @Override
    public final void onDetach() {
        modifierNode.detachNode(this);
    }

    @Override
    public final void onGloballyPositioned(LayoutCoordinates coordinates) {
        // The value is replaced on every positioning pass.
        layoutCoordinates.setValue(coordinates);
    }
}
