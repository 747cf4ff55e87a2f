package com.criteo.publisher.advancednative;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import java.net.URL;

/**
 * This is used by AdMob wrapper module to interact with native SDK internals.
 *
 * @hide
 */
public class NativeInternalForAdMob {

  /**
   * Return the Criteo AdChoice view attached to given view.
   */
  @Nullable
  public static View getAdChoiceView(@NonNull CriteoNativeAd nativeAd, @NonNull View parent) {
    return nativeAd.getAdChoiceView(parent);
  }

  /**
   * Null is never returned here because the annotation promises the media view always has an image
   * view to hand to the AdMob wrapper.
   */
  @NonNull
  public static ImageView getImageView(@NonNull CriteoMediaView mediaView) {
    return mediaView.getImageView();
  }

  @NonNull
  public static URL getImageUrl(@NonNull CriteoMedia criteoMedia) {
    return criteoMedia.getImageUrl();
  }

  /**
   * Wrap the given renderer so that the Criteo AdChoice view is overlaid on the rendered ad.
   */
  public static void setAdChoiceRenderer(
      @NonNull CriteoNativeAd nativeAd,
      @NonNull CriteoNativeRenderer renderer) {
    // The original renderer is wrapped rather than replaced, so the caller's rendering still runs
    // and the AdChoice overlay is added on top.
    nativeAd.setRenderer(new AdChoiceOverlayNativeRenderer(renderer));
  }

  /**
   * Set the view that handles clicks on the AdChoice.
   */
  public static void setAdChoiceClickableView(@NonNull CriteoNativeAd nativeAd, @NonNull View view) {
    nativeAd.setAdChoiceClickableView(view);
  }

  /**
   * Kept so that shrinking keeps the public constructor, while use stays restricted to the
   * library.
   */
  @Keep
  @RestrictTo(RestrictTo.Scope.LIBRARY)
  public NativeInternalForAdMob() {
  }
}
