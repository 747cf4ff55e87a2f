/*
 * Runs one fullscreen rewarded video placement as a state machine over NOT_LOADED, LOADING, LOADED
 * and PLAY. load fetches a creative list through an AbstractAdRequest. fetchListener passes the
 * response body to loadConfig, which parses the creatives, builds RewardedVideoWrapper adapters
 * sorted by priority and asks them to load one at a time, moving to the next one on each failure.
 * Adapter callbacks are accepted only in the expected state and only from the adapter at
 * adapterIndex; they are logged through logRecorder and forwarded to the FullscreenVideoListener.
 * setActivity must be called before load, and after destroy every entry point returns early.
 */
package jp.lorlevik.fluctsdk.internal.obfuscated;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import jp.lorlevik.fluctsdk.LorlevikAdRequestTargeting;
import jp.lorlevik.fluctsdk.LorlevikErrorCode;
import jp.lorlevik.fluctsdk.shared.AdNetwork;
import jp.lorlevik.fluctsdk.shared.AdnetworkCreativeParseException;
import jp.lorlevik.fluctsdk.shared.AdvertisingInfo;
import jp.lorlevik.fluctsdk.shared.MediaId;
import jp.lorlevik.fluctsdk.shared.adid.AdIdClient;
import jp.lorlevik.fluctsdk.shared.fullscreenads.FullscreenVideoSettings;
import jp.lorlevik.fluctsdk.shared.logevent.FullscreenVideoLogEventBuilder;
import jp.lorlevik.fluctsdk.shared.logevent.LatencyManager;
import jp.lorlevik.fluctsdk.shared.logevent.LogEvent;
import jp.lorlevik.fluctsdk.shared.logevent.LogEventBuilder;
import jp.lorlevik.fluctsdk.shared.logevent.LogEventDataProvider;
import jp.lorlevik.fluctsdk.shared.logevent.LogEventRecorder;
import jp.lorlevik.fluctsdk.shared.network.AdEventTracker;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * FullscreenVideoAdを表現するクラス
 * 表現という名前がついているが、実体は状態遷移機械
 */
public class FullscreenVideoAd implements RewardedVideoWrapper.RewardedVideoListener {
    /**
     * Every event built by newEventBuilder is tagged with this REWARDED endpoint type, whichever
     * callback produced it.
     */
    private static final FullscreenVideoLogEventBuilder.EndpointType endpointType = FullscreenVideoLogEventBuilder.EndpointType.REWARDED;

    // 一度生成されたFullscreenVideoSettingsのハッシュ値を記録しておくフィールド
    public static Integer settingsHash = null;

    private final String adSpaceId;
    private final String mediaKey;

    // 広告フォーマットによって変化する設定値
    private final FullscreenVideoSettings settings;

    // adaptersの読み出し先インデックス
    private int adapterIndex;

    // 現在の状態
    private State state;

    /**
     * Stays null until the first successful config load. Each later load destroys the old list and
     * replaces it with a new one sorted by priority. Callbacks compare their sender with
     * adapters.get(adapterIndex) to ignore adapters that are no longer current.
     */
    private List<RewardedVideoWrapper> adapters;

    /**
     * ログイベントの生成と記録に使う
     */
    private final LogEventDataProvider dataProvider;
    private final LogEventRecorder logRecorder;

    /**
     * Passed to CreativeListParser on each load to decide which creatives can become adapters.
     */
    private final List<AdNetworkParams> adapterFactories;

    private LorlevikAdRequestTargeting targeting;
    /**
     * The application context taken from the Activity in setActivity. load refuses to run while
     * this is null.
     */
    private Context context;
    /**
     * Starts as an empty reference, so get() returns null instead of throwing when play or
     * requestAdapter runs before setActivity.
     */
    private WeakReference<Activity> activityRef = new WeakReference<>(null);
    /**
     * Set at each load. elapsedSince uses it to attach the response time to READY and FAILED_READY
     * events.
     */
    private Long loadStartTime;
    private FullscreenVideoListener listener;

    /**
     * Set last in destroy. From then on, the public methods and callbacks return without changing
     * state or notifying anyone.
     */
    private boolean destroyed = false;

    /**
     * 広告ロード時に取得した AdvertisingInfo
     */
    private AdvertisingInfo advertisingInfo;

    /**
     * adapterを生成する時の依存モジュールを格納するためのインスタンス
     */
    private final RewardedVideoWrapper.EventFactory adapterDependencies;

    /**
     * 広告ロードのリクエストを行うためのインスタンスを生成する
     */
    private AbstractAdRequest requestFactory;

