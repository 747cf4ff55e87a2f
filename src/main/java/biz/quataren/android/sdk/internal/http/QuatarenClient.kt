/*
 * Declares one method per backend request, each taking the app key and returning a
 * QuatarenApiResponse. Device-scoped requests also take deviceUUID.
 */
package biz.quataren.android.sdk.internal.http

import java.io.IOException
import org.json.JSONException
import r4.UserProperty
import t4.ApiException
import u4.NoticeCursor

internal interface QuatarenClient {

    fun updateDeviceToken(appKey: String, deviceUUID: String, deviceToken: String): QuatarenApiResponse

    /**
     * Only this method and setUserProperties declare checked exceptions for Java callers; the rest
     * declare none.
     */
    @Throws(IOException::class, JSONException::class, ApiException::class)
    fun getNotices(appKey: String, deviceUUID: String, lastKey: NoticeCursor?): QuatarenApiResponse

    /**
     * messageId is an Int here, matching markNoticeAsRead on Quataren.
     */
    fun markNoticeAsRead(appKey: String, deviceUUID: String, messageId: Int): QuatarenApiResponse

    fun getForcedUpdate(appKey: String): QuatarenApiResponse
    fun getConfig(appKey: String): QuatarenApiResponse
    fun getStoreReview(appKey: String): QuatarenApiResponse
    /**
     * messageId may be null, as on Quataren.getInAppMessage.
     */
    fun getInAppMessage(messageId: String?, appKey: String): QuatarenApiResponse
    /**
     * The status is an Int here, whereas Quataren exposes push status as a Boolean.
     */
    fun changePushStatus(appKey: String, deviceUUID: String, pushStatus: Int): QuatarenApiResponse
    @Throws(IOException::class, JSONException::class, ApiException::class)
    fun setUserProperties(appKey: String, deviceUUID: String, properties: List<UserProperty>): QuatarenApiResponse
    /**
     * Sends device, OS, version and locale details in one call; envType is the only nullable
     * argument.
     */
    fun register(
        appKey: String,
        deviceToken: String,
        osVersion: String,
        osType: String,
        deviceType: String,
        deviceModel: String,
        deviceUUID: String,
        sdkVersion: String,
        appVersion: String,
        localeCountry: String,
        localeLanguage: String,
        envType: Int?
    ): QuatarenApiResponse
    /**
     * Reports a push arrival by pushId, with arrivedTime passed as a String rather than a time
     * type.
     */
    fun callback(appKey: String, deviceUUID: String, pushId: String, arrivedTime: String): QuatarenApiResponse
}
