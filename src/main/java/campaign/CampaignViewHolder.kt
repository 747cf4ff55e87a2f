// Plain stand-in for the campaign's content view (the support tab's campaign entry shows it above its entry button):
// the campaign's name and period as text, made once and dropped on release.
package campaign

import android.content.Context
import android.view.View
import android.widget.TextView
import com.altezo.android.model.CampaignDTO

class CampaignViewHolder(private val context: Context) {
    private var view: View? = null

    fun createView(viewContext: Context, data: CampaignDTO): View {
        val period = listOfNotNull(data.startTime, data.endTime).joinToString(" - ")
        return TextView(viewContext).apply {
            text = listOfNotNull(data.campaignName, period.ifEmpty { null }).joinToString("\n")
            tag = data.token
        }.also { view = it }
    }

    fun release() {
        view = null
    }
}
