/*
 * Reports video ad playback to an Open Measurement ad session through a small state machine. The
 * session starts in ReadyToStartState. start() builds the configuration, ad session, ad events and
 * media events through a SessionFactory and moves to StartedState, and clickThrough() moves to
 * DestroyedState. Most playback methods wrap their work in a SessionAction and hand it to
 * runOnSession, which runs it only in StartedState and otherwise reports a session error to the
 * log and to each registered ErrorListener. Exceptions thrown inside an action, such as a second
 * impression or loaded event, reach the caller unchanged.
 */
package jp.lorlevik.fluctsdk.fullscreenads.internal.obfuscated;

import U.i1_2;

import android.view.View;
import android.webkit.WebView;

import app.compose.theme.n_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import jp.lorlevik.fluctsdk.shared.LogWriter;
import jp.lorlevik.fluctsdk.shared.network.AdEventTracker;
import jp.lorlevik.fluctsdk.shared.omsdk.AdVerificationErrorReason;
import jp.lorlevik.fluctsdk.shared.omsdk.LorlevikOpenMeasurement;
import jp.lorlevik.fluctsdk.shared.vast.ErrorContainer;
import jp.lorlevik.fluctsdk.shared.vast.MacroKeyValue;
import jp.lorlevik.fluctsdk.shared.vast.VastAd;

import org.json.JSONException;
import org.json.JSONObject;

import t8.g_2;
import t8.h_2;
import t8.i_2;
import t8.j_2;
import t8.m_2;

/** OMSDK セッション管理 */
public class VideoOmsdkSession implements VastPlayer {

    /**
     * Kept in registration order. The same listener added twice is notified twice per error, and
     * removeErrorListener drops one registration per call.
     */
    private final List<ErrorListener> listeners = new ArrayList<>();

    private final VastAd vastAd;
    private final LorlevikOpenMeasurement.NativeAdSession session;
    private final LogWriter logger;
    private final AdEventTracker tracker;
    private final SessionFactory factory;

    /**
     * Package-visible, so same-package code can read or replace it. start() accepts only
     * ReadyToStartState, runOnSession acts only in StartedState, and clickThrough() always ends in
     * DestroyedState.
     */
    PlayerState state = new PlayerState.ReadyToStartState();

