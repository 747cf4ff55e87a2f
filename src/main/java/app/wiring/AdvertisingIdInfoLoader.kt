/*
 * Wraps Play services' advertising-ID lookup for the activity in a suspend call; the lookup runs
 * on the caller's dispatcher.
 */
package app.wiring

import com.altezo.android.EKMainActivity
import com.google.android.gms.ads.identifier.AdvertisingIdClient

class AdvertisingIdInfoLoader(private val activity: EKMainActivity) {

    suspend fun load(): AdvertisingIdClient.Info = AdvertisingIdClient.getAdvertisingIdInfo(activity)
}