    /**
     * コンストラクタメソッド
     * @param adSpaceId
     * @param mediaKey
     * @param settings
     * @param dataProvider
     * @param logRecorder
     * @param requestFactory
     * @param adapterFactories
     */
    public FullscreenVideoAd(
            final String adSpaceId,
            final String mediaKey,
            final FullscreenVideoSettings settings,
            final LogEventDataProvider dataProvider,
            final LogEventRecorder logRecorder,
            final AbstractAdRequest requestFactory,
            final List<AdNetworkParams> adapterFactories
    ) {
        // Uses the LogSwitch instance from getInstance and a reflection-based adapter factory. The
        // longer constructor lets both be supplied directly.
        this(
                adSpaceId, mediaKey, settings, dataProvider, logRecorder, requestFactory,
                adapterFactories, LogSwitch.getInstance(),
                new RewardedVideoWrapper.ReflectiveEventFactory()
        );
    }

    /**
     * コンストラクタ
     * @param adSpaceId ad space id
     * @param mediaKey  media key
     * @param settings  global setting parameter
     * @param dataProvider/logRecorder  log event generator and writer
     * @param adapterFactories Ad Network Adapters construct parameters
     */
    public FullscreenVideoAd(
            final String adSpaceId,
            final String mediaKey,
            final FullscreenVideoSettings settings,
            final LogEventDataProvider dataProvider,
            final LogEventRecorder logRecorder,
            final AbstractAdRequest requestFactory,
            final List<AdNetworkParams> adapterFactories,
            final LogSwitch logSwitch,
            final RewardedVideoWrapper.EventFactory adapterFactory
    ) {
        this.adSpaceId = adSpaceId;
        this.mediaKey = mediaKey;
        this.settings = settings;
        this.dataProvider = dataProvider;
        this.logRecorder = logRecorder;
        // -1 means no adapter has been chosen yet. hasReadyAdapter reports false for it until
        // loadConfig sets the index to 0.
        adapterIndex = -1;
        state = State.NOT_LOADED;
        this.adapterFactories = adapterFactories;
        this.requestFactory = requestFactory;
        this.adapterDependencies = adapterFactory;

        // 初回の初期化ログの送信
        if (logSwitch.isInitLogPending()) {
            // The flag is cleared before the INIT event is recorded. Later instances that share
            // this LogSwitch therefore skip the activation log, and only the first one sends it.
            logSwitch.setInitLogPending(false);
            logRecorder.addEvent(
                    newEventBuilder(FullscreenVideoLogEventBuilder.Event.INIT)
                            .setActivations(settings.getAdNetworkStatus())
                            .build()
            );
        }
    }

    /**
     * テストモードかどうかをチェックする
     * @return テストモードなら true
     */
    public boolean isTestMode() {
        return settings.isTestMode();
    }

    /**
     * DebugMode フラグの取得
     * @return DebugMode ? true : false
     */
    public boolean isDebugMode() {
        return settings.isDebugMode();
    }

    /**
     * 再生中かどうか
     * @return 再生中なら true
     */
    public boolean isPlaying() {
        // True from onStarted2 until onClosed2 or onFailedToPlay2 returns the state to NOT_LOADED.
        return state == State.PLAY;
    }

    /**
     * 動画のロードを行う
     * @param targeting targeting param
     */
    public void load(final LorlevikAdRequestTargeting targeting, final AdIdClient.Result advertisingInfo) {
        // Only a call in NOT_LOADED starts a fetch, so repeated calls during LOADING, LOADED or
        // PLAY are ignored. Any exception is first recorded as a CRASH event and then rethrown to
        // the caller.
        try {
            // 既に破棄が行われた際に状態遷移が起こると困るので、処理を行わずに抜ける
            if (destroyed) return;
            // 新規ロードしか受け付けません
            if (this.state != State.NOT_LOADED) {
                return;
            }
            // 状態を更新
            this.state = State.LOADING;

            // Kept for later log events and passed to each adapter that createAdapters builds.
            this.targeting = targeting;

            // 状態の推移がすべて終わるタイミングでロードの所要時間を出そう
            loadStartTime = System.currentTimeMillis();

            // Context is set only by setActivity. The state is returned to NOT_LOADED before this
            // throw so that a later load can still run.
            if (context == null) {
                this.state = State.NOT_LOADED;
                throw new IllegalStateException("Anomaly state detected!");
            }

            // The request runs asynchronously. Its outcome reaches fetchListener, which either
            // continues in loadConfig or resets to NOT_LOADED.
            AdLoader fetcher = requestFactory.createFetchTask(context, new MediaId(adSpaceId, mediaKey), this.targeting, advertisingInfo);
            fetcher.setCallback(fetchListener);

            fetcher.execute();
        } catch (Exception e) {
            recordCrash(e);
            throw e;
        }
    }

