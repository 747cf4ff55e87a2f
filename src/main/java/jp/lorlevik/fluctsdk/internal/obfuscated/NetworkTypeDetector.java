/*
 * Reports the transport of the device's active network as a NetworkType, and maps legacy
 * ConnectivityManager type constants onto the same values. getNetworkType asks ConnectivityManager
 * for the active network and its capabilities, then checks the transports in a fixed order of
 * priority. Each NetworkType carries a label for reporting, with "MOBILE" as the label for
 * CELLULAR.
 */
package jp.lorlevik.fluctsdk.internal.obfuscated;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class NetworkTypeDetector {

    private final ConnectivityManager connectivityManager;

    /**
     * Throws IllegalStateException when the connectivity service is not a ConnectivityManager, so
     * the failure shows at construction and not during later lookups.
     */
    public NetworkTypeDetector(Context context) {
        final Object service = context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (!(service instanceof ConnectivityManager)) {
            throw new IllegalStateException("Cannot resolve ConnectivityManager.");
        }
        this.connectivityManager = (ConnectivityManager) service;
    }

    @Nullable
    public NetworkType fromLegacyType(int legacyType) {
        // Legacy types outside these four, such as TYPE_VPN, return null.
        switch (legacyType) {
            case ConnectivityManager.TYPE_MOBILE:
                return NetworkType.CELLULAR;

            case ConnectivityManager.TYPE_WIFI:
                return NetworkType.WIFI;

            case ConnectivityManager.TYPE_BLUETOOTH:
                return NetworkType.BLUETOOTH;

            case ConnectivityManager.TYPE_ETHERNET:
                return NetworkType.ETHERNET;

            default:
                return null;
        }
    }

    @Nullable
    public NetworkType getNetworkType() {
        // getActiveNetwork returns null when there is no default network; in that case, or when no
        // capabilities are available, the result is null.
        final Network network = connectivityManager.getActiveNetwork();
        if (network != null) {
            final NetworkCapabilities nc = connectivityManager.getNetworkCapabilities(network);
            return (nc != null) ? detectTransport(nc) : null;
        }
        return null;
    }

    @Nullable
    private NetworkType detectTransport(@NonNull NetworkCapabilities networkCapabilities) {
        // The order matters: a network that reports both ethernet and Wi-Fi is reported as
        // ETHERNET. A network with none of these four transports gives null.
        if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
            return NetworkType.ETHERNET;
        }

        if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return NetworkType.WIFI;
        }

        if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            return NetworkType.CELLULAR;
        }

        if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)) {
            return NetworkType.BLUETOOTH;
        }

        return null;
    }

    public enum NetworkType {
        ETHERNET("ETHERNET"),
        WIFI("WIFI"),
        CELLULAR("MOBILE"),
        BLUETOOTH("BLUETOOTH");

        private final String label;

        NetworkType(String label) {
            this.label = label;
        }

        @NonNull
        public static String getLabel(@Nullable NetworkType NetworkType) {
            return (NetworkType == null) ? "" : NetworkType.label;
        }
    }
}