    /**
     * Uses a factory that calls straight into the OM library classes; the five-argument
     * constructor lets another SessionFactory be supplied.
     */
    public VideoOmsdkSession(VastAd vastAd, LorlevikOpenMeasurement.NativeAdSession session, LogWriter logger, AdEventTracker tracker) {
        this(vastAd, session, logger, tracker, new SessionFactory() {
            @Override
            public t8.b_2 createAdSession(t8.c_2 configuration, t8.d_2 context) {
                // Ad sessions can only be created once r8.a_2.a.a is true. Otherwise this throws
                // IllegalStateException, and start() does not catch it.
                boolean active = r8.a_2.a.a;
                if (!active) {
                    throw new IllegalStateException("Method called before OM SDK activation");
                } else {
                    b1.f_2.q(configuration, "AdSessionConfiguration is null");
                    b1.f_2.q(context, "AdSessionContext is null");
                    return new m_2(configuration, context);
                }
            }

            @Override
            public t8.c_2 createSessionConfiguration(t8.f_2 creativeType,
                                                     i_2 impressionType,
                                                     j_2 impressionOwner,
                                                     j_2 mediaEventsOwner,
                                                     boolean isolateVerificationScripts) {
                b1.f_2.q(creativeType, "CreativeType is null");
                b1.f_2.q(impressionType, "ImpressionType is null");
                b1.f_2.q(impressionOwner, "Impression owner is null");
                // NONE is rejected as impression owner. mediaEventsOwner gets no check here;
                // createMediaEvents checks the session's owner instead.
                if (impressionOwner == j_2.NONE) {
                    throw new IllegalArgumentException("Impression owner is none");
                }
                // A JavaScript-defined creative type or impression type requires a non-native
                // impression owner. start() passes VIDEO, BEGIN_TO_RENDER and NATIVE, so it passes
                // both checks.
                if (creativeType == t8.f_2.DEFINED_BY_JAVASCRIPT && impressionOwner == j_2.NATIVE) {
                    throw new IllegalArgumentException("ImpressionType/CreativeType can only be defined as DEFINED_BY_JAVASCRIPT if Impression Owner is JavaScript");
                }
                if (impressionType == i_2.DEFINED_BY_JAVASCRIPT && impressionOwner == j_2.NATIVE) {
                    throw new IllegalArgumentException("ImpressionType/CreativeType can only be defined as DEFINED_BY_JAVASCRIPT if Impression Owner is JavaScript");
                }
                return new t8.c_2(creativeType, impressionType, impressionOwner, mediaEventsOwner, isolateVerificationScripts);
            }

            @Override
            public u8.b_2 createMediaEvents(t8.b_2 adSession) {
                m_2 internalSession = (m_2) adSession;
                b1.f_2.q(adSession, "AdSession is null");
                // Rejects sessions whose internalSession.b.b owner is not NATIVE, and then
                // sessions whose f flag is set. For this reason start() calls this before calling
                // b() on the session.
                if (j_2.NATIVE != internalSession.b.b) {
                    throw new IllegalStateException("Cannot create MediaEvents for JavaScript AdSession");
                }
                if (internalSession.f) {
                    throw new IllegalStateException("AdSession is started");
                }
                b1.f_2.t(internalSession);
                z8.a_2 publisher = internalSession.e;
                // At most one media events object per session; a second call throws instead of
                // returning the existing one.
                if (publisher.c != null) {
                    throw new IllegalStateException("MediaEvents already exists for AdSession");
                }
                return publisher.c = new u8.b_2(internalSession);
            }

            @Override
            public u8.e_2 createVastPropertiesWithSkip(float skipOffset, boolean autoPlay, u8.d_2 position) {
                b1.f_2.q(position, "Position is null");
                return new u8.e_2(true, skipOffset, autoPlay, position);
            }

            @Override
            public u8.e_2 createVastProperties(boolean autoPlay, u8.d_2 position) {
                b1.f_2.q(position, "Position is null");
                return new u8.e_2(false, null, autoPlay, position);
            }

            @Override
            public t8.a_2 createAdEvents(t8.b_2 adSession) {
                m_2 internalSession = (m_2) adSession;
                b1.f_2.q(adSession, "AdSession is null");
                // Same one-per-session rule as createMediaEvents, applied to the ad events slot
                // internalSession.e.b.
                if (internalSession.e.b != null) {
                    throw new IllegalStateException("AdEvents already exists for AdSession");
                }
                b1.f_2.t(internalSession);
                t8.a_2 adEvents = new t8.a_2(internalSession);
                internalSession.e.b = adEvents;
                return adEvents;
            }
        });
    }

    public VideoOmsdkSession(VastAd vastAd,
                             LorlevikOpenMeasurement.NativeAdSession session,
                             LogWriter logger,
                             AdEventTracker tracker, SessionFactory factory) {
        this.vastAd = vastAd;
        this.session = session;
        this.logger = logger;
        this.tracker = tracker;
        this.factory = factory;
    }

    /**
     * Each OM object this class needs is built through this interface, so substitutes can be
     * swapped in without touching the OM library classes.
     */
    public interface SessionFactory {
        t8.b_2 createAdSession(t8.c_2 configuration, t8.d_2 context);

        t8.c_2 createSessionConfiguration(t8.f_2 creativeType,
                                          i_2 impressionType,
                                          j_2 impressionOwner,
                                          j_2 mediaEventsOwner,
                                          boolean isolateVerificationScripts);

        u8.b_2 createMediaEvents(t8.b_2 adSession);

        u8.e_2 createVastPropertiesWithSkip(float skipOffset, boolean autoPlay, u8.d_2 position);

        u8.e_2 createVastProperties(boolean autoPlay, u8.d_2 position);

        t8.a_2 createAdEvents(t8.b_2 adSession);
    }

