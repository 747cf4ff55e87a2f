/*
 * Turns an ad network's config JSON into the flat string map that an adapter receives as extras.
 * buildParams copies every entry of the config's "data" object as a string, then sets
 * "use_texture_view" from the DeviceDetector check. The nested subclass only supplies the adapter
 * class name and a constructor that creates its own DeviceDetector.
 */
package jp.lorlevik.fluctsdk.internal.obfuscated;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import jp.lorlevik.fluctsdk.shared.AdNetwork;
import jp.lorlevik.fluctsdk.shared.DeviceDetector;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseExtraParams implements AdNetworkParams {

  private final DeviceDetector deviceDetector;

  public BaseExtraParams(DeviceDetector deviceDetector) {
    this.deviceDetector = deviceDetector;
  }

  private boolean usesTextureView() {
    return deviceDetector.isPixelDevice();
  }

  @Override
  public Map<String, String> buildParams(JSONObject config) throws JSONException {
    Map<String, String> extras = new HashMap<>();

    // include json data.
    Iterator<String> it = config.getJSONObject("data").keys();
    // The getJSONObject("data") call above throws JSONException if the config has no "data"
    // object, so the method fails before returning a partly filled map.
    while (it.hasNext()) {
      String key = it.next();
      String value = config.getJSONObject("data").getString(key);

      extras.put(key, value);
    }

    // adapter behavior switches.
    extras.put("use_texture_view", Boolean.toString(usesTextureView()));

    return extras;
  }

  public static class PangleExtraParams extends BaseExtraParams {
    public PangleExtraParams() {
      this(new DeviceDetector());
    }

    public PangleExtraParams(DeviceDetector deviceDetector) {
      super(deviceDetector);
    }

    @Override
    public String getAdapterClassName() {
      return AdNetwork.PANGLE.getRewardedVideoClassName();
    }
  }

}
