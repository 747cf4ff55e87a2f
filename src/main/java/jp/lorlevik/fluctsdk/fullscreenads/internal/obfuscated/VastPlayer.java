package jp.lorlevik.fluctsdk.fullscreenads.internal.obfuscated;

import android.view.View;

import java.util.List;

import jp.lorlevik.fluctsdk.shared.vast.ErrorContainer;

import t8.g_2;
import t8.h_2;

import u8.b_2;

/**
 * Player contract for VAST video ads: playback, sound, layout, controls and error reporting.
 */
public interface VastPlayer {
    /**
     * Attaches the player view on to the container.
     *
     * @param container A view to contain this player.
     * @param playerConfig Config for building the player view.
     */
    void attachView(View container, h_2 playerConfig);

    /**
     * 動画の再生を開始します
     */
    void start();

    /**
     * 動画の再生を開始します(ViewのプリロードをしてあるFW対応)
     */
    void play();

    /**
     * バックグランドからフォアグランドに戻ってきた時の処理
     */
    void resume();

    /**
     * Completion and skip are separate calls, so each outcome can be handled on its own.
     */
    void complete();

    void skip();

    /**
     * ミュートの解除を行います
     */
    void unmute();

    /**
     * ミュートにします
     */
    void mute();

    /**
     * 一時停止をします
     */
    void pause();

    /**
     * 動画再生終了後のリソースの解放を行います
     */
    void finish();

    /**
     * FWブリッジ用プレイヤーの削除処理
     */
    void removeBridgePlayer();

    /**
     * expand処理
     */
    void expand();

    /**
     * collapse処理
     */
    void collapse();

    /**
     * 動画上で画面遷移を起こす処理
     */
    void clickThrough();

    /**
     * メディアのプレイヤーを閉じる。
     */
    void close();

    /**
     * コントローラーを表示します。
     */
    void showControls();

    /**
     * コントローラーを非表示にします。
     */
    void hideControls();

    /**
     * プレイヤーの音量を設定します。
     *
     * @param volume 設定したい音量
     */
    void setVolume(float volume);

    /**
     * プレイヤーをミュートにするかを選択します。
     *
     * @param muted trueの場合プレイヤーをミュートにします。
     */
    void setMuted(boolean muted);

    /**
     * Sets the view to use, apart from attachView which builds one from a config.
     */
    void setView(View view);

    /**
     * Listeners are added and removed by reference, so the same instance must be passed to
     * removeErrorListener.
     */
    void setErrorListener(ErrorListener listener);

    void removeErrorListener(ErrorListener listener);

    /**
     * One call reports a plain message and the other an error container, both tagged with a type.
     */
    void reportErrorMessage(g_2 type, String message);

    void reportError(g_2 type, ErrorContainer errorContainer);

    /**
     * Error callback for video player
     */
    interface ErrorListener {
        void onError(String message);
    }

    /**
     * Closed set of states: the private constructor lets only the nested classes extend it.
     */
    abstract class PlayerState {
        /**
         * Player is ready to start the playing.
         */
        public static class ReadyToStartState extends PlayerState {
            public String toString() {
                return "ReadyToStart";
            }
        }

        /**
         * Player is started.
         */
        public static class StartedState extends PlayerState {
            /**
             * Holds the values playback was started with: config, tracking URLs, ad type, media,
             * volume and position.
             */
            final t8.b_2 config;
            final t8.a_2 adType;
            final float volume;
            final b_2 media;
            final List<String> trackingUrls;
            final float position;

            public StartedState(t8.b_2 config, List<String> list,
                                t8.a_2 adType, b_2 media, float volume, float position) {
                this.config = config;
                this.trackingUrls = list;
                this.adType = adType;
                this.media = media;
                this.volume = volume;
                this.position = position;
            }

            public String toString() {
                return "Started";
            }
        }

        /**
         * Player is destroyed.
         */
        public static class DestroyedState extends PlayerState {
            public String toString() {
                return "Destroyed";
            }
        }

        /**
         * Prevent from making the derived.
         */
        private PlayerState() {
        }

        /**
         * Provide describable tag.
         */
        public abstract String toString();
    }
}
