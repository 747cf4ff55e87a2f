/*
 * Process-wide cache of profile bitmaps keyed by mail address, reached through the single instance
 * that getInstance returns.
 */
package com.altezo.android.model.images;

import android.graphics.Bitmap;

import java.util.HashMap;

public class EKReporterImages {

    private static final EKReporterImages ourInstance = new EKReporterImages();

    public static EKReporterImages getInstance() {
        return ourInstance;
    }

    private HashMap<String,Bitmap> profileImages = new HashMap<String,Bitmap>();

    private EKReporterImages() {
    }

    /**
     * Returns null both when no entry exists and when a null bitmap was stored; use
     * hasProfileImage to tell them apart.
     */
    public Bitmap getProfileImage(String mailAddress){
        if(profileImages.containsKey(mailAddress)){
            return profileImages.get(mailAddress);
        }
        return null;
    }

    public boolean hasProfileImage(String mailAddress){
        return profileImages.containsKey(mailAddress);
    }

    /**
     * Replaces any earlier bitmap stored for the same address.
     */
    public void setProfileImage(String maiAddress,Bitmap profileImage){
        profileImages.put(maiAddress,profileImage);
    }
}
