// The composable holders that app.state.ComposableContentLambda (the shared restart lambda) names,
// in their lowered form (..., composer, changed); each is plain.
package app.compose.theme

import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.compose.color.ColorPalette
import app.ui.compose.SafeWebView
import com.altezo.android.model.CampaignDTO
import com.altezo.android.model.RouteInfo
import lowered.call
import common.CampaignItems

object CampaignComposables {
    /** A campaign row (common.CampaignItems: its name, a divider unless last), [onClick] opens it. */
    @JvmStatic
    fun CampaignItem(modifier: Modifier, campaign: CampaignDTO, isNotLastItem: Boolean, onClick: Function0<*>, composer: Composer?, changed: Int) =
        composer!!.call(changed) { CampaignItems.CampaignItem(modifier, campaign, isNotLastItem) { onClick() } }
}

object InfoComposables {
    /** A row with a check mark: a tap on the text runs [onCheck], the arrow [onArrow]; [checked] shows the mark. */
    @JvmStatic
    fun CheckableArrowRow(text: String, checked: Boolean, onCheck: Function0<*>, onArrow: Function0<*>, composer: Composer?, changed: Int) =
        composer!!.call(changed) {
            Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                Text((if (checked) "✓ " else "　") + text, Modifier.weight(1f).clickable { onCheck() })
                Text("›", Modifier.clickable { onArrow() }.padding(horizontal = 8.dp), fontWeight = FontWeight.Bold)
            }
        }
}

object ListComposables {
    /** One route of a result (departure → arrival, its time); the current one is marked, [isLast] drops the divider. */
    @JvmStatic
    fun RouteInfoCell(routeInfo: RouteInfo, isLast: Boolean, onClick: Function0<*>, modifier: Modifier, composer: Composer?, changed: Int) =
        composer!!.call(changed) {
            Column(modifier.fillMaxWidth().background(if (routeInfo.isCurrentRoute) ColorPalette.SummaryBackgroundColor else ColorPalette.White)) {
                Row(Modifier.fillMaxWidth().clickable { onClick() }.padding(12.dp)) {
                    Text("${routeInfo.departure} → ${routeInfo.arrival}", Modifier.weight(1f),
                        fontWeight = if (routeInfo.isCurrentRoute) FontWeight.Bold else FontWeight.Normal)
                    Text(routeInfo.totalTime)
                }
                if (!isLast) Divider()
            }
        }
}

object WebComposables {
    /** A web page at [url]; [onLoaded] gets each page's address once loaded; with [handleBack] the back key runs [onBack]. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun WebPage(url: String, handleBack: Boolean, onLoaded: Function1<*, *>, onBack: Function0<*>, composer: Composer?, changed: Int) =
        composer!!.call(changed) {
            BackHandler(handleBack) { onBack() }
            AndroidView(factory = { context ->
                SafeWebView(context).apply {
                    webViewClient = object : WebViewClient() {
                        override fun onPageStarted(view: WebView?, address: String?, favicon: Bitmap?) = Unit
                        override fun onPageFinished(view: WebView?, address: String?) {
                            (onLoaded as Function1<Any?, Any?>).invoke(address)
                        }
                    }
                    loadUrl(url)
                }
            }, modifier = Modifier.fillMaxSize())
        }
}