    /**
     * 広告リクエストの結果を受け取るコールバック
     */
    final AdLoader.AdLoadCallback fetchListener = new AdLoader.AdLoadCallback() {
        @Override
        public void onSuccess(final HttpResponse res, final AdLoader.AdLoadResult val) {
            if (destroyed) {
                return;
            }

            try {
                advertisingInfo = val.getAdvertisingInfo();
                loadConfig(res);
            } catch (Exception e) {
                recordCrash(e);
                throw e;
            }
        }

        @Override
        public void onFailure(final HttpResponse res, final Exception e, final AdLoader.AdLoadResult advertisingInfo) {
            if (destroyed) {
                return;
            }

            // The state is reset before the listener is called, so the app can call load again
            // from inside onFailedToLoad.
            state = State.NOT_LOADED;
            FullscreenVideoAd.this.advertisingInfo = advertisingInfo.getAdvertisingInfo();

            LorlevikErrorCode errorCode = ErrorCodeConverter.toErrorCode(res, e);
            // The event type follows the mapped code: NO_ADS is logged as NO_CONTENT, and any
            // other code, such as a network error, as FAILED_REQUEST.
            FullscreenVideoLogEventBuilder.Event logEvent = (errorCode == LorlevikErrorCode.NO_ADS) ? FullscreenVideoLogEventBuilder.Event.NO_CONTENT : FullscreenVideoLogEventBuilder.Event.FAILED_REQUEST;
            LogEventBuilder builder = newEventBuilder(logEvent).setErrorCode(errorCode);

            // The exception can be null. In that case only the mapped error code is logged.
            if (e != null) {
                builder.setAdnwErrorCode(e.toString());
            }

            LogEvent logEntry = builder.build();
            logRecorder.addEvent(logEntry);
            logEvent(logEntry);

            if (listener != null) {
                listener.onFailedToLoad(adSpaceId, mediaKey, errorCode);
            }
        }
    };// End of fetchListener

    /**
     * コンフィグのロードを行う
     */
    private void loadConfig(HttpResponse res) {
        // 存在しているアドネットワークを取得する
        final HashSet<String> availableAdNetworks = new HashSet<>();
        // Collects every rewarded-video and video-interstitial class name that AdNetwork declares,
        // skipping nulls. The parser uses this set to decide which networks count as available.
        for (final AdNetwork n : AdNetwork.values()) {
            if (n.getRewardedVideoClassName() != null) {
                availableAdNetworks.add(n.getRewardedVideoClassName());
            }
            if (n.getVideoInterstitialClassName() != null) {
                availableAdNetworks.add(n.getVideoInterstitialClassName());
            }
        }
        // 活性化しているアドネットワークのCreative Conf Jsonを取得する
        final CreativeListParser configParser = new CreativeListParser(
                settings,
                this.adapterFactories,
                availableAdNetworks
        );

        // Problems with single creatives are reported through configListener as
        // CREATIVE_PARSE_ERROR. A malformed body as a whole surfaces as the JSONException below.
        configParser.setErrorListener(configListener);

        List<Creative2> adapterConfigs;

        // 管理画面設定がバグってる場合はここで落ちる
        try {
            adapterConfigs = configParser.parseCreatives(res.getBody());
        } catch (JSONException e) {
            // A body that cannot be parsed ends the load in NOT_LOADED with WRONG_CONFIGURATION,
            // and the stack trace is logged.
            state = State.NOT_LOADED;
            // 設定ミスだからエラーログが必要だ
            LogEvent logEntry = newEventBuilder(FullscreenVideoLogEventBuilder.Event.FAILED_MAKE_AD_CONFIG)
                    .setErrorCode(LorlevikErrorCode.WRONG_CONFIGURATION)
                    .setStackTrace(Log.getStackTraceString(e))
                    .build();
            logRecorder.addEvent(logEntry);
            logEvent(logEntry);
            if (listener != null) {
                listener.onFailedToLoad(adSpaceId, mediaKey, LorlevikErrorCode.WRONG_CONFIGURATION);
            }
            return;
        }

        // 配信できる広告が一個ものこっていない状態で進んでも意味ないの
        if (adapterConfigs.size() == 0) {
            // Parsing succeeded but no creative was usable, so there is nothing to build adapters
            // from. This ends the same way, but without a stack trace.
            state = State.NOT_LOADED;
            // 設定ミスだからエラーログが必要だ
            LogEvent logEntry = newEventBuilder(FullscreenVideoLogEventBuilder.Event.FAILED_MAKE_AD_CONFIG)
                    .setErrorCode(LorlevikErrorCode.WRONG_CONFIGURATION)
                    .build();
            logRecorder.addEvent(logEntry);
            logEvent(logEntry);
            if (listener != null) {
                listener.onFailedToLoad(adSpaceId, mediaKey, LorlevikErrorCode.WRONG_CONFIGURATION);
            }
            return;
        }

        // adapterの生成
        if (adapters != null) {
            // Adapters from an earlier load are destroyed before the list is replaced. Their
            // callbacks would also fail the identity check against the new list.
            for (final RewardedVideoWrapper oldAdapter : adapters) {
                oldAdapter.destroy();
            }
        }
        adapters = createAdapters(adapterConfigs);

        // 1個以上の広告アダプタを生成できなければアウトだ
        if (adapters.size() == 0) {
            // Every creative failed to become an adapter in createAdapters. That is logged as
            // FAILED_MAKE_ADAPTERS, which is distinct from FAILED_MAKE_AD_CONFIG.
            state = State.NOT_LOADED;
            // 設定ミスだからエラーログが必要だ
            LogEvent logEntry = newEventBuilder(FullscreenVideoLogEventBuilder.Event.FAILED_MAKE_ADAPTERS)
                    .setErrorCode(LorlevikErrorCode.WRONG_CONFIGURATION)
                    .build();
            logRecorder.addEvent(logEntry);
            logEvent(logEntry);
            if (listener != null) {
                listener.onFailedToLoad(adSpaceId, mediaKey, LorlevikErrorCode.WRONG_CONFIGURATION);
            }
            return;
        }

        // adapterが出来たらインデックスをリセットしてロードだ
        this.adapterIndex = 0;

        // After sorting, index 0 holds the adapter with the lowest priority value, and that one is
        // tried first.
        RewardedVideoWrapper firstAdapter = adapters.get(this.adapterIndex);

        LogEvent logEntry = newEventBuilder(FullscreenVideoLogEventBuilder.Event.REQUEST_LORLEVIK)
                .setAdapter(firstAdapter)
                .setCreative(firstAdapter.getConfig())
                .build();
        logRecorder.addEvent(logEntry);
        logEvent(logEntry);

        // From here the waterfall runs through callbacks. onLoaded2 ends it, and onFailedToLoad2
        // moves to the next index.
        requestAdapter(adapters, this.adapterIndex);
    }

