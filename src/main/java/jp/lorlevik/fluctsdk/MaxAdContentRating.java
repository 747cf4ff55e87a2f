package jp.lorlevik.fluctsdk;

/**
 * The highest content rating of the ads a request may receive.
 */
public enum MaxAdContentRating {
    FOR_EVERYONE,
    LESS_THAN_FIFTEEN,
    LESS_THAN_THIRTEEN
}
