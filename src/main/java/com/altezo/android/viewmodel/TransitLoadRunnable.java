/*
 * Bundles a TransitBaseViewModel, a route model and a selector so that one Runnable class can
 * later hand that pair to one of four static post-step methods. The fields are fixed at
 * construction, so the chosen method receives exactly the view model and route that were captured.
 */
package com.altezo.android.viewmodel;

import com.altezo.android.model.route.EKNorikaeModel;

// Dispatches on kind: 0 = TransitBaseViewModel.postSaveRouteInCaseBriraRel,
//                     1 = TransitBaseViewModel$loadApiTransit$1.postRerouteSuccess,
//                     2 = TransitBaseViewModel$loadApiTransit$1.postSearchRerouteDelay,
//                     otherwise TransitBaseViewModel$loadApiTransit$1.postSearchRouteSuccess.
public final class TransitLoadRunnable implements Runnable {
    public final int kind;
    public final TransitBaseViewModel viewModel;
    public final EKNorikaeModel route;

    /**
     * Arguments are stored as given with no checks, so a null view model or route is passed
     * straight to whichever method the selector picks.
     */
    public TransitLoadRunnable(TransitBaseViewModel viewModel, EKNorikaeModel route, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.route = route;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                TransitBaseViewModel.postSaveRouteInCaseBriraRel(viewModel, route);
                return;
            case 1:
                TransitBaseViewModel$loadApiTransit$1.postRerouteSuccess(viewModel, route);
                return;
            case 2:
                TransitBaseViewModel$loadApiTransit$1.postSearchRerouteDelay(viewModel, route);
                return;
            // Every kind above 2 or below 0 falls through to this branch.
            default:
                TransitBaseViewModel$loadApiTransit$1.postSearchRouteSuccess(viewModel, route);
                return;
        }
    }
}
