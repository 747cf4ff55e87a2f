/*
 * Holds the suggestion data attached to a Route: a RouteGroup, the position, searchKind and
 * requestTimeKey strings, and a Guide, all assigned as passed.
 */
package com.altezo.android.model.transit.norikae;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SuggestInfo implements Serializable {

    public RouteGroup routeGroup;
    public String position;
    public String searchKind;
    public String requestTimeKey;
    public Guide guide;

    public SuggestInfo(RouteGroup routeGroup,
                       String position,
                       String searchKind,
                       String requestTimeKey,
                       Guide guide) {

        this.routeGroup = routeGroup;
        this.position = position;
        this.searchKind = searchKind;
        this.requestTimeKey = requestTimeKey;
        this.guide = guide;

    }

    /**
     * RouteGroup reads a RouteCount from the JSON key "A" and the group text from "T", and the
     * count stays a string. Both it and RouteCount are non-static inner classes, so building them
     * directly needs enclosing instances.
     */
    public class RouteGroup implements Serializable {

        @SerializedName("A")
        public RouteCount a;
        @SerializedName("T")
        public String t;

        public RouteGroup(RouteCount routeCount,
                          String groupName) {
            this.a = routeCount;
            this.t = groupName;
        }

        public class RouteCount implements Serializable {

            public String count;

            public RouteCount(String count) {
                this.count = count;
            }

        }

    }

}
