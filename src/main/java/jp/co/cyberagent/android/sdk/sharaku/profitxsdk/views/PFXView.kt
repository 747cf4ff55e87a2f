/*
 * PFXView is an open LinearLayout base that holds medium, page and tag id fields for subclasses.
 * Its companion collects a view's non-android XML attributes into a HashMapEX.
 */
package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.libraries.adtechstudio.HashMapEX

/**
 * PFXView
 */
open class PFXView : LinearLayout {
    companion object {
        const val PROFITX_MEDIUMID = "profitx_mediumid"
        const val PROFITX_PAGEID = "profitx_pageid"
        const val PROFITX_TAGID = "profitx_tagid"

        /**
         * Returns null for null attrs and an empty map when there are no attributes. Any attribute
         * found under the android namespace is skipped, and every other attribute is stored under
         * its own name. For example, android:layout_width plus profitx_tagid="123" yields a map
         * holding only profitx_tagid → "123".
         */
        fun createMapFromAttributeSet(attrs: AttributeSet?): HashMapEX? {
            if (attrs == null) {
                return null
            }
            val params = HashMapEX()
            val attrCount = attrs.attributeCount
            if (attrCount > 0) {
                var i = 0
                // This is a do-while over the indices 0 to attrCount-1, guarded by the attrCount >
                // 0 check above.
                while (true) {
                    val attr = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", attrs.getAttributeName(i))
                    if (attr == null) {
                        params.set(attrs.getAttributeName(i) as String, attrs.getAttributeValue(i) as String)
                    }
                    if (++i >= attrCount) {
                        break
                    }
                }
            }
            return params
        }
    }

    /**
     * These are open, so subclasses may override the id storage.
     */
    internal open var mMediumId: String? = null
    internal open var mPageId: String? = null
    internal open var mTagId: String? = null

    /**
     * PFXView
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

}
