package biz.quataren.android.sdk

import com.huawei.hms.push.HmsMessageService

/**
 * If your push service provider is HMS for Huawei device,
 * Please apply
 */
internal class QuatarenHmsMessageService : HmsMessageService() {
}
