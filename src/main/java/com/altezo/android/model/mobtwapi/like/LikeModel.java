/*
 * Like response: a status string, the statusId it refers to and the new like count, read by
 * EKReportStatusModel.setLike.
 */
package com.altezo.android.model.mobtwapi.like;

public class LikeModel {
    public String status;
    public long statusId;
    public long likes;

    public LikeModel(String status, long statusId, long likes) {
        this.status = status;
        this.statusId = statusId;
        this.likes = likes;
    }
}