    /** @inheritDoc */
    @Override
    public void resume() {

        logger.debug("VideoOmsdkSession", "notifyPlayerResumeByUserInteraction");

        // Publishes the "resume" media event. Outside StartedState, this and the other event
        // methods only report a session error.
        runOnSession(
                new SessionAction() {
                    @Override
                    public void perform(PlayerState.StartedState started) {
                        m_2 internalSession = started.media.a;
                        b1.f_2.u(internalSession);
                        internalSession.e.b("resume");
                    }
                }
        );
    }

    /** @inheritDoc */
    @Override
    public void expand() {

        logger.debug("VideoOmsdkSession", "notifyPlayerPauseByUserInteraction");

        // Publishes the "pause" media event, as the debug message says.
        runOnSession(
                new SessionAction() {
                    @Override
                    public void perform(PlayerState.StartedState started) {
                        m_2 internalSession = started.media.a;
                        b1.f_2.u(internalSession);
                        internalSession.e.b("pause");
                    }
                }
        );
    }

    /** @inheritDoc */
    @Override
    public void collapse() {

        logger.debug("VideoOmsdkSession", "notifyClickthroughInteraction");

        // Publishes an adUserInteraction media event whose JSON carries interactionType CLICK,
        // sent to the session's web view.
        runOnSession(
                new SessionAction() {
                    @Override
                    public void perform(PlayerState.StartedState started) {
                        u8.b_2 media = started.media;
                        u8.a_2 interactionType = u8.a_2.CLICK;
                        m_2 internalSession = media.a;
                        b1.f_2.u(internalSession);
                        JSONObject data = new JSONObject();
                        x8.a_2.c(data, "interactionType", interactionType);
                        n_2.u(internalSession.e.f(), "publishMediaEvent", "adUserInteraction", data);
                    }
                }
        );
    }

    /** @inheritDoc */
    @Override
    public void firstQuartile() {

        logger.debug("VideoOmsdkSession", "notifyPlayerFirstQuartile");

        // Publishes the "firstQuartile" media event; midpoint and thirdQuartile below differ only
        // in the event name.
        runOnSession(
                new SessionAction() {
                    @Override
                    public void perform(PlayerState.StartedState started) {
                        m_2 internalSession = started.media.a;
                        b1.f_2.u(internalSession);
                        internalSession.e.b("firstQuartile");
                    }
                }
        );
    }

    /** @inheritDoc */
    @Override
    public void midpoint() {

        logger.debug("VideoOmsdkSession", "notifyPlayerMidpoint");

        runOnSession(
                new SessionAction() {
                    @Override
                    public void perform(PlayerState.StartedState started) {
                        m_2 internalSession = started.media.a;
                        b1.f_2.u(internalSession);
                        internalSession.e.b("midpoint");
                    }
                }
        );
    }

    /** @inheritDoc */
    @Override
    public void thirdQuartile() {

        logger.debug("VideoOmsdkSession", "notifyPlayerThirdQuartile");

        runOnSession(
                new SessionAction() {
                    @Override
                    public void perform(PlayerState.StartedState started) {
                        m_2 internalSession = started.media.a;
                        b1.f_2.u(internalSession);
                        internalSession.e.b("thirdQuartile");
                    }
                }
        );
    }

    /** @inheritDoc */
    @Override
    public void finish() {

        logger.debug("VideoOmsdkSession", "notifyImpressionOccurred");

        // The impression goes through the ad events' session rather than the media events'. It
        // requires the impression owner internalSession.b.a to be NATIVE, which start()
        // configures.
        runOnSession(
                new SessionAction() {
                    @Override
                    public void perform(PlayerState.StartedState started) {
                        m_2 internalSession = started.adType.a;
                        b1.f_2.t(internalSession);
                        if (j_2.NATIVE != internalSession.b.a) {
                            throw new IllegalStateException("Impression event is not expected from the Native AdSession");
                        }
                        // If c() is false, one call to b() is attempted and any exception is
                        // dropped. When c() is still false afterwards, no impression is sent and
                        // nothing is reported.
                        if (!internalSession.c()) {
                            // Start the session if needed; a failure here is ignored
                            try {
                                internalSession.b();
                            } catch (Exception ignored) {}
                        }
                        if (internalSession.c()) {
                            // The i flag makes the impression one-shot: a second finish() throws
                            // IllegalStateException through runOnSession to the caller.
                            if (internalSession.i) {
                                throw new IllegalStateException("Impression event can only be sent once");
                            }
                            n_2.u(internalSession.e.f(), "publishImpressionEvent");
                            internalSession.i = true;
                        }
                    }
                }
        );
    }

