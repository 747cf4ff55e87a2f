// Stand-in for Google Play services' exception (no registry serves Play services): Play services needs a user's repair.
package com.google.android.gms.common;

public class GooglePlayServicesRepairableException extends Exception {
    public GooglePlayServicesRepairableException(String message) {
        super(message);
    }
}
