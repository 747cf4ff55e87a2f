/*
 * Post response holding a status string and an error message string.
 */
package com.altezo.android.model.mobtwapi.tweet;

public class TweetModel {
    public String status;
    public String errorMessage;

    public TweetModel(String status, String errorMessage) {
        this.status = status;
        this.errorMessage = errorMessage;
    }
}
