/*
 * Wraps a VAST video player in a FrameLayout and exposes it as a public view. Every constructor
 * builds one inner GNSVastVideoPlayerView, adds it as a full-width child and registers a private
 * relay listener on it. Playback, loading, visibility and mute calls are forwarded to that inner
 * view, and most getters fall back to 0 or false when it is absent. Events from the inner player
 * pass through the relay to the caller's GNSVideoPlayerListener, with this view as the source. XML
 * can be loaded directly through loadXml, or in two steps with setVastXml and then load.
 */
package jp.co.privonia.gnadsdk.videoplayer;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import jp.co.privonia.gnadsdk.common.GNAdLogger;
import jp.co.privonia.gnadsdk.common.GNSException;
import jp.co.privonia.gnadsdk.internal.videoplayer.GNSVastVideoPlayerListener;
import jp.co.privonia.gnadsdk.internal.videoplayer.GNSVastVideoPlayerView;

public class GNSVideoPlayerView extends FrameLayout {
    /**
     * Assigned only inside initVideoPlayer, so every method that logs relies on a constructor
     * having run it first.
     */
    private GNAdLogger log;
    private static final String TAG = "GNSVideoPlayerView";

    private GNSVideoPlayerListener videoListener;
    private GNSVastVideoPlayerView videoView;
    private String mVastXml;

    /**
     * Relays each inner-player event to videoListener and reads that field when the event arrives.
     * A listener swapped in by setListener therefore applies from the next event on, and a null
     * listener makes events drop silently. A close from the inner player is reported as
     * onVideoClose.
     */
    private GNSVastVideoPlayerListener vastVideoPlayerListener = new GNSVastVideoPlayerListener() {
        @Override
        public void onVideoFailWithError(GNSException e) {
            if (videoListener != null) {
                videoListener.onVideoFailWithError(GNSVideoPlayerView.this, e);
            }
        }

        @Override
        public void onVideoPlayClose() {
            if (videoListener != null) {
                videoListener.onVideoClose(GNSVideoPlayerView.this);
            }
        }

        @Override
        public void onVideoPlayComplete() {
            if (videoListener != null) {
                videoListener.onVideoPlayComplete(GNSVideoPlayerView.this);
            }
        }

        @Override
        public void onVideoReceiveSetting() {
            if (videoListener != null) {
                videoListener.onVideoReceiveSetting(GNSVideoPlayerView.this);
            }
        }

        @Override
        public void onVideoStartPlaying() {
            if (videoListener != null) {
                videoListener.onVideoStartPlaying(GNSVideoPlayerView.this);
            }
        }
    };

    public GNSVideoPlayerView(Context context) {
        super(context, null);
        initVideoPlayer(context);
    }

