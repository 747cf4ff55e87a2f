/*
 * Playback state that reports the code it was built with and returns itself from createRenderer,
 * so a later result leaves it unchanged.
 */
package app.playback.task;

import app.result.AdResult;
import app.ui2.AppUiUtils;

public final class IdlePlaybackState extends AppUiUtils {
  public final int code;
  
  @Override
  public final int getPlaybackState() {
    return this.code;
  }
  
  public IdlePlaybackState(int code) {
    this.code = code;
  }
  
  @Override
  public final IdlePlaybackState createRenderer(AdResult result) {
    return this;
  }
}
