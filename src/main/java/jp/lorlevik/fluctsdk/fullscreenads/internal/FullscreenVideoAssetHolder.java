/*
 * Keeps loaded fullscreen video ads in memory between the load step and the show step, keyed by
 * the pair of group ID and unit ID. put wraps the VAST ad, its chosen media file, targeting,
 * advertising info, PKV, skip flag, measurement session, event tracker and ExoPlayer instance into
 * one immutable Container and stores it under the pair's key. getAndDelete hands that Container
 * back once and drops it from the map. One shared instance is reached through getInstance, so the
 * load code and the display code see the same map.
 */
package jp.lorlevik.fluctsdk.fullscreenads.internal;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.SimpleExoPlayer;

import java.util.HashMap;
import java.util.Map;

import jp.lorlevik.fluctsdk.LorlevikAdRequestTargeting;
import jp.lorlevik.fluctsdk.fullscreenads.internal.omsdk.IVideoOmsdkSession;
import jp.lorlevik.fluctsdk.shared.AdvertisingInfo;
import jp.lorlevik.fluctsdk.shared.PKV;
import jp.lorlevik.fluctsdk.shared.network.AdEventTracker;
import jp.lorlevik.fluctsdk.shared.vast.VastAd;
import jp.lorlevik.fluctsdk.shared.vast.models.VastMediaFile;

/**
 * 全画面ビデオSDKがロードしたリクエスト結果をオンメモリに保持し、
 * 表示のタイミングで取り出すためのホルダー。
 * キーにはグループIDとユニットIDの組み合わせを使う。
 *
 * @hide
 */
@MainThread
public class FullscreenVideoAssetHolder {

    /**
     * An entry stays here until getAndDelete takes it or a later put for the same pair replaces
     * it, since HashMap.put overwrites the value for an equal key.
     */
    private final Map<String, Container> map = new HashMap<>();
    /**
     * Created on the first getInstance call and kept afterwards; the class is marked for
     * main-thread use, and the creation check takes no lock.
     */
    private static FullscreenVideoAssetHolder instance;

    /** hidden */
    FullscreenVideoAssetHolder() {
    }

    /**
     * Joins the two IDs with an underscore, so group "g1" and unit "u2" give the key "g1_u2"; put
     * and getAndDelete both build their keys here, which is what lets a lookup find the stored
     * entry.
     */
    @NonNull
    private String generateKey(@NonNull String groupId, @NonNull String unitId) {
        return groupId + "_" + unitId;
    }

    /**
     * The constructor is package-private, so code in other packages obtains the holder through
     * this method; the first call creates it and every later call returns that same object.
     */
    public static FullscreenVideoAssetHolder getInstance() {
        if (instance == null){
            instance = new FullscreenVideoAssetHolder();
        }
        return instance;
    }

    /** @return 無いときはnullが返る */
    public Container getAndDelete(@NonNull String groupId, @NonNull String unitId) {
        // Reading and then removing makes each stored ad consumable once: a second call with the
        // same IDs returns null, as does a call for a pair that was never put.
        final String key = generateKey(groupId, unitId);
        final Container value = map.get(key);
        map.remove(key);
        return value;
    }

    public void put(
            @NonNull String groupId,
            @NonNull String unitId,
            @NonNull VastAd ad,
            @Nullable LorlevikAdRequestTargeting targeting,
            @NonNull AdvertisingInfo adInfo,
            @NonNull VastMediaFile vastMediaFile,
            @NonNull PKV pkv,
            boolean isSkippable,
            @NonNull IVideoOmsdkSession omSession,
            @NonNull AdEventTracker adEventTracker,
            @NonNull SimpleExoPlayer simpleExoPlayer
    ) {
        final String key = generateKey(groupId, unitId);
        final Container value = new Container(ad, targeting, adInfo, vastMediaFile, pkv, isSkippable, omSession, adEventTracker, simpleExoPlayer);
        // A later put for the same group and unit replaces the earlier container in the map.
        map.put(key, value);
    }

    /**
     * Immutable bundle of what the display side needs to show one loaded ad; every field is final
     * and is exposed only through a getter. targeting is the one nullable field, so getTargeting
     * may return null.
     */
    static class Container {

        @NonNull
        private final VastAd vastAd;

        @Nullable
        private final LorlevikAdRequestTargeting targeting;

        @NonNull
        private final AdvertisingInfo adInfo;

        @NonNull
        private final VastMediaFile vastMediaFile;

        @NonNull
        private final PKV pkv;

        private final boolean isSkippable;

        @NonNull
        private final IVideoOmsdkSession omSession;

        @NonNull
        private final AdEventTracker adEventTracker;

        @NonNull
        private final SimpleExoPlayer simpleExoPlayer;

        /**
         * Stores the given references as they are, with no checks, so the non-null rules on the
         * fields depend on the callers, such as put with its annotated parameters.
         */
        public Container(VastAd ad,
                         LorlevikAdRequestTargeting targeting,
                         AdvertisingInfo adInfo,
                         VastMediaFile vastMediaFile,
                         PKV pkv,
                         boolean isSkippable,
                         @NonNull IVideoOmsdkSession omSession,
                         @NonNull AdEventTracker adEventTracker,
                         @NonNull SimpleExoPlayer simpleExoPlayer
        ) {
            vastAd = ad;
            this.targeting = targeting;
            this.adInfo = adInfo;
            this.vastMediaFile = vastMediaFile;
            this.pkv = pkv;
            this.isSkippable = isSkippable;
            this.omSession = omSession;
            this.adEventTracker = adEventTracker;
            this.simpleExoPlayer = simpleExoPlayer;
        }

        @NonNull
        public AdEventTracker getAdEventTracker() {
            return adEventTracker;
        }

        public AdvertisingInfo getAdInfo() {
            return adInfo;
        }

        @NonNull
        public IVideoOmsdkSession getOmSession() {
            return omSession;
        }

        @NonNull
        public PKV getPkv() {
            return pkv;
        }

        @NonNull
        public SimpleExoPlayer getSimpleExoPlayer() {
            return simpleExoPlayer;
        }

        public LorlevikAdRequestTargeting getTargeting() {
            return targeting;
        }

        public VastAd getVastAd() {
            return vastAd;
        }

        @NonNull
        public VastMediaFile getVastMediaFile() {
            return vastMediaFile;
        }

        public boolean isSkippable() {
            return isSkippable;
        }
    }

}