    public GNSVideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initVideoPlayer(context);
    }

    public GNSVideoPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initVideoPlayer(context);
    }

    /**
     * The null check makes a repeat call reuse the existing child instead of adding a second
     * player, and the logger is fetched only on that first pass. The child is added at
     * MATCH_PARENT width and WRAP_CONTENT height.
     */
    private GNSVideoPlayerView initVideoPlayer(Context context) {
        if (videoView == null) {
            log = GNAdLogger.getInstance();
            log.setManifestMetaData(context);
            log.debug_i(TAG, "initVideoPlayer videoView == null");

            videoView = new GNSVastVideoPlayerView(context);
            videoView.setListener(vastVideoPlayerListener);

            addView(videoView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
        return this;
    }

    /**
     * Selects which inner loader loadExec calls: URL for a VAST tag address, XML for a VAST
     * document already in hand.
     */
    public enum LoadType {
        URL, XML
    }

    /**
     * Shared path for load, loadUrl and loadXml, which are synchronized on this view as well; Java
     * monitors are reentrant, so the nested call does not block. A null loadType falls through
     * both branches and loads nothing.
     */
    private synchronized GNSVideoPlayerView loadExec(String vastTagUrlOrVastXml, LoadType loadType) {
        log.debug_i(TAG, "loadExec loadType=" + loadType);
        if (videoView != null) {
            log.debug_i(TAG, "loadExec videoView != null");
            if (loadType == LoadType.URL) {
                videoView.loadUrl(vastTagUrlOrVastXml);
            } else if (loadType == LoadType.XML) {
                videoView.loadXml(vastTagUrlOrVastXml);
            }
        } else {
            log.debug_i(TAG, "loadExec videoView == null");
        }
        return this;
    }

    @Deprecated
    public GNSVideoPlayerView clearCache() {
        if (videoView != null) {
            videoView.clearCache();
        }
        return this;
    }

    public void create() {
        log.debug_i(TAG, "create call");

        if (videoView != null) {
            videoView.create();
        }
    }

    public boolean getAutoLoop() {
        if (videoView != null) {
            return videoView.getAutoLoop();
        }
        return false;
    }

    /**
     * Returns 0 when there is no inner player, which callers cannot tell apart from a position at
     * the very start of playback.
     */
    public float getCurrentPosition() {
        if (videoView != null) {
            return videoView.getCurrentPosition();
        }
        log.debug_e(TAG, "getCurrentPosition videoView is null");
        return 0;
    }

    public float getDuration() {
        if (videoView != null) {
            return videoView.getDuration();
        }
        log.debug_e(TAG, "getDuration videoView is null");
        return 0;
    }

    public GNSVideoPlayerListener getListener() {
        return videoListener;
    }

    /**
     * Divides width by height in float, so a 1280x720 file gives about 1.78. Because this is float
     * division, a zero height returns Infinity or NaN instead of throwing.
     */
    public float getMediaFileAspect() {
        if (videoView != null) {
            return (float) videoView.getMediaFileWidth()
                    / (float) videoView.getMediaFileHeight();
        }
        log.debug_e(TAG, "getMediaFileAspect videoView is null");
        return 0;
    }

    public int getMediaFileHeight() {
        if (videoView != null) {
            return videoView.getMediaFileHeight();
        }
        log.debug_e(TAG,"getMediaFileHeight videoView is null");
        return 0;
    }

    public int getMediaFileWidth() {
        if (videoView != null) {
            return videoView.getMediaFileWidth();
        }
        log.debug_e(TAG, "getMediaFileWidth videoView is null");
        return 0;
    }

    public boolean getMuted() {
        if (videoView != null) {
            return videoView.getMuted();
        }
        return false;
    }

    public boolean getVisibilityCurrentTimeLabel() {
        if (videoView != null) {
            return videoView.getVisibilityCurrentTimeLabel();
        }
        return false;
    }

    public boolean getVisibilityMuteButton() {
        if (videoView != null) {
            return videoView.getVisibilityMuteButton();
        }
        return false;
    }

    public boolean getVisibilityProgressbar() {
        if (videoView != null) {
            return videoView.getVisibilityProgressbar();
        }
        return false;
    }

    public boolean getVisibilityReplayButton() {
        if (videoView != null) {
            return videoView.getVisibilityReplayButton();
        }
        return false;
    }

    public boolean isPlaying() {
        if (videoView != null) {
            return videoView.isPlaying();
        }
        log.debug_e(TAG, "isPlaying videoView is null");
        return false;
    }

    public boolean isReady() {
        if (videoView != null) {
            return videoView.isReady();
        }
        return false;
    }

    /**
     * Loads whatever setVastXml stored last, so setVastXml must be called first. The stored XML is
     * kept after loading, so calling load again reloads the same document.
     */
    public synchronized GNSVideoPlayerView load() {
        log.debug_i(TAG, "load");
        loadExec(mVastXml, LoadType.XML);
        return this;
    }

    public synchronized GNSVideoPlayerView loadUrl(String vastTagUrl) {
        log.debug_i(TAG, "loadUrl url=" + vastTagUrl);
        loadExec(vastTagUrl, LoadType.URL);
        return this;
    }

    public synchronized GNSVideoPlayerView loadXml(String vastXml) {
        log.debug_i(TAG, "loadXml");
        loadExec(vastXml, LoadType.XML);
        return this;
    }

    public void pause() {
        log.debug_i(TAG, "pause call");

        if (videoView != null) {
            videoView.pause();
        }
    }

    public void remove() {
        log.debug_i(TAG, "remove call");

        if (videoView != null) {
            videoView.remove();
        }
    }

    public synchronized GNSVideoPlayerView replay() {
        if (videoView != null) {
            videoView.replay();
        }
        return this;
    }

    public void resume() {
        log.debug_i(TAG, "resume call");

        if (videoView != null) {
            videoView.resume();
        }
    }

    public GNSVideoPlayerView setActivity(Activity activity) {
        videoView.setActivity(activity);
        return this;
    }

    public GNSVideoPlayerView setAutoLoop(boolean autoLoop) {
        if (videoView != null) {
            videoView.setAutoLoop(autoLoop);
        }
        return this;
    }

    /**
     * Registers the same internal relay on the inner view again, not the caller's listener; the
     * relay forwards to the field set here.
     */
    public GNSVideoPlayerView setListener(GNSVideoPlayerListener listener) {
        videoListener = listener;
        if (videoView != null) {
            videoView.setListener(vastVideoPlayerListener);
        }
        return this;
    }

    public GNSVideoPlayerView setMuted(boolean isMute) {
        if (videoView != null) {
            videoView.setMuted(isMute);
        }
        return this;
    }

    /**
     * Only stores the XML; nothing is loaded until load is called.
     */
    public GNSVideoPlayerView setVastXml(String vastXml) {
        this.mVastXml = vastXml;
        return this;
    }

    public GNSVideoPlayerView setVisibilityCurrentTimeLabel(boolean visible) {
        if (videoView != null) {
            videoView.setVisibilityCurrentTimeLabel(visible);
        }
        return this;
    }

    public GNSVideoPlayerView setVisibilityMuteButton(boolean visible) {
        if (videoView != null) {
            videoView.setVisibilityMuteButton(visible);
        }
        return this;
    }

    public GNSVideoPlayerView setVisibilityProgressbar(boolean visible) {
        if (videoView != null) {
            videoView.setVisibilityProgressbar(visible);
        }
        return this;
    }

    public GNSVideoPlayerView setVisibilityReplayButton(boolean visible) {
        if (videoView != null) {
            videoView.setVisibilityReplayButton(visible);
        }
        return this;
    }

    /**
     * Synchronized on the same monitor as the load methods, so it cannot run while one of them is
     * executing on another thread.
     */
    public synchronized GNSVideoPlayerView show(){
        if (videoView != null) {
            videoView.show();
        }
        return this;
    }

    public void start() {
        log.debug_i(TAG, "start call");

        if (videoView != null) {
            videoView.start();
        }
    }

    public void stop() {
        log.debug_i(TAG, "stop call");

        if (videoView != null) {
            videoView.stop();
        }
    }


}
