/*
 * Plays one VAST video ad in a FrameLayout. It fetches or parses the VAST XML, caches the media
 * file and builds overlay controls. Playback starts and pauses as an in-view check reports
 * visibility, tracking URLs are sent, and an end card is shown after completion. Callers run
 * loadXml or loadUrl, wait for the listener's onVideoReceiveSetting, then call show, which builds
 * the views and starts the in-view check whose callback attaches them. statusPlay gates loading,
 * showing and resuming. While it is PLAYING, a background thread samples the playhead every 250 ms
 * for progress, tracking and end-card timing, and most work from other threads reaches views
 * through a main-looper Handler.
 */
package jp.co.privonia.gnadsdk.internal.videoplayer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import jp.co.privonia.gnadsdk.common.GNAdLogger;
import jp.co.privonia.gnadsdk.common.GNSException;
import jp.co.privonia.gnadsdk.common.GNUtil;
import jp.co.privonia.gnadsdk.internal.cache.GNSCacheService;
import jp.co.privonia.gnadsdk.internal.inview.GNSInViewCheck;
import jp.co.privonia.gnadsdk.internal.inview.GNSInViewCheckListener;
import jp.co.privonia.gnadsdk.internal.mediation.GNSPrefUtil;

/**
 * Holds one ad at a time. Each load replaces vastXml and resets the tracking flags, and each
 * successful load allows a single show, because executeShow clears adLoaded again.
 */
public class GNSVastVideoPlayerView extends FrameLayout {

    /**
     * Shorthands for the MATCH_PARENT and WRAP_CONTENT layout sizes used by the create and add
     * helpers below.
     */
    private static final int MP = ViewGroup.LayoutParams.MATCH_PARENT;
    private static final int WC = ViewGroup.LayoutParams.WRAP_CONTENT;

    /**
     * Passed as the last constructor argument to every GNSInViewCheck created in this class,
     * including the temporary ones used for macro replacement.
     */
    private static final Boolean IS_VIDEO = true;

    private static final String TAG = "GNSVastVideoPlayerView";
    private static final int INVIEW_IMP_OCCURRENCE_SECONDS = 1;

    private final GNAdLogger log;
    private Context mContext;
    private Activity mActivity;
    /**
     * Bound to the main looper, so Runnables posted from the sampling thread, tracking threads or
     * download callbacks run on the UI thread where views may be touched.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private GNSVastVideoPlayerListener mListener;
    /**
     * Replaced by each load; vastRequestListener reads its vastXml field on both success and
     * failure.
     */
    private GNSVastRequest mVastRequest;

    // UI
    private VideoView videoView = null;
    /**
     * Handed over by VideoView in onPrepared and null before that and after remove or a replay
     * without a cached file; preparedVideoPlayer and volumeSetting do nothing while it is null.
     */
    private MediaPlayer mediaPlayer;
    private ProgressBar customSeekbar;
    private ProgressBar loadingbar;
    private Button playButton;
    private Button pauseButton;
    private ImageButton muteButton;
    private ImageButton replayButton;
    private ImageButton closeButton;
    private TextView playTimeText;
    private TextView txtDuration;
    private LinearLayout playtimeLayout;
    private ImageView bgImageView;
    private WebView bgWebView;

    // thread
    private Thread videoThread;

    // -----------------------------------------------------
    // 状態管理用の変数
    // -----------------------------------------------------
    public enum StatusPlay {
        /**
         * BEFOREPLAY until a show or replay starts, PLAYING once preparedVideoPlayer runs,
         * SUSPENDED after pause, remove or the close button, FINISHED after completion; only
         * changePlayStatus and initLoad assign statusPlay.
         */
        BEFOREPLAY, PLAYING, SUSPENDED, FINISHED
    }

    private StatusPlay statusPlay = StatusPlay.BEFOREPLAY;
    // 画面内外で再生・一時停止を判定する変数
    private StatusPlayInView statusPlayInView = StatusPlayInView.PAUSE;

    /**
     * PLAY means the in-view check last reported the view visible; startVideo refuses to start the
     * VideoView unless it is PLAY, and isPlaying reports this value.
     */
    public enum StatusPlayInView {
        PLAY, PAUSE
    }

    private StatusPlayButton statusPlayButton = StatusPlayButton.PLAY;

    public enum StatusPlayButton {
        PLAY, PAUSE
    }

    // -----------------------------------------------------
    // フィールド
    // -----------------------------------------------------
    // 動画再生コントロール関係
    private boolean muted = true;
    /**
     * Written by the sampling thread, pauseVideoPlayer and the completion handler, and read for
     * seeking back on resume, for the progress bar and label, and for the content-playhead macro.
     */
    private int currentPositionMs = 0; // 再生位置(mS)
    /**
     * Both take the MediaPlayer duration in preparedVideoPlayer; videoLength is the double copy
     * used in the percentage and end-card arithmetic so that the division is floating point.
     */
    private int videoDurationMs = 0;
    private double videoLength = 0;

    /**
     * Copied from vastXml each time a sampling thread is created; each entry is sent once and then
     * marked with setExeced.
     */
    private List<GNSVastXmlParser.Tracking> trackingProgressMsecs;
    private List<GNSVastXmlParser.Tracking> trackingProgressPercents;

    // IMP発生や完了フラグを管理する
    private boolean impTracked = false;
    /**
     * Each flag makes its event fire once. initLoad clears them all, but execReplay clears none of
     * these, so a replay repeats no start, quartile, complete, impression or creativeView request.
     */
    private boolean startTracked = false;
    private boolean firstQuartileTracked = false;
    private boolean midpointTracked = false;
    private boolean thirdQuartileTracked = false;
    private boolean finishTracked = false;
    private boolean endcardRequestedFlag = false;
    private boolean creativeViewTracked = false;

    /**
     * Set by preparedVideoPlayer; until then performClickingOnView ignores touches.
     */
    private boolean bFinishLoad = false;
    /**
     * receiveSetting lets onVideoReceiveSetting act once per load; adLoaded marks the ad ready for
     * show and is cleared again by executeShow.
     */
    private boolean receiveSetting = false;
    private boolean adLoaded = false;

    // ユーザが設定可能な変数
    private boolean autoLoop = false;
    private boolean visibilityPlayButton = false;
    private boolean visibilityMuteButton = true;
    private boolean visibilityProgressbar = true;
    private boolean visibilityCurrentTimeLabel = false;
    private boolean visibilityReplayButton = true;
    private boolean visibilityCloseButton = false;

    /**
     * Start from the VAST MediaFile attributes and are overwritten by the real video size when the
     * file is in the disk cache.
     */
    private int mediaFileHeight = 0;
    private int mediaFileWidth = 0;

    private GNSVastXmlParser vastXml;
    private GNSInViewCheck inViewCheck;
    /**
     * Threshold in percent given to each new GNSInViewCheck; begins at 50 and becomes the VAST
     * in-view ratio times 100 in inOutViewProportionSet.
     */
    private int inview_minsize_proportion = 50;
    private int outview_minsize_proportion = 50;

    /**
     * Counts consecutive IllegalStateException failures of runnablePreparedVideoPlayer; reset to 0
     * by any run that does not throw.
     */
    private int runPreparedVideoPlayerErrorCount = 0;

    // 20011：vastUrlエラー（url、xmlのnullチェックエラー）
    // 20021：GNSVastRequestエラー(通信断)
    // 21012：MediaURLエラー（無効なメディアURL指定）
    // 10511：show前にした場合のエラー
    // 10521：再生途中でのload発行
    // 1001:ネットワーク接続なし

    private final int runPreparedVideoPlayerErrorMaxCount = 30;
    /**
     * Posted 100 ms after a resume or a cached replay. Each IllegalStateException increments the
     * count and reposts with another 100 ms delay while the count is at most 30, so a run of
     * failures gets up to 30 retries before giving up. A return without exception, including
     * preparedVideoPlayer's early return on a null mediaPlayer, counts as success.
     */
    private final Runnable runnablePreparedVideoPlayer = new Runnable() {
        public void run() {
            try {
                preparedVideoPlayer();
                // If preparedVideoPlayer runs once,
                // initialize runPreparedVideoPlayerErrorCount andset it not to retry.
                runPreparedVideoPlayerErrorCount = 0;

            } catch (IllegalStateException e) {
                // Try 3 secs after running preparedVideoPlayer
                runPreparedVideoPlayerErrorCount++;
                log.debug_i(TAG, "runPreparedVideoPlayerErrorCount = " + runPreparedVideoPlayerErrorCount + "/" + runPreparedVideoPlayerErrorMaxCount);
                if (runPreparedVideoPlayerErrorCount <= runPreparedVideoPlayerErrorMaxCount) {
                    mHandler.postDelayed(runnablePreparedVideoPlayer, 100);
                } else {
                    log.debug_e(TAG, "run PreparedVideoPlayer error");
                    log.debug_e(TAG, e.getMessage());
                }
            }
        }
    };

    /**
     * The cache service is initialized first because load, show and replay all look the media file
     * up in its disk cache.
     */
    public GNSVastVideoPlayerView(Context context) {
        super(context);
        mContext = context;
        log = GNAdLogger.getInstance();
        GNSCacheService.initialize(context);

    }

    /**
     * create, start and stop only log; playback is driven by the load, show, resume and pause
     * methods.
     */
    public void create() {
        log.debug_i(TAG, "create call");
    }

    public void start() {
        log.debug_i(TAG, "start call");
    }

    public void stop() {
        log.debug_i(TAG, "stop call");
    }

    /**
     *  Clean the cache
     * */
    @Deprecated
    public void clearCache() {
        GNSCacheService.clearCache();
    }

    /**
     *  Load the VAST XML then make the view ready.
     * @param xmlText  VAST(XML)
     */
    public void loadXml(String xmlText) {
        // Guards run in this order: no network gives 1001, a load while PLAYING or SUSPENDED gives
        // 10521, a null XML gives 20011. Each failure goes to onVideoFailWithError, which sends
        // error tracking only if an earlier ad's vastXml is still held.
        try {
            if (!(GNUtil.isConnected(mContext))) {
                throw new GNSException(1001);
            }
            if (statusPlay == StatusPlay.PLAYING || statusPlay == StatusPlay.SUSPENDED) {
                throw new GNSException(10521);
            }
            if(xmlText == null){
                log.debug_e(TAG, "loadXml vastXml is null");
                throw new GNSException(20011);
            }
            log.debug_i(TAG,"loadXml xml="+xmlText);
            // Resets status to BEFOREPLAY, detaches all child views and clears the tracking flags
            // before the new request replaces vastXml.
            initLoad();

            // 広告取得処理
            mVastRequest = new GNSVastRequest(mContext);
            mVastRequest.setListener(vastRequestListener);
            // The result arrives through vastRequestListener, whose onLoadSuccess continues with
            // the blacklist check and the media download.
            mVastRequest.execXml(xmlText);
        } catch (GNSException e) {
            log.debug_e(TAG, "loadXml exception occurred. Err:" + e.getCode() + " " + e.getMessage());
            onVideoFailWithError(e);
        }
    }

