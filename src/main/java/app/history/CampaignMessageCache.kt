/*
 * Keeps one campaign list in memory, loaded lazily from a JSON string in private preferences on
 * the first read and written back on every save. getCampaigns fills the memory copy,
 * allCampaignsOpen reads through it, and saveCampaigns replaces both the memory and the stored
 * copy.
 */
package app.history

import U.*

import android.content.Context
import android.content.SharedPreferences
import com.altezo.android.model.response.CampaignListResponse
import com.google.gson.Gson
import app.cache.BoundedCache

/**
 * Holds the campaign list in memory, backed by one JSON string in the "altezo_message"
 * preferences.
 */
class CampaignMessageCache(val context: Context) {

    private var cachedCampaigns: CampaignListResponse? = null
    val prefs: SharedPreferences =
        context.getSharedPreferences("altezo_message", Context.MODE_PRIVATE)


    /**
     * Preferences are read only on the first call, because later calls find the memory copy set. A
     * missing or empty stored string gives an empty list with status "OK". Malformed JSON throws
     * from Gson and is not caught here.
     */
    fun getCampaigns(): CampaignListResponse {
        if (cachedCampaigns == null) {
            val json = prefs.getString("campaign", "")
            if (json.isNullOrEmpty()) {
                cachedCampaigns = CampaignListResponse().apply {
                    status = "OK"
                    data = ArrayList()
                }
            } else {
                cachedCampaigns = Gson().fromJson(json, CampaignListResponse::class.java)
            }
        }
        return cachedCampaigns!!
    }

    /**
     * Returns true for an empty list, and false at the first campaign that is not open.
     */
    fun allCampaignsOpen(): Boolean {
        for (campaign in getCampaigns().data) {
            if (!campaign.isOpen) {
                return false
            }
        }
        return true
    }

    /**
     * The memory copy changes at once, while apply() writes the preferences in the background.
     */
    fun saveCampaigns(campaignList: CampaignListResponse) {
        cachedCampaigns = campaignList
        prefs.edit()?.putString("campaign", Gson().toJson(cachedCampaigns))?.apply()
    }

    companion object {
        val campaignCache = BoundedCache(26)
    }
}
