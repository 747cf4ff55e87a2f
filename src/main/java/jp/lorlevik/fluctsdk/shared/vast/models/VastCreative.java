package jp.lorlevik.fluctsdk.shared.vast.models;

/**
 * One creative of a VAST ad; a video ad plays its linear part.
 */
public class VastCreative {

    /** The linear (video) part: its duration and the offset from which it may be skipped, in ms. */
    public static class Linear {
        public Integer duration;
        public Integer skipoffset;
    }

    public Linear linear;
}