    /** @inheritDoc */
    @Override
    public void skip() {

        logger.debug("VideoOmsdkSession", "notifyPlayerSkipped");

        // Publishes the "skipped" media event; complete() below does the same with "complete".
        runOnSession(
                new SessionAction() {
                    @Override
                    public void perform(PlayerState.StartedState started) {
                        m_2 internalSession = started.media.a;
                        b1.f_2.u(internalSession);
                        internalSession.e.b("skipped");
                    }
                }
        );
    }

    /** @inheritDoc */
    @Override
    public void complete() {

        logger.debug("VideoOmsdkSession", "notifyPlayerComplete");

        runOnSession(
                new SessionAction() {
                    @Override
                    public void perform(PlayerState.StartedState started) {
                        m_2 internalSession = started.media.a;
                        b1.f_2.u(internalSession);
                        internalSession.e.b("complete");
                    }
                }
        );
    }

    /** @inheritDoc */
    @Override
    public void mute() {

        logger.debug("VideoOmsdkSession", "notifyPlayerMute");

        // Passes volume 0 to media.b; unmute below passes 1, so there is no memory of a previous
        // volume.
        runOnSession(
                new SessionAction() {
                    @Override
                    public void perform(PlayerState.StartedState started) {
                        started.media.b(0F);
                    }
                }
        );
    }

    /** @inheritDoc */
    @Override
    public void unmute() {

        logger.debug("VideoOmsdkSession", "notifyPlayerUnmute");

        runOnSession(
                new SessionAction() {
                    @Override
                    public void perform(PlayerState.StartedState started) {
                        started.media.b(1F);
                    }
                }
        );
    }

    /** @inheritDoc */
    @Override
    public void showControls() {

        logger.debug("VideoOmsdkSession", "notifyPlayerEnterFullscreen");

        // Sends two state changes in order, EXPANDED then FULLSCREEN; hideControls sends NORMAL
        // then COLLAPSED.
        runOnSession(
                new SessionAction() {
                    @Override
                    public void perform(PlayerState.StartedState started) {
                        started.media.a(u8.c_2.EXPANDED);
                        started.media.a(u8.c_2.FULLSCREEN);
                    }
                }
        );
    }

    /** @inheritDoc */
    @Override
    public void hideControls() {

        logger.debug("VideoOmsdkSession", "notifyPlayerExitFullscreen");

        runOnSession(
                new SessionAction() {
                    @Override
                    public void perform(PlayerState.StartedState started) {
                        started.media.a(u8.c_2.NORMAL);
                        started.media.a(u8.c_2.COLLAPSED);
                    }
                }
        );
    }

    /** @inheritDoc */
    @Override
    public void clickThrough() {

        // The finally block moves to DestroyedState even when config.a() throws. After this, each
        // runOnSession action only reports a session error and start() refuses to run again.
        try {
            if (state instanceof PlayerState.StartedState) {
                logger.debug("VideoOmsdkSession", "Finishing session...");

                PlayerState.StartedState startedSession = (PlayerState.StartedState) state;
                startedSession.config.a();
            } else {
                // Reached on a second call or before start(). The state still becomes
                // DestroyedState, so calling this before start() stops the session from ever
                // starting.
                logger.debug("VideoOmsdkSession", "Session already finished.");
            }
        } finally {
            state = new PlayerState.DestroyedState();
        }
    }

    /** @inheritDoc */
    @Override
    public void setErrorListener(ErrorListener listener) {

        listeners.add(listener);
    }

