/*
 * Wraps the list of Route candidates, storing it as passed without copying.
 */
package com.altezo.android.model.transit.norikae;

import java.io.Serializable;
import java.util.List;

public class RouteList implements Serializable {

    public List<Route> route;

    public RouteList(List<Route> route) {
        this.route = route;
    }

}
