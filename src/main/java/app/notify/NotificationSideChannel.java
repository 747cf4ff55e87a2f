/*
 * Binder interface whose DESCRIPTOR is built at class load by putting dots in place of the dollar
 * signs.
 */
package app.notify;

import android.os.IInterface;

public interface NotificationSideChannel extends IInterface {

    public static final String DESCRIPTOR = "android$support$v4$app$INotificationSideChannel".replace('$', '.');

}
