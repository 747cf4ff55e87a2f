/*
 * Keeps the last parsed StatusModel and updates like counts on its tweets. setStatus must run
 * first, since setLike and getTweet read model.tweets directly, while size() returns 0 until a
 * model with a tweet list exists.
 */
package com.altezo.android.model.mobtwapi;

import android.content.Context;

import com.altezo.android.model.mobtwapi.like.LikeModel;
import com.altezo.android.model.mobtwapi.status.StatusModel;
import com.altezo.android.model.mobtwapi.status.Tweet;
import com.google.gson.Gson;

import java.util.List;

public class EKReportStatusModel {
    private StatusModel model;

    public EKReportStatusModel() {
    }

    public int size() {
        if (model != null) {
            if (model.tweets != null) {
                return model.tweets.size();
            }
        }
        return 0;
    }

    /**
     * Copies likes onto the first tweet whose statusId matches and returns that id; when no tweet
     * matches it returns 0L.
     */
    public long setLike(String response) {
        LikeModel likeModel = new Gson().fromJson(response, LikeModel.class);
        for (Tweet tweet : model.tweets) {
            if (tweet.statusId == likeModel.statusId) {
                tweet.like = likeModel.likes;
                return likeModel.statusId;
            }
        }
        return 0L;
    }

    public void setStatus(Context context, String response) {
        Gson gson = new Gson();
        model = gson.fromJson(response, StatusModel.class);
    }

    public List<Tweet> getTweet() {
        return model.tweets;
    }
}
