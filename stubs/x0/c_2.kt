// Bridge, not first-commit code: x0.c_2.M(id, composer, changed) stands for painterResource(id) as lowered code calls
// it (the androidx.compose.ui.res.painterResource stand-in). x0.c_2's other members are project code.
package x0

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import lowered.callValue
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo

object c_2 {
    @JvmStatic
    fun M(id: Int, composer: Composer, changed: Int): Painter = composer.callValue(0) { painterResource(id) }

    /** Stand-in for androidx.emoji2's default config (A): the device's system emoji font provider, or null. */
    @JvmStatic
    fun A(context: Context): W1.FontRequestConfig? {
        val intent = Intent("androidx.content.action.LOAD_EMOJI_FONT")
        val provider = context.packageManager.queryIntentContentProviders(intent, 0)
            .firstOrNull { (it.providerInfo?.applicationInfo?.flags ?: 0) and ApplicationInfo.FLAG_SYSTEM != 0 }?.providerInfo
            ?: return null
        return W1.FontRequestConfig(W1.n_2(context, provider.authority))
    }

    /** The composable form (half-lowered code). */
    @androidx.compose.runtime.Composable
    @JvmName("painter")
    fun M(id: Int): Painter = painterResource(id)
}
