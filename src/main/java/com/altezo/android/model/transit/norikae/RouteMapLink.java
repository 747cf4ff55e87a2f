/*
 * Describes one route map link: a LinkType read from the JSON key "A", plus company and
 * trainRouteKey strings.
 */
package com.altezo.android.model.transit.norikae;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RouteMapLink implements Serializable {

    @SerializedName("A")
    public LinkType a;
    public String company;
    public String trainRouteKey;

    public RouteMapLink(LinkType linkType,
                        String company,
                        String trainRouteKey) {
        this.a = linkType;
        this.company = company;
        this.trainRouteKey = trainRouteKey;
    }

    /**
     * LinkType is a non-static inner class, so code that builds one directly needs an enclosing
     * RouteMapLink instance.
     */
    public class LinkType implements Serializable {

        public String type;

        public LinkType(String type) {
            this.type = type;
        }

    }

}