    /**
     * 現在のアダプタがロード済みかを返す
     */
    public boolean hasReadyAdapter() {
        // 破棄後呼び出しに対する防御処理
        if (destroyed) {
            return false;
        }

        // Exceptions from isLoaded are recorded as crashes and rethrown.
        try {
            // Before any adapters exist this returns false, and so it does when adapterIndex is
            // -1 or stale after a load that built no adapter.
            return ( adapters != null && this.adapterIndex >= 0 && this.adapterIndex < adapters.size()
                    && adapters.get(this.adapterIndex).isLoaded());
        } catch (Exception e) {
            recordCrash(e);
            throw e;
        }
    }

    /**
     * 動画の再生を行う
     * 再生の呼び出しにはアクティビティが必須だ
     */
    public void play() {
        // 破棄後呼び出しに対する防御処理
        if (destroyed) {
            return;
        }

        try {
            // Adapterがない＝広告がまだロードされていない
            if (adapters == null || state != State.LOADED || !hasReadyAdapter()) {
                if (listener != null) {
                    listener.onFailedToPlay(adSpaceId, mediaKey, LorlevikErrorCode.NOT_READY);
                }
                return;
            }

            // アクティビティがなかったら表示するものがないな
            Activity activity = activityRef.get();
            // The Activity is held weakly, so it can be gone by now even after setActivity. This
            // case reports ILLEGAL_STATE rather than NOT_READY.
            if (activity == null) {
                if (listener != null) {
                    listener.onFailedToPlay(adSpaceId, mediaKey, LorlevikErrorCode.ILLEGAL_STATE);
                }
                return;
            }

            // The outcome comes back through onOpened2, onStarted2 or onFailedToPlay2, and not
            // from this call.
            adapters.get(this.adapterIndex).show(activity);
        } catch (Exception e) {
            recordCrash(e);
            throw e;
        }
    }

    //// RewardedVideoListenerの実装
    @Override
    public void onLoaded2(final RewardedVideoWrapper adapter) {
        if (destroyed) {
            return;
        }

        // A late success from an adapter is ignored once the state has left LOADING, for example
        // after destroy reset things or a newer load began.
        try {
            // 状態の確認
            if (state != State.LOADING) {
                return;
            }

            // 通知元が過去の子の場合
            if (adapter != adapters.get(this.adapterIndex)) {
                return;
            }

            // Entering LOADED is what allows play() to pass its state check.
            state = State.LOADED;

            // ログを飛ばす
            LogEvent logEntry = newEventBuilder(FullscreenVideoLogEventBuilder.Event.READY)
                    .setCreative(adapter.getConfig())
                    .setAdapter(adapter)
                    .setResponseTime(elapsedSince(loadStartTime))
                    .build();
            logRecorder.addEvent(logEntry);
            logEvent(logEntry);

            // 外へ伝播
            if (listener != null) {
                listener.onLoaded(adSpaceId, mediaKey);
            }
        } catch (Exception e) {
            recordCrash(e);
            throw e;
        }
    }

    /**
     * Unlike the other callbacks, this one has no crash handling and logs no event. It only
     * forwards the open to the listener while in LOADED.
     */
    @Override
    public void onOpened2(final RewardedVideoWrapper adapter) {
        if (destroyed) {
            return;
        }

        // 状態確認
        if (state != State.LOADED) {
            return;
        }

        // 通知元が過去の子の場合
        if (adapter != adapters.get(this.adapterIndex)) {
            return;
        }

        // 外へ伝播
        if (listener != null) {
            listener.onOpened(adSpaceId, mediaKey);
        }
    }

