/*
 * Activates Open Measurement, loads its JavaScript from a raw resource, and then builds native ad
 * sessions from the verification creatives of a VastAd. initialize must report success, by passing
 * null to the callback, before createNativeAdSession is used; that method throws if activation or
 * the script is missing. The Environment interface wraps activation, script loading, creative
 * parsing and context creation, and the public constructor supplies the real implementation.
 * omSdkJs links the two steps: it is set once the script is read and then reused by later
 * initialize calls and sessions.
 */
package jp.lorlevik.fluctsdk.internal.obfuscated;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

import jp.lorlevik.fluctsdk.R;
import jp.lorlevik.fluctsdk.shared.network.AdEventTracker;
import jp.lorlevik.fluctsdk.shared.omsdk.LorlevikOpenMeasurement;
import jp.lorlevik.fluctsdk.shared.vast.MacroKeyValue;
import jp.lorlevik.fluctsdk.shared.vast.VastAd;
import omaudio.VolumeCalculator;
import omcheck.OmChecks;
import omdisplay.OmDisplay;
import omlifecycle.OmContextHolder;
import omlifecycle.OmLifecycleCallbacks;
import omobserver.VolumeObserver;
import omsdk.OmSdk;
import omsession.OmContext;
import omsession.OmPartner;
import omsession.OmVerificationScript;
import omstate.OmActivation;
import omvolume.VolumeTracker;

/**
 * Open Measurement SDK の初期化とネイティブ広告セッションの生成を行います。
 */
public class DateTimeUtil {
    /**
     * 初期化処理用のコールバック
     */
    private final LorlevikOpenMeasurement.Callback callback;

    private final Environment environment;

    private final Context context;

    private final AdEventTracker tracker;

    private final OmPartner partner;

    /**
     * Package-visible and null until the session listener stores the loaded script text.
     * initialize treats a non-null value as proof that loading finished.
     */
    String omSdkJs = null;


    public DateTimeUtil(Context context, AdEventTracker tracker, LorlevikOpenMeasurement.Callback callback) {
        this(new Environment() {
            @Override
            public void activate(Context context) {
                OmActivation activation = OmSdk.activation;
                Context applicationContext = context.getApplicationContext();
                OmChecks.requireNonNull(applicationContext, "Application Context cannot be null");
                // Activation happens once per process. The flag is set first, so a later call
                // finds it true and does nothing.
                if (!activation.activated) {
                    activation.activated = true;
                    VolumeTracker volumeTracker = VolumeTracker.getInstance();
                    Object lock = volumeTracker.lock;
                    VolumeCalculator calculator = new VolumeCalculator(28);
                    Handler handler = new Handler();
                    volumeTracker.observer = new VolumeObserver(handler, applicationContext, calculator, volumeTracker);
                    OmLifecycleCallbacks lifecycleCallbacks = OmLifecycleCallbacks.instance;
                    // Lifecycle callbacks are registered only when the application context is an
                    // Application; otherwise this step is skipped without error.
                    if (applicationContext instanceof Application) {
                        ((Application) applicationContext).registerActivityLifecycleCallbacks(lifecycleCallbacks);
                    }
                    WindowManager windowManager = OmDisplay.windowManager;
                    OmDisplay.density = applicationContext.getResources().getDisplayMetrics().density;
                    OmDisplay.windowManager = (WindowManager) applicationContext.getSystemService("window");
                    OmContextHolder.instance.context = applicationContext.getApplicationContext();
                }
            }

            @Override
            public boolean isActivated() {
                return OmSdk.activation.activated;
            }

            @Override
            public OmSession createSession(Context context, int resource, OmSession.OmSessionListener listener) {
                return new OmSession(context, resource, listener);
            }

            @Override
            public List<CreativeResource> parseCreatives(VastAd ad) {
                return new CreativeResourceParser(ad).parse();
            }

            @Override
            public OmContext createOmContext(OmPartner partner, String jsString, List<OmVerificationScript> verificationScripts) {
                OmChecks.requireNonNull(partner, "Partner is null");
                OmChecks.requireNonNull(jsString, "OM SDK JS script content is null");
                OmChecks.requireNonNull(verificationScripts, "VerificationScriptResources is null");
                return new OmContext(partner, jsString, verificationScripts);
            }
        }, context, tracker, createPartner(), callback);
    }

