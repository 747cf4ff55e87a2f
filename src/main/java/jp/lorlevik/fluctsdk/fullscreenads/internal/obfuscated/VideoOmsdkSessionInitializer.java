/*
 * Builds the OM wrapper at construction, starts its initialization on start(), and turns the
 * asynchronous result into a VastPlayer for the caller. The wrapper's callback forwards to
 * onOmsdkInitialized. A non-null error is reported as Failure. Otherwise the result is Success
 * holding a VideoOmsdkSession when OMSDK is enabled and a native ad session can be created for the
 * VAST ad, or a NoOpVideoOmsdkSession in every other case. Each onOmsdkInitialized call yields one
 * result to the InitializeCallback.
 */
package jp.lorlevik.fluctsdk.fullscreenads.internal.obfuscated;

import android.content.Context;

import jp.lorlevik.fluctsdk.Lorlevik;
import jp.lorlevik.fluctsdk.shared.LogWriter;
import jp.lorlevik.fluctsdk.shared.network.AdEventTracker;
import jp.lorlevik.fluctsdk.shared.omsdk.LorlevikOpenMeasurement;
import jp.lorlevik.fluctsdk.shared.vast.VastAd;

/**
 * OMSDKセッション生成.<br/>
 *
 * 生成されたセッションを通じてOMSDKライブラリを操作する.<br/>
 *
 * OMSDK が OFF, または NativeAdSession が生成できない場合は OmsdkSession の実装は差し替わり、
 * セッションの操作は実行されなくなる.
 */
public class VideoOmsdkSessionInitializer {

    private final LogWriter logger;

    private final VastAd vastAd;
    private final AdEventTracker tracker;
    private final LorlevikOpenMeasurement openMeasurement;
    private final InitializeCallback listener;
    private final OmsdkFactory omsdkFactory;

    /**
     * Seam for tests. It decides whether OMSDK is used and how LorlevikOpenMeasurement is built.
     */
    public interface OmsdkFactory {

        boolean isOmsdkEnabled();

        LorlevikOpenMeasurement createOpenMeasurement(Context context,
                                                   AdEventTracker tracker,
                                                   LorlevikOpenMeasurement.Callback callback);
    }

    public interface InitializeCallback {

        void onInitializeResult(InitResult result);
    }

    public static abstract class InitResult {

        /**
         * The private constructor limits subclasses to classes nested in this file's top-level
         * class; here those are Success and Failure.
         */
        private InitResult() {}

        public static class Success extends InitResult {

            /**
             * May hold a NoOpVideoOmsdkSession, so Success alone does not mean measurement is
             * active.
             */
            public final VastPlayer session;

            public Success(VastPlayer session) {
                this.session = session;
            }
        }

        public static class Failure extends InitResult {

            public final Throwable error;

            public Failure(Throwable error) {
                this.error = error;
            }
        }
    }

    public VideoOmsdkSessionInitializer(final Context context,
                                        final VastAd vastAd,
                                        final AdEventTracker tracker,
                                        final LogWriter logger,
                                        final InitializeCallback listener) {

        // The default factory reads the enable flag from Lorlevik.useOmsdk() when initialization
        // finishes, not at construction.
        this(context, vastAd, tracker, logger, listener,
                new OmsdkFactory() {
                    @Override
                    public LorlevikOpenMeasurement createOpenMeasurement(Context context,
                                                                      AdEventTracker tracker,
                                                                      LorlevikOpenMeasurement.Callback callback) {
                        return new LorlevikOpenMeasurement(context, tracker, callback);
                    }

                    @Override
                    public boolean isOmsdkEnabled() {
                        return Lorlevik.useOmsdk();
                    }
                }
        );
    }

    public VideoOmsdkSessionInitializer(final Context context,
                                        final VastAd vastAd,
                                        final AdEventTracker tracker,
                                        final LogWriter logger,
                                        final InitializeCallback listener,
                                        final OmsdkFactory omsdkFactory) {

        this.vastAd = vastAd;
        this.tracker = tracker;
        this.logger = logger;
        this.listener = listener;
        this.omsdkFactory = omsdkFactory;
        // omsdkCallback is already set here, because Java runs field initializers before the
        // constructor body even though its declaration comes later in the file.
        this.openMeasurement = omsdkFactory.createOpenMeasurement(context, tracker, omsdkCallback);
    }

    public void start() {
        logger.debug("VideoOmsdkSessionInitializer", "Start OMSDK initialize...");
        // Only triggers initialization; the outcome arrives through omsdkCallback rather than as a
        // return value.
        openMeasurement.initializeIfNeeded();
    }

    public void onOmsdkInitialized(Throwable error) {
        // A non-null error skips session creation entirely, so no VastPlayer is produced.
        if (error != null) {
            logger.debug("VideoOmsdkSessionInitializer", "OMSDK initialize failed.");
            listener.onInitializeResult(new InitResult.Failure(error));

        } else {
            logger.debug("VideoOmsdkSessionInitializer", "OMSDK initialized.");

            VastPlayer session;
            if (omsdkFactory.isOmsdkEnabled()) {
                LorlevikOpenMeasurement.NativeAdSession openSession = openMeasurement.createNativeAdSessionContext(vastAd);
                // A null native ad session falls back to the no-op player and is still reported as
                // Success, not Failure.
                if (openSession != null) {
                    session = new VideoOmsdkSession(vastAd, openSession, logger, tracker);

                } else {
                    session = new NoOpVideoOmsdkSession();
                }

            } else {
                session = new NoOpVideoOmsdkSession();
            }

            listener.onInitializeResult(new InitResult.Success(session));
        }
    }

    /**
     * Forwards the result to onOmsdkInitialized on whatever thread LorlevikOpenMeasurement calls back
     * on.
     */
    private final LorlevikOpenMeasurement.Callback omsdkCallback = new LorlevikOpenMeasurement.Callback() {
        @Override
        public void onInitializeResult(Throwable error) {
            VideoOmsdkSessionInitializer.this.onOmsdkInitialized(error);
        }
    };
}