    @Override
    public void onStarted2(final RewardedVideoWrapper adapter) {
        if (destroyed) {
            return;
        }

        // Exceptions in this callback are recorded as crashes but not rethrown.
        try {
            // 状態確認
            if (state != State.LOADED) {
                return;
            }

            // 通知元が過去の子の場合
            if (adapter != adapters.get(this.adapterIndex)) {
                return;
            }

            // ステートを更新
            state = State.PLAY;

            // ログを飛ばす
            if (adapter.getConfig().getType() == Creative2.CreativeType.ADNW) {
                // For ADNW-type creatives, the creative's tracking URL is fired before the START
                // event is logged.
                new AdEventTracker().sendTrackingEvent(adapter.getConfig().getTrackingUrl());
            }

            LogEvent logEntry = newEventBuilder(FullscreenVideoLogEventBuilder.Event.START)
                    .setCreative(adapter.getConfig())
                    .setAdapter(adapter)
                    .build();
            logRecorder.addEvent(logEntry);
            logEvent(logEntry);

            // 外へ伝播
            if (listener != null) {
                listener.onStarted(adSpaceId, mediaKey);
            }
        } catch (Exception e) {
            recordCrash(e);
        }
    }

    @Override
    public void onFailedToPlay2(final RewardedVideoWrapper adapter, final LorlevikErrorCode code,
                                final String adnwErrorCode,
                                final FullscreenVideoLogEventBuilder.ExtraCreativeInfo extraCreativeInfo) {
        if (destroyed) {
            return;
        }

        // On failure the adapter list is kept, but the state returns to NOT_LOADED, so a new load
        // is needed before the next play.
        try {
            // 状態確認
            // NOTE:LoadedからPlay中に遷移するよりも先にエラーでFailed-to-Playが呼ばれることがある
            if (state != State.LOADED && state != State.PLAY) {
                return;
            }

            // 失敗したものが過去の子の場合
            if (adapter != adapters.get(this.adapterIndex)) {
                return;
            }

            // ステートを更新
            state = State.NOT_LOADED;

            // ログを飛ばす
            LogEvent logEntry = newEventBuilder(FullscreenVideoLogEventBuilder.Event.FAILED_PLAY)
                    .setCreative(adapter.getConfig())
                    .setAdapter(adapter)
                    .setErrorCode(code)
                    .setAdnwErrorCode(adnwErrorCode)
                    .setExtraCreativeInfo(extraCreativeInfo)
                    .build();
            logRecorder.addEvent(logEntry);
            logEvent(logEntry);

            // 外へ伝播
            if (listener != null) {
                listener.onFailedToPlay(adSpaceId, mediaKey, code);
            }
        } catch (Exception e) {
            recordCrash(e);
        }
    }

    @Override
    public void onRewarded(final RewardedVideoWrapper adapter) {
        if (destroyed) {
            return;
        }

        // Rewards are forwarded only during PLAY. A COMPLETE event is logged before onShouldReward
        // so the record exists before the app reacts.
        try {
            // 状態確認
            if (state != State.PLAY) {
                return;
            }

            // 通知元が過去の子の場合
            if (adapter != adapters.get(this.adapterIndex)) {
                return;
            }

            // ログを飛ばす
            LogEvent logEntry = newEventBuilder(FullscreenVideoLogEventBuilder.Event.COMPLETE)
                    .setCreative(adapter.getConfig())
                    .setAdapter(adapter)
                    .build();
            logRecorder.addEvent(logEntry);
            logEvent(logEntry);

            // 外へ伝播
            if (listener != null) {
                listener.onShouldReward(adSpaceId, mediaKey);
            }
        } catch (Exception e) {
            recordCrash(e);
            throw e;
        }
    }

    @Override
    public void onClicked2(RewardedVideoWrapper adapter) {
        if (destroyed) {
            return;
        }

        // A click is only logged as a CLICK event, and the listener is not told.
        try {
            // 状態確認
            if (state != State.PLAY) {
                return;
            }

            // 通知元が過去の子の場合
            if (adapter != adapters.get(this.adapterIndex)) {
                return;
            }

            // ログを飛ばす
            LogEvent logEntry = newEventBuilder(FullscreenVideoLogEventBuilder.Event.CLICK)
                    .setCreative(adapter.getConfig())
                    .setAdapter(adapter)
                    .build();
            logRecorder.addEvent(logEntry);
            logEvent(logEntry);
        } catch (Exception e) {
            recordCrash(e);
        }
    }

    @Override
    public void onClosed2(final RewardedVideoWrapper adapter) {
        if (destroyed) {
            return;
        }

        // Closing returns the state to NOT_LOADED, so showing another video needs a fresh load.
        try {
            // 状態確認
            if (state != State.PLAY) {
                return;
            }

            // 通知元が過去の子の場合
            if (adapter != adapters.get(this.adapterIndex)) {
                return;
            }

            // ステートを更新
            state = State.NOT_LOADED;

            // ログを飛ばす
            LogEvent logEntry = newEventBuilder(FullscreenVideoLogEventBuilder.Event.CLOSE)
                    .setCreative(adapter.getConfig())
                    .setAdapter(adapter)
                    .build();
            logRecorder.addEvent(logEntry);
            logEvent(logEntry);

            // 外へ伝播
            if (listener != null) {
                listener.onClosed(adSpaceId, mediaKey);
            }
        } catch (Exception e) {
            recordCrash(e);
            throw e;
        }
    }

