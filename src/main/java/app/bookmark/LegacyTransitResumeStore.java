/*
 * Abstract holder of a single shared static MediaHelper instance, with no other members.
 */
package app.bookmark;

import app.media.MediaHelper;

public abstract class LegacyTransitResumeStore {
    public static final MediaHelper defaultLimit = new MediaHelper(9);
}
