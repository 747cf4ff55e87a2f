/*
 * Turns a bridge URI into a typed command object, choosing the class by the URI's host. Each
 * command keeps the URI and reads its own query parameters only when asked. create maps the host
 * through BridgeCommandType and returns null for unknown hosts. OpenCommand and PlayVideoCommand
 * expose the "url" parameter, and AddEventListenerCommand maps the "event" parameter to an
 * EventType.
 */
package jp.lorlevik.fluctsdk.internal.obfuscated;

import android.net.Uri;

import androidx.annotation.Nullable;

public abstract class BridgeCommand {

    public static BridgeCommand create(Uri url) {
        // The host lookup ignores case, so a host of "playvideo" gives PlayVideoCommand. A null
        // host gives a null type, which then fails the support check.
        final BridgeCommandType type = BridgeCommandType.fromLookupName(url.getHost());

        if (!BridgeCommandType.isSupported(type)) {
            // not supported
            return null;
        }

        switch (type) {
            case OPEN:
                return new OpenCommand(url);
            case PLAY_VIDEO:
                return new PlayVideoCommand(url);
            case ADD_EVENT_LISTENER:
                return new AddEventListenerCommand(url);
            default:
                // Reached only by a type that passes isSupported but has no case above.
                throw new IllegalStateException("Anomaly pattern detected!");
        }
    }

    public static class OpenCommand extends BridgeCommand {
        private final Uri uri;

        public OpenCommand(Uri uri) {
            this.uri = uri;
        }

        @Nullable
        public String getUrl() {
            // Returns null when the URI has no url parameter.
            return uri.getQueryParameter("url");
        }
    }

    public static class PlayVideoCommand extends BridgeCommand {
        private final Uri uri;

        public PlayVideoCommand(Uri uri) {
            this.uri = uri;
        }

        @Nullable
        public String getUrl() {
            return uri.getQueryParameter("url");
        }
    }

    public static class AddEventListenerCommand extends BridgeCommand {
        private final Uri uri;

        public AddEventListenerCommand(Uri uri) {
            this.uri = uri;
        }

        @Nullable
        public EventType getEventType() {
            // Matching ignores case, so "READY" and "ready" both give READY. A missing or unknown
            // event gives null.
            final String event = uri.getQueryParameter("event");
            if ("viewableChange".equalsIgnoreCase(event)) {
                return EventType.VIEWABLE_CHANGE;
            } else if ("exposureChange".equalsIgnoreCase(event)) {
                return EventType.EXPOSURE_CHANGE;
            } else if ("ready".equalsIgnoreCase(event)) {
                return EventType.READY;
            } else {
                return null;
            }
        }

        public enum EventType {
            VIEWABLE_CHANGE,
            EXPOSURE_CHANGE,
            READY
        }
    }
}