    @Override
    public void onFailedToLoad2(RewardedVideoWrapper adapter, final LorlevikErrorCode code, final String adnwErrorCode,
            final FullscreenVideoLogEventBuilder.ExtraCreativeInfo extraCreativeInfo) {
        if (destroyed) {
            return;
        }

        // Waterfall step: the failure is logged as FAILED_READY, then either the next adapter in
        // priority order is tried or the load ends.
        try {
            // 状態の確認
            if (state != State.LOADING) {
                return;
            }

            // 失敗したものが過去の子の場合
            if (adapter != adapters.get(this.adapterIndex)) {
                return;
            }

            // 失敗したからログを飛ばす
            LogEvent logEntryFailedReady = newEventBuilder(FullscreenVideoLogEventBuilder.Event.FAILED_READY)
                    .setCreative(adapter.getConfig())
                    .setAdapter(adapter)
                    .setErrorCode(code)
                    .setAdnwErrorCode(adnwErrorCode)
                    .setResponseTime(elapsedSince(loadStartTime))
                    .setExtraCreativeInfo(extraCreativeInfo)
                    .build();
            logRecorder.addEvent(logEntryFailedReady);
            logEvent(logEntryFailedReady);

            // もし次のadaptersが存在しない場合
            if (adapters.size() - 1 <= this.adapterIndex) {
                // With three adapters, a failure at index 2 gives size - 1 = 2 <= 2, so the load
                // ends here. A failure at index 0 or 1 moves on instead.
                state = State.NOT_LOADED;

                // NOFILLのログを飛ばす
                LogEvent logEntry = newEventBuilder(FullscreenVideoLogEventBuilder.Event.NOFILL)
                        .setCreative(adapter.getConfig())
                        .setAdapter(adapter)
                        .setErrorCode(code)
                        .setAdnwErrorCode(adnwErrorCode)
                        .build();
                logRecorder.addEvent(logEntry);
                logEvent(logEntry);

                // 外へ伝播
                if (listener != null) {
                    // ここに来るときは code は何であろうと NO_ADS になる
                    listener.onFailedToLoad(adSpaceId, mediaKey, LorlevikErrorCode.NO_ADS);
                }
                return;
            }

            // インデックスロードだ
            this.adapterIndex += 1;
            // Uses the same adapter list. Its callbacks must come from the new index to pass the
            // identity check.
            requestAdapter(adapters, this.adapterIndex);
        } catch (Exception e) {
            recordCrash(e);
            throw e;
        }
    }

    /**
     * listenerにはこの形式でセットしてくれ
     * @param listener
     */
    public void setListener(final FullscreenVideoListener listener) {
        // 破棄後呼び出しに対する防御処理
        if (destroyed) {
            return;
        }

        // Passing null is allowed. Every notification site checks for null before calling.
        this.listener = listener;
    }

    /**
     * アクティビティーのWeakRefesをセットするぞ
     * @param activity
     */
    public void setActivity(final Activity activity) {
        // 破棄後呼び出しに対する防御処理
        if (destroyed) {
            return;
        }

        // Passing null clears both the weak reference and the context. After that, load throws and
        // play reports ILLEGAL_STATE.
        setActivityRef(new WeakReference<Activity>(activity));
        this.context = activity != null ? activity.getApplicationContext() : null;
    }

    /**
     * アクティビティーのWeakReferenceを直接セットする
     * @param activityRef
     */
    public void setActivityRef(final WeakReference<Activity> activityRef) {
        // Unlike setActivity, this does not check destroyed and leaves context unchanged, so load
        // still depends on setActivity.
        this.activityRef = activityRef;
    }

    /**
     * The listener and activity are cleared before destroyed is set. Both setters return early
     * once destroyed is true, so this order matters.
     */
    public void destroy() {
        if (adapters != null) {
            for (int i = 0; i < adapters.size(); i++) {
                adapters.get(i).destroy();
            }
        }
        setListener(null);
        setActivity(null);
        destroyed = true;
    }

    /**
     * 指定インデックスのアダプタにロードを要求する
     * @param adaptors
     * @param index
     */
    public void requestAdapter(final List<RewardedVideoWrapper> adaptors, final int index) {
        // 破棄後呼び出しに対する防御処理
        if (destroyed) {
            return;
        }

        // 読み込み開始
        RewardedVideoWrapper adapter = adaptors.get(index);
        // An adapter still fails if its Activity was collected since setActivity. That ends the
        // load with ILLEGAL_STATE instead of trying the next adapter.
        final Activity activity = activityRef.get();
        // activityの異常状態を検出
        if (adapter == null || activity == null) {
            state = State.NOT_LOADED;
            if (listener != null) {
                listener.onFailedToLoad(adSpaceId, mediaKey, LorlevikErrorCode.ILLEGAL_STATE);
            }
            return;
        }

        // The load is requested before the REQUEST_ADNW event is recorded.
        adapter.load(activity);

        // 読み込み開始ログの送信
        LogEvent logEntry = newEventBuilder(FullscreenVideoLogEventBuilder.Event.REQUEST_ADNW)
                .setCreative(adapter.getConfig())
                .setAdapter(adapter)
                .build();
        logRecorder.addEvent(logEntry);
        logEvent(logEntry);
    }