    /**
     *  Download the VideoAd XML then make the view ready.
     * @param vastUrl VAST URL
     */
    public void loadUrl(String vastUrl) {
        // Same guards and flow as loadXml, except that the request downloads the VAST document
        // from the given URL.
        try {
            if (!(GNUtil.isConnected(mContext))) {
                throw new GNSException(1001);
            }
            if (statusPlay == StatusPlay.PLAYING || statusPlay == StatusPlay.SUSPENDED) {
                throw new GNSException(10521);
            }
            // URL有効チェック
            if (vastUrl == null) {
                log.debug_e(TAG, "loadUrl vastUrl is null");
                throw new GNSException(20011);
            }
            log.debug_i(TAG, "loadUrl url=" + vastUrl);

            initLoad();

            mVastRequest = new GNSVastRequest(mContext);
            mVastRequest.setListener(vastRequestListener);
            mVastRequest.execUrl(vastUrl);
        } catch (GNSException e) {
            log.debug_e(TAG, "loadUrl exception occurred. Err:" + e.getCode() + " " + e.getMessage());
            onVideoFailWithError(e);
        }

    }

    /**
     * The video playback starts and resumes.
     *
     */
    public void resume() {
        log.debug_i(TAG, "resume call");
        // The in-view check is started first so its callback can mark the view PLAY;
        // resumeVideoPlayer then restarts playback only if a pause left the status SUSPENDED.
        startGNSInViewCheck();
        resumeVideoPlayer();
    }

    /**
     *  Video playback stopped by users.
     */
    public void pause() {
        log.debug_i(TAG, "pause call");
        // Stopping the in-view check first keeps its callback from restarting the video after
        // pauseVideoPlayer has paused it.
        stopGNSInViewCheck();
        pauseVideoPlayer();
        log.debug_i(TAG, "Suspending video activity.");
    }

    /**
     *  Play the Video when the ad loading process completes appropriately.
     * @return boolean If all the ad loading process is appropriate, then true, and if loading is in process or faling, then false.
     */
    public boolean show() {
        // Returns false and reports 10511 when no load has completed or the current load was
        // already shown, since executeShow clears adLoaded; 1001 and 10521 are checked as in the
        // load methods.
        boolean result = false;
        try {
            if (!(GNUtil.isConnected(mContext))) {
                throw new GNSException(1001);
            }
            log.debug_i(TAG, "show statusPlay=" + statusPlay);
            if (statusPlay == StatusPlay.PLAYING || statusPlay == StatusPlay.SUSPENDED) {
                throw new GNSException(10521);
            }
            log.debug_i(TAG, "show adLoaded=" + adLoaded);

            // 未描画＆広告非Ready時にshowした場合、エラーを返す
            if (vastXml == null || !adLoaded) {
                log.debug_w(TAG, "Ad not Ready!");
                throw new GNSException(10511);
            }
            executeShow();
            result = true;
        } catch (GNSException e) {
            log.debug_e(TAG, "show exception occurred. Err:" + e.getCode() + " " + e.getMessage());
            onVideoFailWithError(e);
        }
        return result;
    }

    /**
     *  Reproducing video from start
     */
    public void replay() {
        // Unlike the replay button, this ignores statusPlay and only needs the VideoView that show
        // created.
        if (videoView != null) {
            execReplay();
        }
    }

