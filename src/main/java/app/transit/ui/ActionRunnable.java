/*
 * Calls one of the static notifyLoadFinished variants on the owning view model, chosen by the
 * action code fixed at construction.
 */
package app.transit.ui;

import app.reactive.Action;

public final class ActionRunnable implements Action {
    public final int action;
    public final BaseViewModel owner;

    public ActionRunnable(BaseViewModel owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Codes do not map in order: 0 runs variant 5, 1 runs 1, 2 runs 3, 3 runs 2, and any other
        // code runs 4.
        switch (this.action) {
            case 0:
                BaseViewModel.notifyLoadFinished5(this.owner);
                return;
            case 1:
                BaseViewModel.notifyLoadFinished1(this.owner);
                return;
            case 2:
                BaseViewModel.notifyLoadFinished3(this.owner);
                return;
            case 3:
                BaseViewModel.notifyLoadFinished2(this.owner);
                return;
            default:
                BaseViewModel.notifyLoadFinished4(this.owner);
                return;
        }
    }
}