    /** @inheritDoc */
    @Override
    public void removeErrorListener(ErrorListener listener) {

        listeners.remove(listener);
    }

    /** @inheritDoc */
    @Override
    public void setVolume(final float volume) {

        logger.debug("VideoOmsdkSession", "notifyPlayerStarted");

        // Publishes the "start" media event carrying the duration, this player volume and the
        // device volume, as the debug message says.
        runOnSession(
                new SessionAction() {
                    @Override
                    public void perform(PlayerState.StartedState started) {
                        u8.b_2 media = started.media;
                        // started.volume is used as the media duration and must be positive, and
                        // volume must lie in 0..1 inclusive. For example, 1.0 is accepted and 1.01
                        // throws IllegalArgumentException to the caller.
                        float duration = started.volume;
                        if (duration <= 0.0F) {
                            throw new IllegalArgumentException("Invalid Media duration");
                        }
                        if (volume < 0.0F || volume > 1.0F) {
                            throw new IllegalArgumentException("Invalid Media volume");
                        }
                        m_2 internalSession = media.a;
                        b1.f_2.u(internalSession);
                        JSONObject data = new JSONObject();
                        x8.a_2.c(data, "duration", duration);
                        x8.a_2.c(data, "mediaPlayerVolume", volume);
                        x8.a_2.c(data, "deviceVolume", N4.f_2.a().a);
                        n_2.u(internalSession.e.f(), "publishMediaEvent", "start", data);
                    }
                }
        );
    }

    /** @inheritDoc */
    @Override
    public void reportError(g_2 errorType, ErrorContainer errorContainer) {

        // Joins code and message as "code: message"; for example, a code value of 303 with message
        // "No ad" becomes "303: No ad".
        String message = String.format(Locale.ROOT, "%s: %s",
                errorContainer.errorCode.value, errorContainer.message);

        reportErrorMessage(errorType, message);
    }

    @Override
    public void reportErrorMessage(g_2 errorType, String message) {

        logger.debug("VideoOmsdkSession", "Error raised.");

        // adSession stays null unless the state is StartedState; null selects the log-only branch
        // below.
        t8.b_2 adSession = null;
        if (state instanceof PlayerState.StartedState) {
            PlayerState.StartedState startedState = (PlayerState.StartedState) state;
            adSession = startedState.config;
        }

        if (adSession != null) {
            m_2 internalSession = (m_2) adSession;
            // In StartedState, a set g flag makes this throw instead of reporting, so reporting an
            // error can itself raise IllegalStateException.
            if (internalSession.g) {
                throw new IllegalStateException("AdSession is finished");
            }
            b1.f_2.q(errorType, "Error type is null");
            b1.f_2.r(message, "Message is null");
            WebView webView = internalSession.e.f();
            // Sends the error type's a value and the message to the session's web view, then logs
            // the same text as a warning.
            n_2.u(webView, "error", errorType.a, message);
            logger.warn("VideoOmsdkSession", String.format(Locale.ROOT, "%s: %s", errorType.a, message));
        } else {
            // Without a started session the error only goes to the log. ErrorListeners are
            // notified solely by reportSessionError.
            logger.error("VideoOmsdkSession", String.format(Locale.ROOT, "[AdSession not defined] %s: %s", errorType.a, message));
        }
    }

    /** @inheritDoc */
    @Override
    public void setMuted(final boolean muted) {

        runOnSession(
                new SessionAction() {
                    @Override
                    public void perform(PlayerState.StartedState started) {
                        // Builds VAST properties and sends the loaded event. True yields skippable
                        // properties with started.position as the skip offset; false yields
                        // non-skippable ones. autoPlay is always true and position STANDALONE.
                        u8.e_2 vastProperties;

                        u8.d_2 position = u8.d_2.STANDALONE;

                        if (muted) {
                            float skipOffset = started.position;
                            vastProperties = factory.createVastPropertiesWithSkip(skipOffset, true, position);
                        } else {
                            vastProperties = factory.createVastProperties(true, position);
                        }

                        // notifyLoaded runs its own runOnSession check, which passes here because
                        // the state is still StartedState.
                        notifyLoaded(vastProperties);
                    }
                }
        );
    }

