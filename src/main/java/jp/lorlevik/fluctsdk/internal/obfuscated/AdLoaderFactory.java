package jp.lorlevik.fluctsdk.internal.obfuscated;

import android.content.Context;

import jp.lorlevik.fluctsdk.shared.MediaId;
import jp.lorlevik.fluctsdk.shared.adid.AdIdClient;

/**
 * Makes the AdLoader that requests an ad for a placement of the given size (height, width).
 */
public interface AdLoaderFactory {
    AdLoader create(Context context, MediaId mediaId, String height, String width, AdIdClient.Result adId);
}
