/*
 * Declares ad SDK setup hooks; two of three need the application context.
 */
package com.altezo.android.helper

import android.content.Context

interface AdInitConfig {
    fun initMobileAds(applicationContext: Context)
    fun configOpenWrap()
    fun configFiveAdSDK(applicationContext: Context)
}
