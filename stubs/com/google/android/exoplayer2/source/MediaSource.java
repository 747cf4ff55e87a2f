// Stand-in for ExoPlayer's MediaSource (an Android AAR no registry serves as a jar): only its MediaPeriodId, the id
// of one period of the media (MediaSource.MediaPeriodId under its minified name).
package com.google.android.exoplayer2.source;
import com.google.android.exoplayer2.source.MediaSource;

public interface MediaSource {
    final class MediaPeriodId {
        public final Object periodUid;

        public MediaPeriodId(Object periodUid) {
            this.periodUid = periodUid;
        }
    }
}