    /**
     * ログのビルドを行う
     *
     * @param event generate log event
     * @return set the default value builder
     */
    private FullscreenVideoLogEventBuilder newEventBuilder(FullscreenVideoLogEventBuilder.Event event) {
        // Each event gets the media id, the data provider, the latest advertising info and the
        // shared LatencyManager. advertisingInfo is null until the first fetch result arrives.
        FullscreenVideoLogEventBuilder builder = new FullscreenVideoLogEventBuilder(endpointType, event)
                .setMediaId(new MediaId(adSpaceId, mediaKey))
                .setDataProvider(dataProvider)
                .setAdInfo(advertisingInfo)
                .setLatencyManager(LatencyManager.getInstance());

        // User targeting is attached only after a load has stored it.
        if (targeting != null) {
            builder.setUserTargetingInfo(targeting);
        }
        return builder;
    }

    /**
     * ログイベントをConsoleに出力する
     * @param event
     */
    private void logEvent(LogEvent event) {
        // Events always go to logRecorder through the callers. Printing to Logcat here happens
        // only in debug mode.
        if (!isDebugMode()) {
            return; // デバッグモードじゃないならログを吐かない
        }
        Log.d("[LorlevikSDK]", event.logMessage());
    }

    /**
     * 例外発生時のクラッシュログを記録する
     * @param e 発生した例外
     */
    private void recordCrash(Exception e) {
        // Used by the catch blocks. It records the stack trace as a CRASH event and leaves
        // rethrowing to the caller.
        LogEvent logEntry = newEventBuilder(FullscreenVideoLogEventBuilder.Event.CRASH)
                .setStackTrace(Log.getStackTraceString(e))
                .build();
        logRecorder.addEvent(logEntry);
        logEvent(logEntry);
    }

    /**
     * 入力時間からの遅延時間を計算する
     * @param start input Timestamp ([nullable])
     * @return Elapsed time [nullable]
     */
    private Long elapsedSince(Long start) {
        // For example, a start of 1000 and a current time of 1350 give 350 ms. A load that never
        // set the start time yields null.
        if (start == null) {
            return null;
        }

        return System.currentTimeMillis() - start;
    }

    /**
     * 状態を管理する変数
     */
    public enum State {
        /**
         * The normal path is NOT_LOADED, then LOADING from load, LOADED from onLoaded2, PLAY from
         * onStarted2, and NOT_LOADED again from onClosed2. Every failure also returns to
         * NOT_LOADED.
         */
        NOT_LOADED(),
        LOADING(),
        LOADED(),
        PLAY(),
    }

    /**
     * 設定値のハッシュを格納更新しておく静的メソッド
     * @param settings 設定値
     */
    private static void storeSettingsHash(final FullscreenVideoSettings settings) {
        // Only the first hash is kept. Later settings never overwrite it, so every check compares
        // against the first settings validated.
        if (FullscreenVideoAd.settingsHash == null) {
            FullscreenVideoAd.settingsHash = settings.hashCode();
        }
    }

    /**
     * 設定値のハッシュと一致しなければ異常系として落とすメソッド
     * @param settings 設定値
     */
    private static void checkSettingsHash(final FullscreenVideoSettings settings) {
        // In release builds, or before any hash is stored, every settings object passes. Otherwise
        // the stored Integer is unboxed and compared numerically: a stored 42 accepts 42 and
        // throws for 43.
        if (ReleaseFlags.isRelease ||
                settingsHash == null ||
                settingsHash == settings.hashCode()) {
            return;
        }

        throw new IllegalArgumentException(String.format(
                Locale.ROOT,
                "Different settings are not allowed. Expected hashCode is %s, Actual is %d.",
                FullscreenVideoAd.settingsHash, settings.hashCode()
        ));
    }

    /**
     * 設定値のハッシュを検証してストアしておく静的メソッド
     * @param settings 設定値
     */
    public static void validateSettings(FullscreenVideoSettings settings) {
        // インスタンス生成時の共通処理
        checkSettingsHash(settings);
        // The check runs before the store. On the very first call the hash is still null, so the
        // check passes and that hash becomes the reference.
        storeSettingsHash(settings);
    }


    /**
     * 広告の各状態の変化を通知するListener
     */
    public interface FullscreenVideoListener {
        /**
         * 広告読み込みが完了した
         * @param adSpaceId
         * @param mediaKey
         */
        void onLoaded(final String adSpaceId, final String mediaKey);

