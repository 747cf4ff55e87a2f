/*
 * Status response that EKReportStatusModel.setStatus fills with Gson: a status string and its
 * tweets.
 */
package com.altezo.android.model.mobtwapi.status;

import java.util.List;

public class StatusModel {
    public String status;
    public List<Tweet> tweets;

    public StatusModel(String status, List<Tweet> tweets) {
        this.status = status;
        this.tweets = tweets;
    }
}
