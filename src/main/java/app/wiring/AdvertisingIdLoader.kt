/*
 * Fetches the advertising ID on the IO dispatcher within three seconds and saves it via
 * localDataCtrl, saving an empty string on a null ID, a timeout or a failure.
 */
package app.wiring

import app.ui2.AppUiUtils
import com.altezo.android.EKMainActivity
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import java.io.IOException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.withTimeout

suspend fun EKMainActivity.AdvertisingIdLoader() {
    try {
        val adInfo = withTimeout(3000L) { 
            // runInterruptible lets the timeout interrupt the thread blocked in the lookup.
            runInterruptible(Dispatchers.IO) {
                AdvertisingIdClient.getAdvertisingIdInfo(this@AdvertisingIdLoader)
            }
        }
        localDataCtrl.setAdid(adInfo.id ?: "")
    } catch (e: TimeoutCancellationException) {
        AppUiUtils.requireStringSelfAlt("Timeout when fetching Advertising ID: $e")
        localDataCtrl.setAdid("")
    } catch (e: IOException) {
        AppUiUtils.requireStringSelfAlt("IOException when fetching Advertising ID: $e")
        localDataCtrl.setAdid("")
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        AppUiUtils.requireStringSelfAlt("Unexpected error: $e")
        localDataCtrl.setAdid("")
    }
}