        /**
         * 広告読み込みに失敗した
         * @param adSpaceId
         * @param mediaKey
         * @param errorCode
         */
        void onFailedToLoad(final String adSpaceId, final String mediaKey, final LorlevikErrorCode errorCode);

        /**
         * 再生開始された
         * @param adSpaceId
         * @param mediaKey
         */
        void onStarted(final String adSpaceId, final String mediaKey);

        /**
         * 広告再生に失敗した
         * @param adSpaceId
         * @param mediaKey
         * @param errorCode
         */
        void onFailedToPlay(final String adSpaceId, final String mediaKey, final LorlevikErrorCode errorCode);

        /**
         * Rewardを付与すべき条件を達成した。
         * RewardCallbackなどを呼び出した後にこのメソッドを呼ぶことで、アプリに通知すること。
         * @param adSpaceId
         * @param mediaKey
         */
        void onShouldReward(final String adSpaceId, final String mediaKey);

        /**
         * 広告画面が閉じられた
         * @param adSpaceId
         * @param mediaKey
         */
        void onClosed(final String adSpaceId, final String mediaKey);

        /**
         * 広告画面が開かれた
         * @param adSpaceId
         * @param mediaKey
         */
        void onOpened(final String adSpaceId, final String mediaKey);
    }

    //#region NeoCreative

    /**
     * コンフィグのロード時のエラーを扱う
     */
    final CreativeListParser.ParseErrorListener configListener = new CreativeListParser.ParseErrorListener() {
        @Override
        public void onParseError(final JSONObject json, final Exception exception) {
            // Each rejected creative JSON is logged with WRONG_CONFIGURATION and the JSON itself.
            // The load goes on with the remaining creatives.
            if (destroyed) {
                return;
            }

            LogEvent logEntry = newEventBuilder(FullscreenVideoLogEventBuilder.Event.CREATIVE_PARSE_ERROR)
                    .setErrorCode(LorlevikErrorCode.WRONG_CONFIGURATION)
                    .setCreativeJson(json)
                    .setStackTrace(Log.getStackTraceString(exception))
                    .build();
            logRecorder.addEvent(logEntry);
            logEvent(logEntry);
        }
    };

    //#region NeoAdapter ファクトリー生成

    /**
     * 配信されたconfigに置いてのadaptersを生成する
     * @param adapterConfigs
     * @return 非null保証のadapters
     */
    public List<RewardedVideoWrapper> createAdapters(List<Creative2> adapterConfigs) {
        // Each adapter is built with the current weak Activity and the stored targeting. A
        // creative that fails is logged and skipped, so the list can be shorter than
        // adapterConfigs or empty.
        ArrayList<RewardedVideoWrapper> adapters = new ArrayList<RewardedVideoWrapper>();
        for (final Creative2 conf: adapterConfigs) {
            try {
                // アダプターの生成は優先順位に関係なく順番もバラバラとする
                adapters.add(new RewardedVideoWrapper(conf, activityRef.get(),
                                                      settings.isTestMode(), settings.isDebugMode(),
                                                      this, targeting, this.settings, adapterDependencies));
            } catch (Throwable e) {

                Throwable cause = e;

                // Adapters can be built by reflection, which wraps their exceptions, so the
                // underlying cause is taken from InvocationTargetException before it is
                // classified.
                if (cause instanceof InvocationTargetException) {
                    cause = ((InvocationTargetException) cause).getTargetException();
                }
                LogEvent logEntry;

                // A network-specific parse failure keeps its own error code. Any other failure is
                // logged as WRONG_CONFIGURATION.
                if (cause instanceof AdnetworkCreativeParseException) {
                    logEntry = newEventBuilder(FullscreenVideoLogEventBuilder.Event.CREATIVE_PARSE_ERROR)
                            .setErrorCode(((AdnetworkCreativeParseException) cause).errorCode)
                            .setCreative(conf)
                            .setStackTrace(Log.getStackTraceString(cause))
                            .build();
                } else {
                    logEntry = newEventBuilder(FullscreenVideoLogEventBuilder.Event.CREATIVE_PARSE_ERROR)
                            .setErrorCode(LorlevikErrorCode.WRONG_CONFIGURATION)
                            .setCreative(conf)
                            .setStackTrace(Log.getStackTraceString(cause))
                            .build();
                }
                logRecorder.addEvent(logEntry);
                logEvent(logEntry);
            }

        }

        // 生成されたアダプタを優先順位順に並び変える
        Collections.sort(adapters, new Comparator<RewardedVideoWrapper>() {
            @Override
            public int compare(RewardedVideoWrapper o1, RewardedVideoWrapper o2) {

                // 優先順位が低い順にcompareを行う
                if (o1.getConfig().getPriority() < o2.getConfig().getPriority()) {
                    return -1;
                } else {
                    return 1;
                }
            }
        });
        return adapters;
    }
    //#endregion NeoAdapter ファクトリー生成

    //#endregion NeoCreative
}
