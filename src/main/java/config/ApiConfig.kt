package config

import android.app.ActivityThread
import com.altezo.android.R

/**
 * Endpoints of the account, purchase, push and campaign APIs, under the base URL of the running app's
 * setting R.string.api_base_url (the stand-in server on this machine).
 */
object ApiConfig {
    private fun baseUrl(): String = ActivityThread.currentApplication().getString(R.string.api_base_url)

    @JvmStatic
    fun requestUrl(): String = baseUrl() + "account/request"

    @JvmStatic
    fun purchaseUrl(): String = baseUrl() + "account/purchase"

    @JvmStatic
    fun pushHistoryUrl(): String = baseUrl() + "fcm-api/v1/pushinfohistory/update"

    @JvmStatic
    fun pushUserUrl(): String = baseUrl() + "fcm-api/v1/pushuser/update"

    @JvmStatic
    fun campaignListUrl(): String = baseUrl() + "api/campaign/v1/campaign-list"
}
