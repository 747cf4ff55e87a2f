/*
 * Maps the device's network to a small NetworkType enum, using either the active network's
 * transport capabilities or a legacy ConnectivityManager type constant. null stands for no network
 * or an unlisted transport.
 */
package jp.lorlevik.fluctsdk.internal.obfuscated;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

public class NetworkTypeResolver {
    public enum NetworkType {
        WIFI,
        CELLULAR,
        ETHERNET,
        BLUETOOTH,
    }

    /**
     * Returns null when there is no active network or its capabilities are unavailable. Querying
     * the active network requires the ACCESS_NETWORK_STATE permission.
     */
    public NetworkType getActiveNetworkType(Context context) {
        final ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        final Network activeNetwork = connectivityManager.getActiveNetwork();
        if (activeNetwork != null) {
            final NetworkCapabilities networkCapabilities =
                    connectivityManager.getNetworkCapabilities(activeNetwork);
            if (networkCapabilities != null) {
                return fromCapabilities(networkCapabilities);
            }
        }

        return null;
    }

    /**
     * Transports are checked in a fixed order, so a network reporting both WIFI and CELLULAR
     * resolves to WIFI. A network with none of the four listed transports, such as VPN alone,
     * gives null.
     */
    public NetworkType fromCapabilities(NetworkCapabilities networkCapabilities) {
        if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
            return NetworkType.ETHERNET;
        } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return NetworkType.WIFI;
        } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            return NetworkType.CELLULAR;
        } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)) {
            return NetworkType.BLUETOOTH;
        }

        return null;
    }

    @SuppressWarnings("deprecation")
    public NetworkType fromNetworkType(int type) {
        switch (type) {
            case ConnectivityManager.TYPE_WIFI:
                return NetworkType.WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                return NetworkType.CELLULAR;
            case ConnectivityManager.TYPE_BLUETOOTH:
                return NetworkType.BLUETOOTH;
            case ConnectivityManager.TYPE_ETHERNET:
                return NetworkType.ETHERNET;
        }

        return null;
    }
}