    public void performClickingOnView() {
        // Acts only after the video was prepared once. The click-through URL has its timestamp,
        // content-playhead and in-view-ratio macros replaced, is opened with ACTION_VIEW through
        // the Activity given to setActivity, and then every ClickTracking URL is sent as one
        // request.
        if (bFinishLoad == true){
            String clickThroughUrl = vastXml.getClickThroughUrl();

            // ${タイムスタンプ}の置換
            if (GNSVastMacro.isUrlTimeStampByUrl(clickThroughUrl)) {
                clickThroughUrl = GNSVastMacro.replaceUrlTimeStampByUrl(clickThroughUrl);
            }
            // ${コンテントマクロ}の置換
            if (GNSVastMacro.isUrlContentPlayheadByUrl(clickThroughUrl)) {
                clickThroughUrl = GNSVastMacro.replaceUrlContentPlayheadByUrlAndMs(clickThroughUrl, this.currentPositionMs);
            }
            // ${inView比率}の置換
            if (GNSVastMacro.isUrlInviewRatioByUrl(clickThroughUrl)) {
                if (inViewCheck != null) {
                    clickThroughUrl = GNSVastMacro.replaceUrlInviewRatioByUrlAndViewAbleRatio(clickThroughUrl, inViewCheck.getViewAbleRatio());
                } else {
                    // With no running check, a temporary GNSInViewCheck measures the visible ratio
                    // once and its timer is stopped right after.
                    log.debug_w(TAG, "onTouch inViewCheck IS NULL");
                    GNSInViewCheck inViewCheck_dummy = new GNSInViewCheck(mContext, this, log, inview_minsize_proportion, 1, IS_VIDEO);
                    clickThroughUrl = GNSVastMacro.replaceUrlInviewRatioByUrlAndViewAbleRatio(clickThroughUrl, inViewCheck_dummy.getRealViewAbleRatio());
                    inViewCheck_dummy.stopInViewCheckTimer();
                }
            }

            // 広告主の遷移URLにユーザーを移動させる
            Uri uri = Uri.parse(clickThroughUrl);
            log.debug_i(TAG, "vast clickThroughUrl=" + clickThroughUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // Without setActivity no page is opened, but the click tracking below is still sent.
            if(mActivity!= null){
                mActivity.startActivity(intent);
            } else {
                log.e(TAG,"There is no activity. Please set activity");
            }

            List<String> clickTrackingUrls = vastXml.getClickTrackingUrls();
            log.debug_i(TAG, "tracking-event " + clickTrackingUrls.size() + " ClickTracking requests");
            if (clickTrackingUrls.size() > 0) {
                trackingRequestExecute("ClickTracking", clickTrackingUrls.toArray(new String[clickTrackingUrls.size()]));
            }
        }
    }

    /**
     *  Pause the video then clean the view.
     */
    public void remove() {
        // Setting SUSPENDED ends the sampling loop at its next check, and clearing videoView makes
        // a pass still in progress return early. The MediaPlayer is released and every child view
        // removed; since show rejects SUSPENDED with 10521, a new load is needed before the next
        // show.
        stopGNSInViewCheck();
        log.debug_i(TAG, "remove call");

        changePlayStatus(StatusPlay.SUSPENDED);

        videoThread = null;
        if (videoView != null) {
            if (videoView.isPlaying()) {
                videoView.pause();
            }
            videoView = null;
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        removeAllView(this);
    }

    /**
     *  Add a Activity
     * @param activity
     */
    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    /**
     *  get the AutoLoop property
     * @return boolean
     */
    public boolean getAutoLoop() {
        return autoLoop;
    }

    /**
     *  set the AutoLoop property. If it is set to true, then the video keeps looping after it completes.
     * @param value true/false
     */
    public void setAutoLoop(boolean value) {
        autoLoop = value;
    }

    public void setListener(GNSVastVideoPlayerListener listener) {
        mListener = listener;
    }

    /**
         *  get the Current Position
     * @return float 再生位置(秒)
     */
    public float getCurrentPosition() {
        // Milliseconds to seconds as a float, e.g. 1500 ms gives 1.5.
        float retValue = ((float) currentPositionMs / 1000);
        return retValue;
    }

    /**
     *  get the VideoLength property
     * @return float 動画の秒数
     */
    public float getDuration() {
        // Before preparedVideoPlayer reads the MediaPlayer duration this is 0, so the duration
        // stated in the VAST XML is returned instead.
        float retValue = (float) videoDurationMs / 1000;
        if (retValue == 0) {
            if (vastXml != null) {
                retValue = vastXml.getDurationSec();
            }
        }
        return retValue;
    }

    public int getMediaFileHeight() {
        return mediaFileHeight;
    }

    public int getMediaFileWidth() {
        return mediaFileWidth;
    }

    /**
     *  get the Muted property
     * @return boolean
     */
    public boolean getMuted() {
        boolean retValue = muted;
        return retValue;
    }

    /**
     *  get the PlayStatus property
     * @return StatusPlay return the status StatusPlay
     */
    public StatusPlay getPlayStatus() {
        return statusPlay;
    }

    /**
     *  get the VisibilityCloseButton property whick describes whether the close button is shown
     * @return boolean
     */
    public boolean getVisibilityCloseButton() {
        return visibilityCloseButton;
    }

    /**
     *  get the VisibilityCurrentTimeLabel property
     * @return boolean
     */
    public boolean getVisibilityCurrentTimeLabel() {
        return visibilityCurrentTimeLabel;
    }

    /**
     *  get the MuteButton property whick describes whether the mute button is shown
     * @return boolean
     */
    public boolean getVisibilityMuteButton() {
        return visibilityMuteButton;
    }

    /**
     *  get the VisibilityProgressbar property whick describes whether the progress bar is shown
     * @return boolean
     */
    public boolean getVisibilityProgressbar() {
        return visibilityProgressbar;
    }

    /**
     *  get the VisibilityReplayButton property whick describes whether the replay button is shown
     * @return boolean
     */
    public boolean getVisibilityReplayButton() {
        return visibilityReplayButton;
    }

    /**
     *  Check whether it is playing or not
     * @return boolean
     */
    public boolean isPlaying() {
        boolean isPlaying = false;
        // Reads statusPlayInView, which only the in-view callback changes, rather than asking the
        // VideoView whether it is playing.
        if (statusPlayInView == statusPlayInView.PLAY) {
            isPlaying = true;
        }
        return isPlaying;
    }

    /**
     *  get the VideoReady property
     * @return boolean
     */
    public boolean isReady() {
        // Turns false again after show, because executeShow clears adLoaded.
        return (vastXml != null) && (adLoaded == true);
    }

    /**
     *  set the Muted property to manage the volume
     * @param value boolean
     */
    public void setMuted(boolean value) {
        // Safe to call before show in the sense that the refresh helper skips missing views and
        // volumeSetting skips a null MediaPlayer; preparedVideoPlayer applies the flag once the
        // player exists.
        muted = value;
        refreshVisibilityMuteButton();
        volumeSetting();
    }

    /**
     *  set the VisibilityCloseButton property to determine whether to show the close button
     * @param value boolean
     */
    public void setVisibilityCloseButton(boolean value) {
        visibilityCloseButton = value;
        refreshVisibilityCloseButton();
    }

    /**
     *  set the VisibilityCurrentTimeLabel property to determine whether to show the current position time
     * @param value boolean
     */
    public void setVisibilityCurrentTimeLabel(boolean value) {
        visibilityCurrentTimeLabel = value;
        refreshVisibilityCurrentTimeLabel();
    }

    /**
     *  set the VisibilityMuteButton property to determine whether to show the mute button
     * @param value boolean
     */
    public void setVisibilityMuteButton(boolean value) {
        visibilityMuteButton = value;
        refreshVisibilityMuteButton();
    }

    /**
     *  set the VisibilityProgressbar property to determine whether to show the Progress bar
     * @param value boolean
     */
    public void setVisibilityProgressbar(boolean value) {
        visibilityProgressbar = value;
        refreshVisibilityProgressbar();
    }

    /**
     *  set the VisibilityReplayButton property to determine whether to show the replay button
     * @param value boolean
     */
    public void setVisibilityReplayButton(boolean value) {
        visibilityReplayButton = value;
        refreshVisibilityReplayButton();
    }
    public void startGNSInViewCheck(){
        // Creates a check only when none exists, so repeated resume calls do not stack timers. The
        // listener is attached before the timer starts, and the VAST in/out ratios are applied
        // right after; onChangeInView is where views get attached and playback begins.
        if (inViewCheck == null) {
            log.debug_i(TAG, "Start GNSInView check");
            inViewCheck = new GNSInViewCheck(mContext, this, log, inview_minsize_proportion,1, IS_VIDEO);
            if (inViewCheck.getInViewCheckListener() == null){
                inViewCheck.setInViewCheckListener(inViewCheckListener);
            }
            inViewCheck.startInViewCheckTimer();
            inOutViewProportionSet();
        }
    }
    public void stopGNSInViewCheck(){
        // Stops the timer and detaches the listener before dropping the reference, so the next
        // startGNSInViewCheck builds a fresh check.
        if (inViewCheck != null) {
            log.debug_i(TAG, "Stop GNSInView check");
            inViewCheck.stopInViewCheckTimer();
            if (inViewCheck.getInViewCheckListener() != null){
                inViewCheck.removeInViewCheckListener();
            }
            inViewCheck = null;
        }
    }


    // 初期化

    private void initLoad() {
        // bFinishLoad and the media sizes are left as they are here; adLoaded is set again by
        // onVideoReceiveSetting for the new load.
        statusPlay = StatusPlay.BEFOREPLAY;
        removeAllView(this);

        impTracked = false;
        startTracked = false;
        firstQuartileTracked = false;
        midpointTracked = false;
        thirdQuartileTracked = false;
        finishTracked = false;
        receiveSetting = false;
        endcardRequestedFlag = false;
        creativeViewTracked = false;
    }

    /**
     *  Generate the VideoView UI.
     */
    private void createUiView() {
        // Every control is created detached except the dummy text, which addUiDummyText attaches
        // at once; the rest are attached by addUiView when the view first comes into view. vastXml
        // must be set, because the end-card creators read it.
        log.debug_i(TAG, "createUiView call");
        setBackgroundColor(Color.WHITE);
        createUiVideoView();
        createUiProgressbar();
        createUiLoadingBar();
        createUiPlayButton();
        createUiPauseButton();
        createUiMuteButton();
        createUiReplayButton();
        createUiCloseButton();
        createUiPlaytimeLabel();
        createUiBgImageView();
        createUiBgWebView();
        addUiDummyText();
    }

    /**
     *  エンドカード用のImageViewを作成
     */
    private void createUiBgImageView() {
        // Stays hidden until completion shows it; the image is fetched later by
        // downloadEndCardStillImageFile, and the URL is only logged here.
        bgImageView = new ImageView(mContext);
        bgImageView.setVisibility(View.INVISIBLE);
        String url = vastXml.getEndCardUrl();
        log.debug_i(TAG, "createUiBgImageView endCardUrl=" + url);
    }

    /**
     *  エンドカード用のWebViewを作成
     */
    private void createUiBgWebView() {
        // Stays hidden until completion; its page is loaded by requestEndCardHtml shortly before
        // the video ends.
        bgWebView = new WebView(mContext);
        bgWebView.setVisibility(View.INVISIBLE);
        log.debug_i(TAG, "createUiBgWebView endCardResourceUrl=" + vastXml.getEndCardUrl());
    }

    /**
     *  ダミーテキストの作成。他のViewコンポーネントと重ならないコンポーネントが必要
     */
    private void addUiDummyText() {
        // The empty TextView sits bottom-right in a full-size RelativeLayout that becomes the
        // first child, so everything addUiView adds later draws above it.
        try {
            RelativeLayout rlayout = new RelativeLayout(mContext);
            rlayout.setLayoutParams(new RelativeLayout.LayoutParams(MP, MP));
            RelativeLayout.LayoutParams valu_textSample = new RelativeLayout.LayoutParams(WC,
                    WC);
            valu_textSample.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            valu_textSample.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            TextView tv = new TextView(mContext);
            rlayout.addView(tv, valu_textSample);
            addView(rlayout);
        } catch (IllegalStateException e) {
            log.debug_e(TAG, "IllegalStateException addUiDummyText " + e.getMessage());
        }
    }

    /**
     *  VideoViewコンポーネントを作成
     */
    private void createUiVideoView() {
        videoView = new VideoView(mContext);
        // AUDIOFOCUS_NONE stops VideoView from requesting audio focus, so starting the ad does not
        // interrupt other audio.
        videoView.setAudioFocusRequest(AudioManager.AUDIOFOCUS_NONE);
        videoView.setVisibility(View.VISIBLE);
        // Installs the touch, completion, prepared and error listeners that drive the rest of
        // playback.
        videoViewSetVastXml();
    }

    /**
     *  Generate the Progressbar UI
     */
    private void createUiProgressbar() {
        // カスタムシークバー
        customSeekbar = new ProgressBar(mContext, null, android.R.attr.progressBarStyleHorizontal);
        // preparedVideoPlayer sets its max to the duration in ms and refreshProgress sets progress
        // to the playhead in ms, so no scaling is needed.
        customSeekbar.setIndeterminate(false);
        customSeekbar.setMinimumHeight(1);
        customSeekbar.setVisibility(LinearLayout.INVISIBLE);
    }

    /**
     *  読み込み中のローディングのUI作成
     */
    private void createUiLoadingBar() {
        log.debug_i(TAG, "createUiLoadingBar");
        // Shown by executeShow and resumeVideoPlayer, hidden again on prepare, on the first played
        // frame or on completion.
        loadingbar = new ProgressBar(mContext);
        loadingbar.setVisibility(LinearLayout.GONE);
    }

    /**
     *  再生ボタンのUI作成
     */
    private void createUiPlayButton() {
        playButton = new Button(mContext);
        playButton.setBackgroundColor(Color.TRANSPARENT);
        playButton.setText(">");
        playButton.setTextColor(Color.WHITE);
        playButton.setVisibility(LinearLayout.INVISIBLE);
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only records the button state and restarts the in-view check; the in-view
                // callback, not this click, resumes the video.
                statusPlayButton = StatusPlayButton.PLAY;
                startGNSInViewCheck();
            }
        });
    }

    private void createUiPauseButton() {
        pauseButton = new Button(mContext);
        pauseButton.setBackgroundColor(Color.TRANSPARENT);
        pauseButton.setText("||");
        pauseButton.setTextColor(Color.WHITE);
        pauseButton.setVisibility(LinearLayout.INVISIBLE);
        pauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stopping the in-view check here does not itself pause the VideoView.
                statusPlayButton = StatusPlayButton.PAUSE;
                stopGNSInViewCheck();
            }
        });
    }

    /**
     *  音量ボタンのUI作成
     */
    private void createUiMuteButton() {
        muteButton = new ImageButton(mContext);
        muteButton.setBackgroundColor(Color.TRANSPARENT);
        muteButton.setVisibility(LinearLayout.INVISIBLE);
        muteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles, applies the new volume, then redraws the icon to match.
                muted = !muted;
                volumeSetting();
                refreshVisibilityMuteButton();
            }
        });

        //マイクロフォンの色
        muteButton.setColorFilter(Color.parseColor("#ABABAB"), PorterDuff.Mode.MULTIPLY);

        muteButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

    /**
     *  リプレイボタンのUI作成
     */
    private void createUiReplayButton() {
        replayButton = new ImageButton(mContext);
        replayButton.setBackgroundColor(Color.TRANSPARENT);
        replayButton.setImageBitmap(GNSVideoPlayerIcon.getBitmapReplay());
        replayButton.setVisibility(LinearLayout.INVISIBLE);
        replayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                log.debug_i(TAG, "replay statusPlay=" + statusPlay);
                // Only a finished video can be replayed from the button; execReplay restarts it
                // from 0.
                if (statusPlay == StatusPlay.FINISHED) {
                    execReplay();
                }
            }
        });
    }

    private void createUiCloseButton() {
        closeButton = new ImageButton(mContext);
        closeButton.setBackgroundColor(Color.TRANSPARENT);
        closeButton.setImageBitmap(GNSVideoPlayerIcon.getBitmapClose());
        closeButton.setVisibility(LinearLayout.GONE);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // スレッドを終了させて動画を先に停止する
                videoView.pause();
                // The video is paused and SUSPENDED set first so the sampling loop exits. join
                // waits at most 100 ms, less than the loop's 250 ms sleep, so the thread may still
                // be alive afterward; then the in-view check stops and the listener hears the ad
                // was closed.
                changePlayStatus(StatusPlay.SUSPENDED);
                if (videoThread != null && videoThread.isAlive()) {
                    try {
                        videoThread.join(100);
                    } catch (InterruptedException e) {
                        log.debug_e(TAG, "onClick CloseButton InterruptedException Error");
                    }
                }
                stopGNSInViewCheck();
                if (mListener != null) {
                    mListener.onVideoPlayClose();
                }
            }
        });
    }

    /**
     *  再生時間ラベルのUI作成
     */
    @SuppressWarnings("deprecation")
    private void createUiPlaytimeLabel() {
        playtimeLayout = new LinearLayout(mContext);
        // Alpha 128 of 255 gives a half-transparent dark backing that keeps the white time text
        // readable over the video.
        playtimeLayout.setBackgroundColor(Color.argb(128, 16, 16, 16));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(5, 2, 5, 2);
        playTimeText = new TextView(mContext);
        playTimeText.setTextColor(Color.WHITE);
        playTimeText.setText("0:00");
        playtimeLayout.addView(playTimeText, layoutParams);
        TextView txtSlash = new TextView(mContext);
        txtSlash.setTextColor(Color.WHITE);
        txtSlash.setText("/");
        playtimeLayout.addView(txtSlash, layoutParams);
        txtDuration = new TextView(mContext);
        txtDuration.setTextColor(Color.WHITE);
        txtDuration.setText("0:00");
        playtimeLayout.addView(txtDuration, layoutParams);
        playtimeLayout.setVisibility(LinearLayout.INVISIBLE);

        // Both texts start from the current fields, which are 0 on a first show, giving 0:00 /
        // 0:00.
        updateCurTime(getDurationText(currentPositionMs / 1000));
        txtDuration.setText(getDurationText((videoDurationMs / 1000)));
    }

    /**
     * Formats whole seconds as m:ss, e.g. 125 gives 2 minutes and 125 - 120 = 5 seconds, so 2:05;
     * minutes are not wrapped into hours, so 3725 gives 62:05.
     */
    private String getDurationText(int durationSec) {
        return String.format("%d:%02d", durationSec / 60, durationSec - (durationSec / 60 * 60));
    }


    // トラッキング

    private void createTrackThread() {
        log.debug_i(TAG, "createTrackThread call");
        // Acts only in PLAYING and only when no thread is alive, so a single loop samples at a
        // time across resume and replay. The progress tracker lists are fetched fresh each time a
        // thread is made.
        if (statusPlay == StatusPlay.PLAYING) {

            // すでにVideoThreadが起動していなければThreadを起動させる
            if (videoThread == null || !videoThread.isAlive()) {
                log.debug_i(TAG, "create video thread");

                trackingProgressMsecs = vastXml.getTrackingProgressMsecs();
                trackingProgressPercents = vastXml.getTrackingProgressPercents();

                videoThread = new Thread(new Runnable() {
                    // Loops while statusPlay is PLAYING, one pass every 250 ms; pause, remove,
                    // close and completion end it by changing the status, and a nulled videoView
                    // makes it return.
                    synchronized public void run() {

                        // when video paused, resumed, the loop will release.
                        while (statusPlay == StatusPlay.PLAYING) {

                            log.debug_i(TAG, "run currentPositionMs=" + currentPositionMs);
                            if (videoView == null) {
                                log.debug_w(TAG, "videoView is null");
                                return;
                            }
                            if (videoView.isPlaying()) {
                                log.debug_i(TAG, "run videoView.isPlaying() true");

                                // currentPositionMs is still 0 only before the first sample of a
                                // play from the beginning, so this block fires once per play from
                                // 0, on a first show or a replay, and not on a resume from a saved
                                // position.
                                if (currentPositionMs == 0) {
                                    if (videoView.getCurrentPosition() > 0) {
                                        log.debug_i(TAG, "run loadingbar.setVisibility(View.GONE)");
                                        loadingbar.setVisibility(View.GONE);

                                        // Control visibility and the start callback must run on
                                        // the UI thread, hence the post.
                                        mHandler.post(new Runnable() {
                                            synchronized public void run() {
                                                refreshVisibilityMuteButton();
                                                refreshVisibilityProgressbar();
                                                refreshVisibilityCurrentTimeLabel();
                                                refreshVisibilityReplayButton();

                                                if (mListener != null) {
                                                    log.i(TAG, "Video playback started.");
                                                    mListener.onVideoStartPlaying();
                                                }
                                            }
                                        });
                                    }
                                }

                                currentPositionMs = videoView.getCurrentPosition();
                                log.debug_i(TAG, "run currentPositionMs=" + currentPositionMs);

                                // refresh  Progress
                                refreshProgress();

                                // トラッキングイベント
                                log.debug_i(TAG, "run currentPositionMs % 1000=" + (currentPositionMs % 1000));
                                // Samples are 250 ms apart, so about one sample per second lands
                                // in the first 250 ms of a second and runs the tracking checks;
                                // e.g. 7100 ms passes since 100 < 250, while 7600 ms does not.
                                if (currentPositionMs % 1000 < 250) {
                                    trackEvent();
                                }

                                // エンドカード制御
                                if (currentPositionMs > videoLength - 3000) {
                                    if (endcardRequestedFlag == false) {
                                        // vastXmlよりendcardResouceの情報を取得
                                        String urlendcardResource = vastXml.getEndCardResourceUrl();
                                        // An empty resource URL means a still image, which
                                        // downloads on its own thread; otherwise the HTML card is
                                        // loaded on the UI thread, as WebView requires.
                                        if (TextUtils.isEmpty(urlendcardResource)) {
                                            downloadEndCardStillImageFile();
                                        } else {
                                            mHandler.post(new Runnable() {
                                                public void run() {
                                                    requestEndCardHtml();
                                                }
                                            });
                                        }

                                        endcardRequestedFlag = true;
                                    }
                                }
                            } else {
                                log.debug_i(TAG, "run videoView.isPlaying() false");
                            }

                            // Checked again because remove can clear videoView from another thread
                            // during this pass.
                            if (videoView == null) {
                                log.debug_w(TAG, "videoView is null");
                                return;
                            }

                            // videoViewの幅、高さをログ出力
                            log.debug_i(TAG, "run videoView width = " + GNUtil.convertPxToDpInt(videoView.getWidth(), mContext) + "dp , height = " + GNUtil.convertPxToDpInt(videoView.getHeight(), mContext) + "dp");

                            try {
                                // This sleep sets the sampling rate assumed by the tracking and
                                // end-card checks above.
                                Thread.sleep(250);
                                log.debug_i(TAG, "run thread alive statusPlay=" + statusPlay);
                            } catch (InterruptedException e) {
                                log.debug_e(TAG, "run thread error");
                            }
                        }
                        log.debug_i(TAG, "run video thread exit");
                    }

                    // 進捗状況に基づいたトラッキングのイベントを実行
                    private void trackEvent() {

                        // 再生中の動画の経過割合を計算
                        double percentPlayed = (double) currentPositionMs / videoLength * 100;

                        // percentPlayed is the playhead as a share of videoLength, e.g. 7500 of
                        // 30000 ms gives 25.0, which already meets the firstQuartile test since it
                        // uses >=.
                        log.debug_i(TAG, "percentPlayed=" + Double.toString(percentPlayed));

                        // Start再生開始時の処理
                        if (currentPositionMs > 0 && startTracked == false) {

                            // Start is sent on the first tracked sample past 0 ms, using the URL
                            // list that getTrackingByType returns for this argument.
                            List<String> trackingStartUrls = vastXml.getTrackingByType(2);

                            log.debug_i(TAG, "tracking-event " + trackingStartUrls.size() + " start tracking requests. currentPositionMs=" + currentPositionMs);
                            if (trackingStartUrls.size() > 0) {
                                trackingRequestExecute("start", trackingStartUrls.toArray(new String[trackingStartUrls.size()]));
                            }
                            startTracked = true;
                        }

                        // Progress-Ms
                        if (trackingProgressMsecs != null && trackingProgressMsecs.size() > 0) {
                            for (GNSVastXmlParser.Tracking trackingProgress : trackingProgressMsecs) {
                                if (trackingProgress != null && !trackingProgress.getExeced()) {
                                    // The playhead must be strictly past the offset; when several
                                    // offsets were passed between samples, all of them are sent in
                                    // the same pass.
                                    if (currentPositionMs > trackingProgress.getEventOffsetMsec()){
                                        log.debug_i(TAG, "tracking-event " + trackingProgressMsecs.size() + " progress msec tracking requests. offset=" + trackingProgress.getEventOffsetMsec() + " currentPositionMs=" + currentPositionMs);
                                        trackingRequestExecute("progress", trackingProgress.getUrl());
                                        trackingProgress.setExeced(true);
                                    }
                                }
                            }
                        }

                        // Progress-%
                        if (trackingProgressPercents != null && trackingProgressPercents.size() > 0) {
                            for (GNSVastXmlParser.Tracking trackingProgress : trackingProgressPercents) {
                                if (trackingProgress != null && !trackingProgress.getExeced()) {
                                    // Percent offsets are compared with percentPlayed the same
                                    // way, e.g. an offset of 10 fires on the first tracked sample
                                    // above 10.0 percent.
                                    if (percentPlayed > (double) trackingProgress.getEventOffsetPercent()){
                                        log.debug_i(TAG, "tracking-event " + trackingProgressPercents.size() + " progress percent tracking requests. offset=" +trackingProgress.getEventOffsetPercent() + "% percentPlayed=" +percentPlayed);
                                        trackingRequestExecute("progress", trackingProgress.getUrl());
                                        trackingProgress.setExeced(true);
                                    }
                                }
                            }
                        }

                        // firstQuartile:  25%
                        if (percentPlayed >= 25 && !firstQuartileTracked) {
                            // Each quartile flag is set before its request, so it fires once even
                            // when the list is empty; a jump past several thresholds sends all of
                            // them in one pass, in 25, 50, 75 order.
                            List<String> trackingUrls = vastXml.getTrackingByType(3);
                            firstQuartileTracked = true;
                            log.debug_i(TAG, "tracking-event " + trackingUrls.size() + " event_firstQuartile tracking requests. percentPlayed=" + percentPlayed);
                            if (trackingUrls.size() > 0) {
                                trackingRequestExecute("firstQuartile", trackingUrls.toArray(new String[trackingUrls.size()]));
                            }
                        }

                        // midpoint:  50%
                        if (percentPlayed >= 50 && !midpointTracked) {
                            List<String> trackingUrls = vastXml.getTrackingByType(4);
                            midpointTracked = true;
                            log.debug_i(TAG, "tracking-event " + trackingUrls.size() + " event_midpoint tracking requests. percentPlayed=" + percentPlayed);
                            if (trackingUrls.size() > 0) {
                                trackingRequestExecute("midpoint", trackingUrls.toArray(new String[trackingUrls.size()]));
                            }
                        }

                        // thirdQuartile:  75%
                        if (percentPlayed >= 75 && !thirdQuartileTracked) {
                            List<String> trackingUrls = vastXml.getTrackingByType(5);
                            thirdQuartileTracked = true;
                            log.debug_i(TAG, "tracking-event " + trackingUrls.size() + " event_thirdQuartile tracking requests. percentPlayed=" + percentPlayed);
                            if (trackingUrls.size() > 0) {
                                trackingRequestExecute("thirdQuartile", trackingUrls.toArray(new String[trackingUrls.size()]));
                            }
                        }
                    }
                }, "VastVideoThread");
                // Started only after the field is assigned, so the isAlive test above sees the
                // running thread on the next call.
                videoThread.start();
                log.debug_i(TAG, "video thread Start");
            }
        }
    }


    // 削除

    /**
     *  再生再開に使う
     */
    private void removeAllView(ViewGroup target) {
        // Recurses depth-first. Each child is cast to ViewGroup; a leaf view throws
        // ClassCastException on the cast, which the catch ignores, so only groups are cleared
        // before the target's own children are removed.
        log.debug(TAG, "removeAllView:" + target.toString());
        for (int i = 0; i < target.getChildCount(); i++) {
            try {
                View child = target.getChildAt(i);
                removeAllView((ViewGroup) child);
            } catch (Exception e) {
                // NOP; if you come here would not be a problem.
            }
        }
        try {
            target.removeAllViews();
        } catch (IllegalStateException e) {
            log.debug_w(TAG, "removeAllView " + e.getMessage());
        }
    }


    // セット

    private void volumeSetting() {
        if (mediaPlayer != null) {
            try {
                // Both channels get 0 when muted and 1 otherwise; an IllegalStateException from a
                // player in the wrong state is only logged.
                mediaPlayer.setVolume((muted ? 0f : 1f), (muted ? 0f : 1f));
            } catch (IllegalStateException e) {
                log.debug_e(TAG, "setVolume Err: " + e.getMessage());
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void videoViewSetVastXml() {
        log.debug_i(TAG, "videoViewSetVastXml");

        // Set on this whole layout rather than the VideoView; returning true consumes every event,
        // and each ACTION_UP counts as an ad click.
        setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    log.debug_i(TAG, "onTouch: ACTION_UP");
                }
                int action = event.getActionMasked();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        log.debug_i(TAG, "onTouch: ACTION_DOWN");
                        break;

                    case MotionEvent.ACTION_UP:
                        log.debug_i(TAG, "onTouch: ACTION_UP");
                        // finger leaves the screen

                        log.debug_i(TAG, "onTouch: Link URL");
                        performClickingOnView();
                        break;

                    case MotionEvent.ACTION_MOVE:
                        log.debug_i(TAG, "onTouch: ACTION_MOVE");
                        break;

                    case MotionEvent.ACTION_CANCEL:
                        log.debug_i(TAG, "onTouch: ACTION_CANCEL");
                        break;

                    default:
                        break;
                }
                return true;
            }
        });

        // Order matters here: FINISHED is set before the refresh calls so the mute button hides
        // and the replay button can show, and the playhead jumps to the full duration so the bar
        // and label end at the total.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                log.debug_i(TAG, "onCompletion");
                loadingbar.setVisibility(View.GONE);
                changePlayStatus(StatusPlay.FINISHED);
                currentPositionMs = videoDurationMs;
                refreshProgress();
                // Complete tracking goes out once per load, since only initLoad clears
                // finishTracked.
                if (finishTracked == false) {

                    finishTracked = true;

                    // トラッキング（動画再生完了）
                    List<String> trackingCompleteUrls = vastXml.getTrackingByType(6);
                    log.debug_i(TAG, "tracking-event " + trackingCompleteUrls.size() + " event_complete tracking requests.");
                    if (trackingCompleteUrls.size() > 0) {
                        trackingRequestExecute("complete", trackingCompleteUrls.toArray(new String[trackingCompleteUrls.size()]));
                    }

                }

                updateCurTime(getDurationText(currentPositionMs / 1000));

                // Ends in-view polling for this play; execReplay, whether from autoLoop or the
                // replay button, starts a new check.
                stopGNSInViewCheck();

                // 映像の自動リピートが指定された場合は最初に動画を戻す
                log.debug_i(TAG, "autoLoop=" + autoLoop);
                // With autoLoop the video restarts at once and no end card appears; otherwise the
                // HTML card is shown if the VAST XML has a resource URL, else the image card, and
                // the video is hidden.
                if (autoLoop) {
                    execReplay();
                } else {
                    //エンドカードの表示　動画は非表示に、画像/HTMLはそのままにする
                    String urlendCardResource = vastXml.getEndCardResourceUrl();
                    if (!TextUtils.isEmpty(urlendCardResource)) {
                        log.debug_i(TAG, "BgWebView Visible.");
                        bgWebView.setVisibility(View.VISIBLE);
                    } else {
                        log.debug_i(TAG, "BgImageView Visible.");
                        bgImageView.setVisibility(View.VISIBLE);
                    }
                    videoView.setVisibility(View.INVISIBLE);
                }
                refreshVisibilityMuteButton();
                refreshVisibilityReplayButton();

                if (mListener != null) {
                    mListener.onVideoPlayComplete();
                    log.i(TAG, "Video playback is completed.");
                }
            }
        });

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                log.debug_i(TAG, "onPrepared");
                // The MediaPlayer is kept for volume, duration and the resume and cached-replay
                // paths, which call preparedVideoPlayer again without a new prepare.
                mediaPlayer = mp;
                preparedVideoPlayer();
            }
        });

        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                log.debug_e(TAG, "onError");
                // For MEDIA_ERROR_SERVER_DIED playback is stopped. In every case the listener gets
                // the what code and the media URL is added to the blacklist, so a later load of
                // the same URL fails with 21012 in onLoadSuccess. Returning true marks the error
                // as handled.
                if (what == MediaPlayer.MEDIA_ERROR_SERVER_DIED) {
                    videoView.stopPlayback();
                }
                if (mListener != null) {
                    mListener.onVideoFailWithError(new GNSException("error", what));
                }
                GNSPrefUtil.addMediaURLToBlackList(getContext(), vastXml.getMediaFileUrl());
                return true;
            }
        });
    }


    // trackingRequest
    private void trackingRequestExecuteWithErrorCode(int gnsErrorCode, String... urls) {

        // Puts the error code into each URL's error macro in place, then passes the same array to
        // trackingRequestExecute, which applies the remaining macros and labels the request error.
        int i = 0;
        for (String url : urls) {
            // Error Codeの置換
            if (GNSVastMacro.isUrlErrorCodeByUrl(urls[i])) {
                urls[i] = GNSVastMacro.replaceUrlErrorCodeByUrlAndGnsErrorCode(urls[i], gnsErrorCode);
            }
            log.debug_i(TAG, "trackingRequestExecuteWithErrorCode url=" + urls[i]);
            i++;
        }
        trackingRequestExecute("error", urls);
    }

    private void trackingRequestExecute(String name, String... urls) {
        // Tracking発行
        GNSTrackingRequest trackingRequest = new GNSTrackingRequest(mContext);
        trackingRequest.setUiHandler(mHandler);
        trackingRequest.setName(name);
        trackingRequest.setListener(mTrackingRequestListener);
        int i = 0;
        for (String url : urls) {

            // ${タイムスタンプ}の置換
            if (GNSVastMacro.isUrlTimeStampByUrl(urls[i])) {
                urls[i] = GNSVastMacro.replaceUrlTimeStampByUrl(urls[i]);
            }
            // ${コンテントマクロ}の置換
            if (GNSVastMacro.isUrlContentPlayheadByUrl(urls[i])) {
                urls[i] = GNSVastMacro.replaceUrlContentPlayheadByUrlAndMs(urls[i], this.currentPositionMs);
            }
            // ${inView比率}の置換
            if (GNSVastMacro.isUrlInviewRatioByUrl(urls[i])) {
                if (inViewCheck != null) {
                    // Uses the same temporary-check fallback as performClickingOnView when no
                    // check is running.
                    urls[i] = GNSVastMacro.replaceUrlInviewRatioByUrlAndViewAbleRatio(urls[i], inViewCheck.getViewAbleRatio());
                } else {
                    log.debug_w(TAG, "trackingRequestExecute [" + name + "] inViewCheck IS NULL");
                    GNSInViewCheck inViewCheck_dummy = new GNSInViewCheck(mContext, this, log, inview_minsize_proportion, 1, IS_VIDEO);
                    urls[i] = GNSVastMacro.replaceUrlInviewRatioByUrlAndViewAbleRatio(urls[i], inViewCheck_dummy.getRealViewAbleRatio());
                    inViewCheck_dummy.stopInViewCheckTimer();
                }
            }
            log.debug_i(TAG, "trackingRequestExecute [" + name + "] url=" + urls[i]);
            i++;
        }

        // String型の可変長引数urlsをArrayListに変換してsetUrlsする
        ArrayList<String> list = new ArrayList<String>();

        for (String url : urls) {
            list.add(url);
        }

        trackingRequest.setUrls(list);

        // A new thread per call means requests for different events can finish in any order.
        new Thread(trackingRequest).start();
    }

    /**
     *  endcardHTMLがあった場合、URLをウェブビューにセットして表示する
     */
    private void requestEndCardHtml() {
        // Runs on the UI thread through the post in the sampling loop. The page loads into the
        // hidden WebView so it is ready when completion makes it visible, and JavaScript is
        // enabled on its settings after loadUrl is called.
        bgWebView.setWebViewClient(new WebViewClient());
        bgWebView.loadUrl(vastXml.getEndCardResourceUrl());
        bgWebView.getSettings().setJavaScriptEnabled(true);
        log.debug_i(TAG, "requestEndCardHtml urlendcardResource=" + vastXml.getEndCardResourceUrl());

    }

    /**
     *  endcardHTMLが無かった場合、endcardがあるかチェックしてImageViewで画像を表示する
     */
    private void downloadEndCardStillImageFile() {
        log.debug_i(TAG, "downloadEndCardStillImageFile start");
        // A null URL means there is no image to fetch; completion still makes the empty image view
        // visible.
        String url = vastXml.getEndCardUrl();

        if (url == null) {
            log.debug_i(TAG, "downloadEndCardStillImageFile url is null");
            return;
        }

        log.debug_i(TAG, "downloadEndCardStillImageFile url=" + url);
        GNSImageRequestTask task = new GNSImageRequestTask(mContext);
        task.setUrl(url);
        task.setUiHandler(mHandler);
        task.setListener(mEndCardRequestTaskListener);
        // The image view is passed when it exists; the task runs on its own thread and reports to
        // mEndCardRequestTaskListener.
        if (bgImageView != null) {
            task.setImageView(bgImageView);
            log.debug_i(TAG, "EndCard ImageFile setImageView");
        }
        log.debug_i(TAG, "EndCard ImageFile download execute.");
        new Thread(task).start();
    }

    /**
     *  MediaFileをダウンロードする（キャッシュ済みの場合はダウンロードしない）
     */
    private void downloadMediaFile() {
        String url = vastXml.getMediaFileUrl();
        log.debug_i(TAG, "downloadMediaFile url=" + url);
        // A cached file makes the ad ready at once. Otherwise the downloader runs on its own
        // thread, and its listener posts readiness to the UI thread.
        if (GNSCacheService.containsKeyDiskCache(url)) {
            log.debug_i(TAG, "MediaFile exists. no download required.");
            onVideoReceiveSetting();
        } else {
            GNSMediaDownloader mediaDownloader = new GNSMediaDownloader(mContext);
            mediaDownloader.setUrl(url);
            mediaDownloader.setUiHandler(mHandler);
            mediaDownloader.setListener(mMediaDownloaderListener);
            log.debug_i(TAG, "MediaFile download execute.");
            new Thread(mediaDownloader).start();
        }
    }

    private void refreshVisibilityProgressbar() {
        // Each refresh helper checks for null, because setters can run before show creates the
        // controls.
        if (visibilityProgressbar == true) {
            if (customSeekbar != null) {
                customSeekbar.setVisibility(LinearLayout.VISIBLE);
            }
        } else {
            if (customSeekbar != null) {
                customSeekbar.setVisibility(LinearLayout.INVISIBLE);
            }
        }
    }

    private void refreshVisibilityCloseButton() {
        if (visibilityCloseButton == true) {
            if (closeButton != null) {
                closeButton.setVisibility(View.VISIBLE);
            }
        } else {
            if (closeButton != null) {
                closeButton.setVisibility(View.INVISIBLE);
            }
        }
    }


    private void refreshVisibilityReplayButton() {
        // Visible only when allowed and the video is FINISHED, so it hides again as soon as a
        // replay changes the status.
        if (visibilityReplayButton == true && statusPlay == StatusPlay.FINISHED) {
            if (replayButton != null) {
                replayButton.setVisibility(View.VISIBLE);
            }
        } else {
            if (replayButton != null) {
                replayButton.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void execReplay(){
        log.debug_i(TAG, "exec replay");
        // Resets the playhead and end-card flag and returns to BEFOREPLAY, then stops and starts
        // the in-view check, because startGNSInViewCheck does nothing while a check exists.
        currentPositionMs = 0;
        endcardRequestedFlag = false;
        changePlayStatus(StatusPlay.BEFOREPLAY);
        stopGNSInViewCheck();
        startGNSInViewCheck();

        inOutViewProportionSet();

        String mediaFilePath = vastXml.getMediaFileUrl();
        if (bgImageView != null) {
            bgImageView.setVisibility(View.INVISIBLE);
        }
        if (bgWebView != null) {
            bgWebView.setVisibility(View.INVISIBLE);
        }

        // With the file cached, the existing VideoView and MediaPlayer are reused: seek to 0 and
        // rerun preparedVideoPlayer after 100 ms, which moves BEFOREPLAY to PLAYING and starts a
        // new sampling thread. Without a cache entry, the views are torn down and executeShow
        // rebuilds them, which it does because the status is now BEFOREPLAY.
        if (GNSCacheService.containsKeyDiskCache(mediaFilePath)) {
            videoView.setVisibility(View.VISIBLE);
            videoView.seekTo(currentPositionMs);
            refreshProgress();
            mHandler.postDelayed(runnablePreparedVideoPlayer, 100);
        } else {
            log.debug_i(TAG, "Because there is no cache, reexecute the execShow method.");
            removeAllView(this);
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
            executeShow();
        }
    }


    private void refreshVisibilityMuteButton(){
        // Hidden after completion; while shown, the icon follows the muted flag.
        if (visibilityMuteButton == true && statusPlay != StatusPlay.FINISHED) {
            if (muteButton != null) {
                muteButton.setVisibility(View.VISIBLE);

                if (muted) {
                    muteButton.setImageBitmap(GNSVideoPlayerIcon.getBitmapMute());
                } else {
                    muteButton.setImageBitmap(GNSVideoPlayerIcon.getBitmapUmmute());
                }
            }
        } else {
            if (muteButton != null) {
                muteButton.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     *  再生時間ラベルの表示切替
     */
    private void refreshVisibilityCurrentTimeLabel() {
        if (visibilityCurrentTimeLabel == true) {
            if (playtimeLayout != null) {
                playtimeLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (playtimeLayout != null) {
                playtimeLayout.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Initial status change (called when media file loading is completed)
     */
    private void preparedVideoPlayer() {
        log.debug_i(TAG, "preparedVideoPlayer call");

        // Reached from onPrepared and from the delayed runnable on resume or cached replay. It
        // reads the duration, applies volume and control visibility, and unless FINISHED switches
        // to PLAYING, starts the sampling thread and calls startVideo, which still waits for the
        // view to be reported in view.
        if (mediaPlayer == null) {
            log.debug_e(TAG, "preparedVideoPlayer mediaPlayer not found");
            return;
        }
        videoDurationMs = mediaPlayer.getDuration();
        videoLength = videoDurationMs;
        if (visibilityProgressbar){
            if (customSeekbar != null) {
                customSeekbar.setMax(videoDurationMs);
            }
        }
        loadingbar.setVisibility(LinearLayout.GONE);
        volumeSetting();
        bFinishLoad = true;

        txtDuration.setText(getDurationText((videoDurationMs / 1000)));

        refreshVisibilityMuteButton();
        refreshVisibilityReplayButton();
        refreshVisibilityCloseButton();

        // The status must be PLAYING before createTrackThread, since that method starts a loop
        // only in PLAYING.
        if (statusPlay != StatusPlay.FINISHED) {
            changePlayStatus(StatusPlay.PLAYING);
            createTrackThread();
            startVideo();
        }
    }

    private void refreshProgress() {
        // Called from the sampling thread as well; updateCurTime posts the label change to the UI
        // thread.
        if(visibilityProgressbar){
            if (customSeekbar != null) {
                customSeekbar.setProgress(currentPositionMs);
            }
        }
        updateCurTime(getDurationText(currentPositionMs / 1000));
    }

    private void videoViewSetMediaUrl() {
        String mediaFilePath = vastXml.getMediaFileUrl();
        log.debug_i(TAG, "vast xml MediaFilePath = " + mediaFilePath);
        // A cached file is played from its disk path; anything else streams straight from the
        // MediaFile URL.
        if (GNSCacheService.containsKeyDiskCache(mediaFilePath)) {
            String filePathDiskCache = GNSCacheService.getFilePathDiskCache(mediaFilePath);
            log.debug_i(TAG, "containsKeyDiskCache ok filePathDiskCache=" + filePathDiskCache);
            File file = new File(filePathDiskCache);
            log.debug_i(TAG, " filecache size=" + file.length() + "bytes");
            videoView.setVideoPath(filePathDiskCache);
        } else {
            log.debug_e(TAG, "MediaFile was not cached.");
            videoView.setVideoURI(Uri.parse(mediaFilePath));
        }
    }

    private void updateCurTime(final String received) {
        // Posting lets calls from the sampling thread reach the TextView on the UI thread;
        // playTimeText must exist by the time the post runs.
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                public void run() {
                    playTimeText.setText(received);
                }
            });
        }
    }

    private void executeShow() {
        // Clearing adLoaded stops the same load from being shown twice. Views are built and the
        // media source set only from BEFOREPLAY or FINISHED; nothing is attached yet, as the
        // in-view check started last calls addUiView once the view is on screen, and playback
        // waits for onPrepared.
        adLoaded = false;

        currentPositionMs = 0;
        if (statusPlay == StatusPlay.BEFOREPLAY || statusPlay == StatusPlay.FINISHED) {
            createUiView();
            videoViewSetMediaUrl();
        }
        if (videoView != null) {
            videoView.seekTo(currentPositionMs);
        }
        if (loadingbar != null) {
            log.debug_i(TAG, "show loadingbar VISIBLE");
            loadingbar.setVisibility(LinearLayout.VISIBLE);
        }
        log.debug_i(TAG, "show startGNSInViewCheck");
        startGNSInViewCheck();
    }

    // 親Viewに未追加のUIコンポーネントを追加する
    private void addUiView() {
        // Returns early before createUiView has run. Each control is attached only when it has no
        // parent, so repeated in-view callbacks add nothing twice, and the call order sets the
        // z-order: video lowest, end cards over it, then bar, spinner, buttons and time label on
        // top.
        if (bgImageView == null) {
            return;
        }
        if ((videoView != null) && (videoView.getParent() == null)) {
            addUiVideoView();
        }
        if (this.bgImageView.getParent() == null) {
            addUiBgImageView();
        }
        if (this.bgWebView.getParent() == null) {
            addUiBgWebView();
        }
        if (this.customSeekbar.getParent() == null) {
            addUiProgressbar();
        }
        if (this.loadingbar.getParent() == null) {
            addUiLoadingBar();
        }
        if (this.playButton.getParent() == null) {
            addUiPlayButton();
        }
        if (this.pauseButton.getParent() == null) {
            addUiPauseButton();
        }
        if (this.muteButton.getParent() == null) {
            addUiMuteButton();
        }
        if (this.replayButton.getParent() == null) {
            addUiReplayButton();
        }
        if (this.closeButton.getParent() == null) {
            addUiCloseButton();
        }
        if (this.playtimeLayout.getParent() == null) {
            addUiPlaytimeLabel();
        }
    }

    private void addUiVideoView() {
        // layoutParams
        try {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(MP, MP);
            layoutParams.gravity = Gravity.CENTER;
            addView(videoView, layoutParams);
        } catch (IllegalStateException e) {
            log.debug_e(TAG, "IllegalStateException addUiVideoView " + e.getMessage());
        }
    }

    private void addUiBgImageView() {
        // A full-size RelativeLayout wrapper centers the end-card image over the video inside the
        // FrameLayout.
        try {
            //Add children.
            RelativeLayout imagebgRLayout = new RelativeLayout(mContext);
            imagebgRLayout.setLayoutParams(new RelativeLayout.LayoutParams(MP, MP));
            RelativeLayout.LayoutParams valu_bgimg = new RelativeLayout.LayoutParams(MP, MP);
            valu_bgimg.addRule(RelativeLayout.CENTER_HORIZONTAL);
            valu_bgimg.addRule(RelativeLayout.CENTER_VERTICAL);
            imagebgRLayout.addView(bgImageView, valu_bgimg);
            addView(imagebgRLayout);
        } catch (IllegalStateException e) {
            log.debug_e(TAG, "IllegalStateException addUiBgImage " + e.getMessage());
        }
    }

    private void addUiBgWebView() {
        // Same centered full-size wrapper as the image card, so either end card covers the video
        // area.
        try {
            //Add children.
            RelativeLayout webbgRLayout = new RelativeLayout(mContext);
            webbgRLayout.setLayoutParams(new RelativeLayout.LayoutParams(MP, MP));
            RelativeLayout.LayoutParams valu_webbg = new RelativeLayout.LayoutParams(MP, MP);
            valu_webbg.addRule(RelativeLayout.CENTER_HORIZONTAL);
            valu_webbg.addRule(RelativeLayout.CENTER_VERTICAL);
            webbgRLayout.addView(bgWebView, valu_webbg);
            addView(webbgRLayout);
        } catch (IllegalStateException e) {
            log.debug_e(TAG, "IllegalStateException addUiBgWeb " + e.getMessage());
        }
    }

    private void addUiProgressbar() {
        //Add children.
        try {
            // Five pixels tall, full width, pinned to the bottom edge.
            FrameLayout.LayoutParams seekbarlayout = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 5);
            seekbarlayout.gravity = Gravity.BOTTOM;
            addView(customSeekbar, seekbarlayout);
        } catch (IllegalStateException e) {
            log.debug_e(TAG, "IllegalStateException addUiProgressbar " + e.getMessage());
        }
    }

    private void addUiLoadingBar() {
        try {

            log.debug_i(TAG, "addUiLoadingBar");
            //Add children.
            FrameLayout.LayoutParams loadlayout = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            loadlayout.gravity = Gravity.CENTER;
            addView(loadingbar, loadlayout);

        } catch (IllegalStateException e) {
            log.debug_e(TAG, "IllegalStateException addUiLoadingBar " + e.getMessage());
        }
    }

    private void addUiPlayButton() {
        try {
            RelativeLayout playbtnRLayout = new RelativeLayout(mContext);
            playbtnRLayout.setLayoutParams(new RelativeLayout.LayoutParams(MP, MP));
            RelativeLayout.LayoutParams valu_playButton = new RelativeLayout.LayoutParams(WC,
                    WC);
            // Play, pause, mute and replay are all pinned bottom-right and overlap; only their
            // visibility decides which one shows.
            valu_playButton.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            valu_playButton.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            playbtnRLayout.addView(playButton, valu_playButton);
            addView(playbtnRLayout);
        } catch (IllegalStateException e) {
            log.debug_e(TAG, "IllegalStateException addUiPlayButton " + e.getMessage());
        }
    }

    private void addUiPauseButton() {
        try {
            RelativeLayout pausebtnRlayout = new RelativeLayout(mContext);
            pausebtnRlayout.setLayoutParams(new RelativeLayout.LayoutParams(MP, MP));
            RelativeLayout.LayoutParams valu_playButton = new RelativeLayout.LayoutParams(WC,
                    WC);
            valu_playButton.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            valu_playButton.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            pausebtnRlayout.addView(pauseButton, valu_playButton);
            addView(pausebtnRlayout);
        } catch (IllegalStateException e) {
            log.debug_e(TAG, "IllegalStateException addUiPauseButton " + e.getMessage());
        }
    }

    private void addUiMuteButton() {
        try {

            RelativeLayout muteRlayout = new RelativeLayout(mContext);
            muteRlayout.setLayoutParams(new RelativeLayout.LayoutParams(MP, MP));
            // A 50 dp square converted to pixels for this device.
            RelativeLayout.LayoutParams valu_muteButton = new RelativeLayout.LayoutParams(GNUtil.convertDpToPxInt(50, getContext()), GNUtil.convertDpToPxInt(50, getContext()));
            valu_muteButton.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            valu_muteButton.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

            muteRlayout.addView(muteButton, valu_muteButton);
            addView(muteRlayout);
        } catch (IllegalStateException e) {
            log.debug_e(TAG, "IllegalStateException addUiMuteButton " + e.getMessage());
        }
    }

    private void addUiReplayButton() {
        try {
            RelativeLayout retplayRlayout = new RelativeLayout(mContext);
            retplayRlayout.setLayoutParams(new RelativeLayout.LayoutParams(MP, MP));
            RelativeLayout.LayoutParams valu_replayButton = new RelativeLayout.LayoutParams(WC,
                    WC);
            valu_replayButton.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            valu_replayButton.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            retplayRlayout.addView(replayButton, valu_replayButton);
            addView(retplayRlayout);
        } catch (IllegalStateException e) {
            log.debug_e(TAG, "IllegalStateException addUiReplayButton " + e.getMessage());
        }
    }

    private void addUiCloseButton() {
        try {
            RelativeLayout retplayRlayout = new RelativeLayout(mContext);
            retplayRlayout.setLayoutParams(new RelativeLayout.LayoutParams(MP, MP));
            RelativeLayout.LayoutParams valu_replayButton = new RelativeLayout.LayoutParams(WC,
                    WC);
            valu_replayButton.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            // The close button alone is pinned to the top-right corner.
            valu_replayButton.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            retplayRlayout.addView(closeButton, valu_replayButton);
            addView(retplayRlayout);
        } catch (IllegalStateException e) {
            log.debug_e(TAG, "IllegalStateException addUiCloseButton " + e.getMessage());
        }
    }

    private void addUiPlaytimeLabel() {
        try {
            RelativeLayout playtimeRlayout = new RelativeLayout(mContext);
            playtimeRlayout.setLayoutParams(new RelativeLayout.LayoutParams(MP, MP));
            RelativeLayout.LayoutParams valu_playtimeLabel = new RelativeLayout.LayoutParams(WC,
                    WC);
            // Bottom-left, with a 5 px bottom margin that keeps the label clear of the 5 px
            // progress bar.
            valu_playtimeLabel.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            valu_playtimeLabel.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            valu_playtimeLabel.setMargins(0, 0, 0, 5);
            playtimeRlayout.addView(playtimeLayout, valu_playtimeLabel);
            addView(playtimeRlayout);
        } catch (IllegalStateException e) {
            log.debug_e(TAG, "IllegalStateException addUiPlaytimeLabel " + e.getMessage());
        }
    }

    // listener

    private GNSInViewCheckListener inViewCheckListener = new GNSInViewCheckListener() {

        @Override
        public void onInViewImp() {
            log.debug_i(TAG, "onInViewImp");
        }

        /**
         *  画面スクロールで再生の制御を変更
         */
        @Override
        public Boolean onChangeInView(final Boolean isInView) {
            log.debug_i(TAG, "onChangeInView isInView=" + isInView);
            // Coming into view attaches any detached controls, marks PLAY and calls startVideo for
            // any status but BEFOREPLAY and FINISHED. Going out of view pauses the VideoView
            // without changing statusPlay, so a PLAYING loop keeps running but skips its work
            // while the VideoView is not playing.
            if (isInView) {
                addUiView();

                if (videoView != null) {
                    log.debug_i(TAG, "statusPlayInView=" + statusPlayInView);
                    if (statusPlayInView == StatusPlayInView.PAUSE) {
                        statusPlayInView = StatusPlayInView.PLAY;
                    }
                    if (statusPlay != StatusPlay.BEFOREPLAY && statusPlay != StatusPlay.FINISHED) {
                        startVideo();
                    }
                } else {
                    log.debug_w(TAG, "onChangeInView videoView null isInView=true");
                }
            } else {
                if (videoView != null) {
                    videoView.pause();
                    statusPlayInView = StatusPlayInView.PAUSE;
                } else {
                    log.debug_w(TAG, "onChangeInView videoView null isInView=false");
                }
            }
            return true;
        }
    };

    private void pauseVideoPlayer() {
        log.debug_i(TAG, "pauseVideoPlayer()");
        if (videoView != null) {
            if (videoView.isPlaying()) {
                try {
                    // The playhead is saved before pausing so startVideo can seek back to it. Only
                    // PLAYING becomes SUSPENDED, which ends the sampling loop, and the join waits
                    // at most 100 ms for it.
                    currentPositionMs = videoView.getCurrentPosition();
                    log.debug_i(TAG, "onPause call");
                } catch (IllegalStateException e) {
                    log.debug_e(TAG, "onPause IllegalStateException Error");
                }
            }
        }
        if (statusPlay == StatusPlay.PLAYING) {
            changePlayStatus(StatusPlay.SUSPENDED);
        }
        log.debug_i(TAG, "pause() statusPlay=" + statusPlay);
        if (videoView != null) {
                videoView.pause();
                log.debug_i(TAG, "videoView getCurrentPosition: " + currentPositionMs);
        }
        if (videoThread != null && videoThread.isAlive()) {
            try {
                videoThread.join(100);
            } catch (InterruptedException e) {
                log.debug_e(TAG, "onStop InterruptedException Error");
            }
        }
    }

    private void resumeVideoPlayer() {
        log.debug_i(TAG, "resumeVideoPlayer()" + " statusPlay=" + statusPlay);
        // 停止中の場合のみ再開する
        if (statusPlay == StatusPlay.SUSPENDED && videoView != null) {
            // The spinner covers the wait until the delayed runnable reruns preparedVideoPlayer,
            // which sets PLAYING and starts a new sampling thread.
            log.debug_i(TAG, "resumeVideoPlayer setVisibility(View.VISIBLE");
            loadingbar.setVisibility(View.VISIBLE);
            mHandler.postDelayed(runnablePreparedVideoPlayer, 100);
        }
    }

    private synchronized void startVideo() {

        // videoViewがpauseの時のみresumeさせる
        if(statusPlayInView != StatusPlayInView.PLAY){
            // Synchronized because both the in-view callback and preparedVideoPlayer call it.
            // Nothing happens unless the view is marked in view and the VideoView is not already
            // playing; a nonzero saved playhead is sought first, so a resume continues where pause
            // left off.
            return;
        }

        if (videoView != null && !videoView.isPlaying()) {
            if (currentPositionMs != 0) {
                videoView.seekTo(currentPositionMs);
            }
            videoView.start();

            // トラッキング(impressionとcreativeViewイベント)のURLリストを取得して、リクエストを発行
            // impression未発生のときのみimpressionのトラッキングを発行
            if (impTracked == false) {
                // impression
                List<String> trackingImpressionUrls = vastXml.getImpressionTrackerUrls();
                // Impression and creativeView go out on the first real start after a load; replays
                // and resumes do not resend them, because only initLoad clears these flags.
                log.debug_i(TAG, "tracking-event " + trackingImpressionUrls.size() + " impression tracking requests. currentPositionMs=" + currentPositionMs);
                if (trackingImpressionUrls.size() > 0) {
                    trackingRequestExecute("impression", trackingImpressionUrls.toArray(new String[trackingImpressionUrls.size()]));
                }
                impTracked = true;
            }


            if (creativeViewTracked == false) {
                // creativeView
                List<String> trackingCreativeViewUrls = vastXml.getTrackingByType(13);
                log.debug_i(TAG, "tracking-event " + trackingCreativeViewUrls.size() + " creativeView tracking requests. ");
                if (trackingCreativeViewUrls.size() > 0) {
                    trackingRequestExecute("creativeView", trackingCreativeViewUrls.toArray(new String[trackingCreativeViewUrls.size()]));
                }
                creativeViewTracked = true;
            }
            log.debug_i(TAG, "videoView startVideo");
        }
    }

    private void changePlayStatus(StatusPlay status) {
        // Assigns only when the status differs, so the log shows real transitions.
        if (status != statusPlay) {

            log.debug_i(TAG, "change StatusPlay:" + statusPlay + " => " + status);
            statusPlay = status;
        }
    }

    private void updMediaFileWidthHeight() {
        log.debug_i(TAG, "updMediaFileWidthHeight");
        try {
            // Only a cached file is inspected. Each dimension replaces the VAST value only when
            // the metadata yields a positive number, so a failed read keeps the size from the XML.
            String mediaFilePath = vastXml.getMediaFileUrl();
            if (GNSCacheService.containsKeyDiskCache(mediaFilePath)) {
                // cacheの時はandroid標準のAPIでMediaFileのmetadata取得が出来るが
                // 直リンクの時にはall -1のみが返ってくるのでその場合はvastXmlのWidthとHeightを使用する
                MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                // extractMetadata returns a String that Integer.valueOf parses. A missing key
                // gives null, and the parse then throws NumberFormatException, in which case the
                // sizes from the VAST XML are kept.
                int width = 0;
                int height = 0;
                try {
                    mmr.setDataSource(GNSCacheService.getFilePathDiskCache(mediaFilePath));
                    width = Integer.valueOf(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                    height = Integer.valueOf(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                } catch (NumberFormatException e) {
                    log.debug_e(TAG, "updMediaFileWidthHeight metadata: " + e.getMessage());
                } finally {
                    mmr.release();
                }
                if (width > 0) {
                    mediaFileWidth = width;
                    log.debug_i(TAG, "MediaFile upd width=" + width);
                }
                if (height > 0) {
                    mediaFileHeight = height;
                    log.debug_i(TAG, "MediaFile upd height=" + height);
                }
            }
        } catch (IOException e) {
            log.debug_e(TAG, "updMediaFileWidthHeight exception: " + e.getMessage());
        }
    }

    private GNSVastRequestListener vastRequestListener = new GNSVastRequestListener() {

        @Override
        public void onLoadSuccess() {
            log.debug_i(TAG, "loadSucess");
            // Takes vastXml from the request and seeds the media size from it. A blacklisted media
            // URL ends the load here, telling the listener 21012 if one is set; otherwise the
            // media download starts and the VAST in/out ratios are applied if a check already
            // exists.
            if (mVastRequest == null) {
                log.debug_e(TAG, "loadSuccess mVastRequest == null");
                return;
            }
            vastXml = mVastRequest.vastXml;
            if (vastXml == null) {
                log.debug_e(TAG, "loadSuccess vastXml == null");
                return;
            }

            mediaFileWidth = vastXml.getMediaFileWidth();
            mediaFileHeight = vastXml.getMediaFileHeight();
            log.debug_i(TAG, "vast width=" + mediaFileWidth);
            log.debug_i(TAG, "vast height=" + mediaFileHeight);

            String mediafileUrl = vastXml.getMediaFileUrl();
            if (isMediaUrlBlacklisted(mediafileUrl)) {
                if (mListener != null) {
                    mListener.onVideoFailWithError(new GNSException("Media URL error", 21012));
                    log.debug_e(TAG, "Media URL error: 21012");
                }
                return;
            }
            downloadMediaFile();
            inOutViewProportionSet();
        }

        @Override
        public void onLoadFailed(GNSException gnsException) {
            // VASTURLエラー
            vastXml = mVastRequest.vastXml;
            log.debug_e(TAG, "loadFailed exception occurred. Err:" + gnsException.getCode() + " " + gnsException.getMessage());
            onVideoFailWithError(gnsException);
            if (gnsException.getCode() == 20021 && mListener != null) {
                mListener.onVideoFailWithError(gnsException);
            }
        }
    };

    private GNSTrackingRequestListener mTrackingRequestListener = new GNSTrackingRequestListener() {
        @Override
        public void onLoadFailed(GNSException gnsException) {
            log.debug_e(TAG, "tracking loadFailed exception occurred. Err:" + gnsException.getCode() + " " + gnsException.getMessage());
            // A failed tracking request is reported like a player error: unless its code is 20021,
            // error tracking URLs are sent and the listener is told.
            onVideoFailWithError(gnsException);
        }

        @Override
        public void onLoadSuccess() {
            log.debug_i(TAG, "tracking loadSucess");
        }
    };

    private void onVideoFailWithError(GNSException error) {
        log.debug_e(TAG, "onVideoFailWithError Err:" + error.getCode() + " " + error.getMessage());

        // 20021 means the VAST request failed before any XML was parsed, or a tracking request
        // failed. It is returned early, so neither error tracking nor the listener callback
        // happens for it here; onLoadFailed tells the listener of a failed VAST request.
        if (error.getCode() == 20021) {
            //接続エラーはvast取得以前にエラーが発生しているのでvastXmlはnullとなる
            //Error発生のタイミングでトラッキングリクエストを行えるようにするために
            //vast取得に成功している時以外の時点でエラーが送信された場合は送信しないようにする
            return;
        }

        // Error tracking needs vastXml, so failures before any XML was parsed reach only the
        // listener; each error URL gets this code put into its error macro.
        if (vastXml != null) {
            List<String> trackingErrorUrls = vastXml.getErrorTrackerUrls();
            log.debug_e(TAG, "onVideoFailWithError tracking-event " + trackingErrorUrls.size() + " error tracking requests. gnsErrorCode=" + error.getCode());
            if (trackingErrorUrls.size() > 0) {
                trackingRequestExecuteWithErrorCode(error.getCode(), trackingErrorUrls.toArray(new String[trackingErrorUrls.size()]));

            }
        } else {
            log.debug_e(TAG, "onVideoFailWithError tracking-event vastXml is null");
        }

        if (mListener != null) {
            mListener.onVideoFailWithError(error);
        }
    }

    private void onVideoReceiveSetting() {
        // Needs a listener: without one neither adLoaded nor receiveSetting is set, so show keeps
        // failing with 10511. receiveSetting keeps a second download callback from reporting
        // again, and the real media size is read before the listener hears that the ad is ready.
        if (mListener != null && receiveSetting != true) {
            log.i(TAG, "Video load setting is complete.");
            adLoaded = true;
            receiveSetting = true;
            updMediaFileWidthHeight();
            mListener.onVideoReceiveSetting();
        }
    }

    private boolean isMediaUrlBlacklisted(String url) {
        // Exact string match against the stored set; a null or empty URL is never treated as
        // blacklisted.
        Set<String> blacklist = GNSPrefUtil.getMediaURLBlackList(getContext());
        if (blacklist != null && !TextUtils.isEmpty(url)) {
            for (String s : blacklist) {
                if (url.equals(s)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void inOutViewProportionSet() {
        if(vastXml == null) {
            return;
        }
        // Needs a running check, otherwise it only logs; both load success and startGNSInViewCheck
        // call it, so the ratios apply whichever happens later.
        float inviewRatio = vastXml.getInviewRatio();
        float outViewRatio = vastXml.getOutviewRatio();
        log.debug_i(TAG, "vastXml inviewRatio=" + inviewRatio);
        log.debug_i(TAG, "vastXml outViewRatio=" + outViewRatio);

        if (inViewCheck != null){
            // A nonzero test: 0 and NaN both fail it and leave the current values. A ratio of 0.5
            // gives a threshold of 50 for checks created afterward.
            if((inviewRatio > 0) || (inviewRatio < 0)){
                inview_minsize_proportion = (int)(inviewRatio * 100);
                inViewCheck.setInViewDisplayRatio(inviewRatio);
            } else {
                log.debug_i(TAG, "vastXml inviewRatio is NaN" );
            }

            if((outViewRatio > 0) || (outViewRatio < 0)) {
                log.debug_i(TAG, "vastXml (outViewRatio):" + outViewRatio);
                // The out-view value is inverted and truncated to two decimals: 0.25 becomes (100
                // - 25) / 100 = 0.75 before it is given to the check.
                float tempOutViewRatio = (float)(100 - (int)(outViewRatio * 100)) / 100;
                inViewCheck.setOutViewDisplayRatio(tempOutViewRatio);
            } else {
                log.debug_i(TAG, "vastXml outviewRatio is NaN" );
            }
        }
        else {
            log.debug_e(TAG, "inOutViewProportionSet inViewCheck is NaN" );
        }
    }

    private GNSMediaDownloaderListener mMediaDownloaderListener = new GNSMediaDownloaderListener() {
        @Override
        public void onDownloadSuccess() {
            log.debug_i(TAG, "media downloadSuccess");

            // Readiness is posted so onVideoReceiveSetting and the listener run on the UI thread.
            mHandler.post(new Runnable() {
                public void run() {
                    log.debug_i(TAG, "Video load setting is complete. VastXml Mediafile downloadSuccess");
                    onVideoReceiveSetting();
                }
            });
        }

        @Override
        public void onDownloadFailed(GNSException gnsException) {
            log.debug_e(TAG, "media downloadFailed exception occurred. Err:" + gnsException.getCode() + " " + gnsException.getMessage());
            onVideoFailWithError(gnsException);
        }

        @Override
        public void onNotPreload() {
            log.debug_i(TAG, "media notPreload");

            // Not preloading still counts as ready; with no cache entry, videoViewSetMediaUrl
            // streams the media URL.
            mHandler.post(new Runnable() {
                public void run() {
                    log.debug_i(TAG, "Video load setting is complete. VastXml Mediafile notPreload");
                    onVideoReceiveSetting();
                }
            });

        }
    };

    private GNSImageRequestTaskListener mEndCardRequestTaskListener = new GNSImageRequestTaskListener() {

        @Override
        public void onDownloadSuccess() {
            // Nothing more is done here once the image has downloaded.
            log.debug_i(TAG, "image downloadSuccess");
        }

        @Override
        public void onDownloadFailed(GNSException gnsException) {
            log.debug_e(TAG, "image downloadFailed exception occurred. Err:" + gnsException.getCode() + " " + gnsException.getMessage());
            // A failed image download is reported through onVideoFailWithError like any player
            // error, sending error tracking and telling the listener.
            onVideoFailWithError(gnsException);
        }
    };


}