    /** @inheritDoc */
    @Override
    public void setView(final View view) {

        runOnSession(
                new SessionAction() {
                    @Override
                    public void perform(PlayerState.StartedState started) {
                        m_2 internalSession = (m_2) started.config;
                        // Nothing happens when the g flag is set or when d already holds this
                        // view. Otherwise the view is stored, the publisher's e gets the current
                        // nanoTime and its d is set to 1.
                        if (!internalSession.g) {
                            b1.f_2.q(view, "AdView is null");
                            if ((View) internalSession.d.get() != view) {
                                internalSession.d = new i1_2(view);
                                z8.a_2 publisher = internalSession.e;
                                publisher.e = System.nanoTime();
                                publisher.d = 1;
                                // The null and empty checks skip the loop when v8.a_2.c.a holds no
                                // sessions.
                                Collection<?> sessions = Collections.unmodifiableCollection(v8.a_2.c.a);
                                if (sessions != null && !sessions.isEmpty()) {
                                    // Detach the view from any other session that still holds it
                                    for (Object item : sessions) {
                                        m_2 other = (m_2) item;
                                        // Identity comparison, so only the same View object is
                                        // cleared from other sessions; this session keeps it.
                                        if (other != internalSession && (View) other.d.get() == view) {
                                            other.d.clear();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
        );
    }

    /** @inheritDoc */
    @Override
    public void attachView(final View view, final h_2 reason) {

        runOnSession(
                new SessionAction() {
                    @Override
                    public void perform(PlayerState.StartedState started) {
                        m_2 internalSession = (m_2) started.config;
                        // Adds the view with its reason to internalSession.c unless an entry
                        // already wraps the same View object, in which case the first reason is
                        // kept. A null view throws only when g is not set.
                        if (!internalSession.g) {
                            if (view == null) {
                                throw new IllegalArgumentException("FriendlyObstruction is null");
                            }
                            ArrayList obstructions = internalSession.c;
                            v8.c_2 existing = null;
                            for (Object item : obstructions) {
                                v8.c_2 obstruction = (v8.c_2) item;
                                if (obstruction.a.get() == view) {
                                    existing = obstruction;
                                    break;
                                }
                            }
                            if (existing == null) {
                                obstructions.add(new v8.c_2(view, reason));
                            }
                        }
                    }
                }
        );
    }

    /** @inheritDoc */
    @Override
    public void close() {

        logger.debug("VideoOmsdkSession", "Finish w/ ERROR_DURING_RESOURCE_LOAD.");

        // The macros are built before the state check, so they are created even when the session
        // is not started and then go unused.
        final MacroKeyValue macros = new MacroKeyValue();
        MacroKeyValue.mergeBasic(macros);
        MacroKeyValue.mergeAdVerification(macros, AdVerificationErrorReason.ERROR_DURING_RESOURCE_LOAD);

        runOnSession(
                new SessionAction() {
                    @Override
                    public void perform(PlayerState.StartedState started) {

                        // Sends the session's stored tracking URLs with the
                        // ERROR_DURING_RESOURCE_LOAD macros, then clickThrough() ends the session.
                        // When not started, neither happens and the state stays as it was.
                        tracker.sendTrackingEvents(started.trackingUrls, macros);
                        clickThrough();
                    }
                }
        );
    }

    /** @inheritDoc */
    @Override
    public void start() {

        // A second start(), or one after clickThrough(), only reports a session error. In
        // StartedState that report also reaches the web view through reportErrorMessage.
        if (!(state instanceof PlayerState.ReadyToStartState)) {
            reportSessionError();
            return;
        }

        t8.c_2 sessionConfig = factory.createSessionConfiguration(t8.f_2.VIDEO,
                i_2.BEGIN_TO_RENDER, // Creative type: video, Impression type: begin to render
                j_2.NATIVE, // Impression owner: native
                j_2.NATIVE, // MediaEvents owner: native
                false); // Is isolateVerificationScripts: No

        // createAdSession throws before OM activation; in that case the state stays
        // ReadyToStartState.
        t8.b_2 adSessionBase = factory.createAdSession(sessionConfig, session.getAdSessionContext());

        // Ad events and media events are created before b() is called, because createMediaEvents
        // rejects a session whose f flag is set. Duration and skip offset pass through intValue
        // before widening to float, so StartedState holds whole numbers. The state is assigned
        // before b() runs, so an exception from b() still leaves StartedState.
        state = createState(adSessionBase, session, factory.createAdEvents(adSessionBase), factory.createMediaEvents(adSessionBase), vastAd.creative.linear.duration.intValue(), vastAd.creative.linear.skipoffset.intValue());
        adSessionBase.b();
    }

    private static PlayerState.StartedState createState(t8.b_2 adSession,
                                                         LorlevikOpenMeasurement.NativeAdSession session,
                                                         t8.a_2 adEvents,
                                                         u8.b_2 mediaEvents,
                                                         float duration,
                                                         float position) {

        // Packs the ad session, the native session's verification-not-executed events and both
        // event objects with duration and skip offset into one StartedState, the only state in
        // which runOnSession runs actions.
        return new PlayerState.StartedState(
                adSession,
                session.getVerificationNotExecutedEvents(),
                adEvents,
                mediaEvents,
                duration,
                position
        );
    }

    private void reportSessionError() {

        // When called from runOnSession the state is never StartedState, so reportErrorMessage
        // only logs. The state's toString() is both the message and what listeners receive.
        reportErrorMessage(g_2.GENERIC, state.toString());

        // Listeners are called in registration order on the calling thread.
        for (int i=0; i<listeners.size(); i++) {

            ErrorListener listener = listeners.get(i);
            listener.onError(state.toString());
        }
    }

    private void notifyLoaded(final u8.e_2 properties) {

        logger.debug("VideoOmsdkSession", "notifyLoaded");

        runOnSession(
                new SessionAction() {
                    @Override
                    public void perform(PlayerState.StartedState started) {
                        // Publishes the loaded event once per session with skippable, skipOffset
                        // (only when skippable), autoPlay and position. It requires the impression
                        // owner internalSession.b.a to be NATIVE.
                        t8.a_2 adEvents = started.adType;
                        b1.f_2.q(properties, "VastProperties is null");
                        m_2 internalSession = adEvents.a;
                        b1.f_2.u(internalSession);
                        if (j_2.NATIVE != internalSession.b.a) {
                            throw new IllegalStateException("Impression event is not expected from the Native AdSession");
                        }
                        boolean skippable = properties.a;
                        JSONObject data = new JSONObject();
                        try {
                            data.put("skippable", skippable);
                            if (skippable) {
                                data.put("skipOffset", properties.b);
                            }
                            data.put("autoPlay", properties.c);
                            data.put("position", properties.d);
                        } catch (JSONException e) {
                            // A JSON failure is logged and the event still goes out with whatever
                            // keys were put before it.
                            b1.c_2.o("VastProperties: JSON error", e);
                        }
                        // The j flag is checked only after data is built; a second call throws
                        // IllegalStateException to the caller.
                        if (internalSession.j) {
                            throw new IllegalStateException("Loaded event can only be sent once");
                        }
                        n_2.u(internalSession.e.f(), "publishLoadedEvent", data);
                        internalSession.j = true;
                    }
                }
        );
    }

    private void runOnSession(SessionAction sessionAction) {

        // The single state gate: actions run synchronously against the current StartedState. Any
        // other state yields reportSessionError and the action is dropped.
        if (state instanceof PlayerState.StartedState) {
            PlayerState.StartedState startedState = (PlayerState.StartedState) state;
            sessionAction.perform(startedState);
        } else {
            reportSessionError();
        }
    }

    /**
     * One operation against a started session. perform receives the state so it can reach the ad
     * session, the event objects, the duration and the skip offset.
     */
    public interface SessionAction {
        void perform(PlayerState.StartedState started);
    }
}
