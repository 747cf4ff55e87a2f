/*
 * Carries one playback event with its time and position. When run, it records the event, fires
 * matching beacons and notifies the ad's event listener. eventType selects the event: 0
 * impression, 1 and 5 close with a listener call, 9 close without one, 2 pause, 3 recover, 4
 * stall, 6 view-through, 7 replay, 8 start or resume, and any other value skip. Most cases send an
 * event code through sendEvent, then call fireTrackers for the matching ImpressionType, then call
 * the listener unless the tracker is suppressed. Cases 6, 7, 8 and the default also change the
 * tracker's one-shot flags or playState, so later runs depend on earlier ones.
 */
package ads.fivead;

import beacon.ImpressionType;
import callbacks.CloseListener;
import fivead.AdEventListener;
import fivead.PlayStateUtil;
import request.AdRequest2;

public final class AdPlaybackEventRunnable implements Runnable {
    public final int eventType;
    public final AdEventTracker owner;
    public final long time;
    public final double position;

    public AdPlaybackEventRunnable(AdEventTracker owner, long time, double position, int eventType) {
        this.eventType = eventType;
        this.owner = owner;
        this.time = time;
        this.position = position;
    }

    @Override
    public final void run() {
        switch (this.eventType) {
            case 0: {
                AdEventTracker tracker = this.owner;
                long time = this.time;
                double position = this.position;
                AdRequest2 session = tracker.session;
                // The impression time is taken before the event is sent. It is written under the
                // session's monitor so code that synchronizes on the session reads it
                // consistently.
                long currentTimeMillis = System.currentTimeMillis();
                synchronized (session) {
                    session.impressionTimeMillis = currentTimeMillis;
                }
                // The impression event is the only one that carries the config's impression
                // settings; every other case passes null.
                tracker.sendEvent(1, time, position, tracker.session.config.impressionSettings.impression, null);
                tracker.fireTrackers(ImpressionType.IMPRESSION);
                if (!tracker.suppressed) {
                    AdListenerRefs refs = tracker.listener;
                    AdEventListener listener = (AdEventListener) refs.eventListener.get();
                    if (listener != null) {
                        listener.onFiveAdImpression(refs.ad);
                    }
                    if ((AdEventCallback) refs.eventCallback.get() != null) {
                        throw null;
                    }
                }
                return;
            }
            case 1: {
                AdEventTracker tracker = this.owner;
                // A close sends event code 6 and the CLOSE beacons and calls onFiveAdClose without
                // checking suppressed. Cases 1, 5 and 9 share this part.
                tracker.sendEvent(6, this.time, this.position, null, null);
                tracker.fireTrackers(ImpressionType.CLOSE);
                AdListenerRefs refs = tracker.listener;
                AdEventListener listener = (AdEventListener) refs.eventListener.get();
                if (listener != null) {
                    listener.onFiveAdClose(refs.ad);
                }
                if ((CloseListener) refs.closeListener.get() != null) {
                    throw null;
                }
                return;
            }
            case 2: {
                double position = this.position;
                AdEventTracker tracker = this.owner;
                tracker.sendEvent(7, this.time, position, null, null);
                tracker.fireTrackers(ImpressionType.PAUSE);
                if (!tracker.suppressed) {
                    AdListenerRefs refs = tracker.listener;
                    AdEventListener listener = (AdEventListener) refs.eventListener.get();
                    if (listener != null) {
                        listener.onFiveAdPause(refs.ad);
                    }
                    if ((AdEventCallback) refs.eventCallback.get() != null) {
                        throw null;
                    }
                }
                return;
            }
            case 3: {
                double position = this.position;
                AdEventTracker tracker = this.owner;
                // Recover and stall only record an event code (18 or 17); no beacon type is fired
                // for them.
                tracker.sendEvent(18, this.time, position, null, null);
                if (!tracker.suppressed) {
                    AdListenerRefs refs = tracker.listener;
                    AdEventListener listener = (AdEventListener) refs.eventListener.get();
                    if (listener != null) {
                        listener.onFiveAdRecover(refs.ad);
                    }
                }
                return;
            }
            case 4: {
                double position = this.position;
                AdEventTracker tracker = this.owner;
                tracker.sendEvent(17, this.time, position, null, null);
                if (!tracker.suppressed) {
                    AdListenerRefs refs = tracker.listener;
                    AdEventListener listener = (AdEventListener) refs.eventListener.get();
                    if (listener != null) {
                        listener.onFiveAdStall(refs.ad);
                    }
                }
                return;
            }
            case 5: {
                AdEventTracker tracker = this.owner;
                tracker.sendEvent(6, this.time, this.position, null, null);
                tracker.fireTrackers(ImpressionType.CLOSE);
                AdListenerRefs refs = tracker.listener;
                AdEventListener listener = (AdEventListener) refs.eventListener.get();
                if (listener != null) {
                    listener.onFiveAdClose(refs.ad);
                }
                return;
            }
            case 6: {
                AdEventTracker tracker = this.owner;
                // The flag limits event code 2 and the VT_100 beacons to one send. Even so,
                // onFiveAdViewThrough is called on every unsuppressed run.
                if (!tracker.viewThroughSent) {
                    tracker.viewThroughSent = true;
                    double position = this.position;
                    tracker.sendEvent(2, this.time, position, null, null);
                    tracker.fireTrackers(ImpressionType.VT_100);
                }
                if (!tracker.suppressed) {
                    AdListenerRefs refs = tracker.listener;
                    AdEventListener listener = (AdEventListener) refs.eventListener.get();
                    if (listener != null) {
                        listener.onFiveAdViewThrough(refs.ad);
                    }
                    if ((AdEventCallback) refs.eventCallback.get() != null) {
                        throw null;
                    }
                }
                return;
            }
            case 7: {
                double position = this.position;
                AdEventTracker tracker = this.owner;
                tracker.sendEvent(9, this.time, position, null, null);
                tracker.fireTrackers(ImpressionType.REWIND);
                if (!tracker.suppressed) {
                    AdListenerRefs refs = tracker.listener;
                    AdEventListener listener = (AdEventListener) refs.eventListener.get();
                    if (listener != null) {
                        listener.onFiveAdReplay(refs.ad);
                    }
                    if ((AdEventCallback) refs.eventCallback.get() != null) {
                        throw null;
                    }
                }
                // Setting playState to 3 here affects how the next start run (case 8) classifies
                // itself.
                tracker.playState = 3;
                return;
            }
            case 8: {
                AdEventTracker tracker = this.owner;
                // Ordinal 0 is a first start: it calls onFiveAdStart only, with no event record or
                // beacon. Ordinal 1 sends event code 8 and the RESUME beacons and calls
                // onFiveAdResume. Any other ordinal only updates playState.
                int state = PlayStateUtil.ordinal(tracker.playState);
                AdListenerRefs refs = tracker.listener;
                if (state != 0) {
                    // A start after a pause counts as a resume
                    if (state == 1) {
                        double position = this.position;
                        tracker.sendEvent(8, this.time, position, null, null);
                        tracker.fireTrackers(ImpressionType.RESUME);
                        if (!tracker.suppressed) {
                            AdEventListener listener = (AdEventListener) refs.eventListener.get();
                            if (listener != null) {
                                listener.onFiveAdResume(refs.ad);
                            }
                            if ((AdEventCallback) refs.eventCallback.get() != null) {
                                throw null;
                            }
                        }
                    }
                } else if (!tracker.suppressed) {
                    AdEventListener listener = (AdEventListener) refs.eventListener.get();
                    if (listener != null) {
                        listener.onFiveAdStart(refs.ad);
                    }
                    if ((AdEventCallback) refs.eventCallback.get() != null) {
                        throw null;
                    }
                }
                // playState becomes 2 whichever branch ran, including when suppressed.
                tracker.playState = 2;
                return;
            }
            case 9: {
                AdEventTracker tracker = this.owner;
                tracker.sendEvent(6, this.time, this.position, null, null);
                tracker.fireTrackers(ImpressionType.CLOSE);
                return;
            }
            default: {
                AdEventTracker tracker = this.owner;
                // A suppressed run leaves skipped false, so a later unsuppressed run can still
                // send skip event code 19 once.
                if (!tracker.suppressed && !tracker.skipped) {
                    tracker.skipped = true;
                    double position = this.position;
                    tracker.sendEvent(19, this.time, position, null, null);
                    if (tracker.listener.impressionListenerRef.get() != null) {
                        throw new ClassCastException();
                    }
                }
                return;
            }
        }
    }
}