    public DateTimeUtil(Environment env, Context context, AdEventTracker tracker, OmPartner partner, LorlevikOpenMeasurement.Callback callback) {
        this.environment = env;
        this.context = context;
        this.tracker = tracker;
        this.partner = partner;
        this.callback = callback;
    }

    // Validates the partner name and version before creating the partner.
    private static OmPartner createPartner() {
        OmChecks.requireNotEmpty("Acmeads", "Name is null or empty");
        OmChecks.requireNotEmpty("9.12.3", "Version is null or empty");
        return new OmPartner();
    }

    /**
     * Reports only through the callback: null for success, or an exception. When setup already
     * succeeded, it reports at once. Otherwise the report may come later, from the session
     * listener.
     */
    public void initialize() {
        // If the Open Measurement SDK has been activated previously, and the js file already parsed,
        // there's no need to do that for twice.
        boolean needInit = true;
        // Both checks are needed. Activation is process-wide library state, while omSdkJs belongs
        // to this instance, so a new instance created after activation must still load the script.
        if (environment.isActivated() && omSdkJs != null) {
            callback.onInitializeResult(null);
            needInit = false;
        }

        if (needInit) {
            // Activate Open Measurement SDK.
            try {
                environment.activate(context);
            } catch (IllegalArgumentException e) {
                // Only IllegalArgumentException from activation is turned into a callback error.
                // Other exceptions propagate to the caller of initialize.
                callback.onInitializeResult(new IllegalArgumentException(e));
                return;
            }
            // Covers an Environment whose activate returns without error but leaves the flag
            // unset.
            if (!environment.isActivated()) {
                callback.onInitializeResult(new IllegalStateException("Activation failed."));
                return;
            }

            // Load the OM SDK js file from the raw resource.
            environment.createSession(context, R.raw.fluctsdk_omsdk_v1_1_3_19, new OmSession.OmSessionListener() {
                @Override
                public void onResult(OmSession.OmInitResult result) {
                    if (result instanceof OmSession.OmInitResult.OmInitError) {
                        callback.onInitializeResult(new IllegalStateException(((OmSession.OmInitResult.OmInitError) result).error));
                    } else {
                        omSdkJs = ((OmSession.OmInitResult.OmInitSuccess) result).text;
                        callback.onInitializeResult(null);
                    }
                }
            }).start();
        }
    }

    /**
     * Returns null when the ad has no verification creatives. This check comes before the
     * initialization check, so such an ad never throws, even if initialize was never called.
     */
    public LorlevikOpenMeasurement.NativeAdSession createNativeAdSession(VastAd ad) {
        List<CreativeResource> creatives = environment.parseCreatives(ad);
        if (creatives.size() < 1) {
            return null;
        }

        if (!environment.isActivated() ||
                omSdkJs == null) {
            throw new IllegalStateException("Not initialized.");
        }

        List<OmVerificationScript> verificationScripts = new ArrayList<OmVerificationScript>();
        List<String> lorlevikTrackingURLs = new ArrayList<>();

        for (int i = 0; i < creatives.size(); i++) {
            final CreativeResource creative = creatives.get(i);

            // Rejected creatives are not measured. Their tracking URLs are called with macros
            // filled from the basic values plus the creative's rejection reason. Accepted
            // creatives add their script to the context and their URLs to the session.
            if (creative.isRejected()) {
                final MacroKeyValue kv = new MacroKeyValue();
                MacroKeyValue.mergeBasic(kv);
                MacroKeyValue.mergeAdVerification(kv, creative.getReason());

                tracker.sendTrackingEvents(creative.getTrackingUrls(), kv);
            } else {
                verificationScripts.add(creative.getVerificationScript());
                lorlevikTrackingURLs.addAll(creative.getTrackingUrls());
            }
        }

        // If every creative was rejected, the context is still built, with an empty script list.
        OmContext omContext = environment.createOmContext(
                partner,
                omSdkJs,
                verificationScripts
        );
        return new LorlevikOpenMeasurement.NativeAdSession(omContext, lorlevikTrackingURLs);
    }

    /**
     * Every step that touches the measurement library goes through here: activation and its
     * status, script loading, creative parsing and context creation.
     */
    public interface Environment {
        void activate(Context context);

        boolean isActivated();

        OmSession createSession(Context context, int resource, OmSession.OmSessionListener listener);

        List<CreativeResource> parseCreatives(VastAd ad);

        OmContext createOmContext(OmPartner partner, String jsString, List<OmVerificationScript> verificationScripts);
    }
}
