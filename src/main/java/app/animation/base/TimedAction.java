/*
 * Base for an action bound to a start and end index, which each subclass carries out against an
 * AnimationContext in apply.
 */
package app.animation.base;

import F3.AnimationContext;

public abstract class TimedAction {

    public final int startIndex;
    public final int endIndex;

    public TimedAction(int startIndex, int endIndex) {
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    public abstract void apply(AnimationContext animContext);
}
