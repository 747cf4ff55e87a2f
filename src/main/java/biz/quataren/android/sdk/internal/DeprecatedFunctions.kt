/*
 * Gathers the older user-property and push setup calls. Each carries a ReplaceWith, so an IDE can
 * offer an automatic rewrite to the newer Quataren method.
 */
package biz.quataren.android.sdk.internal

import kotlin.ReplaceWith
import o4.PushOptionalParams

/**
 * Quataren extends this interface, so removing a member here breaks every implementation and
 * caller of Quataren.
 */
interface DeprecatedFunctions {
    /**
     * This maps one-to-one onto getCustomProperty with the same parameterId.
     */
    @Deprecated("This function is deprecated. Use getCustomProperty() instead.",
        ReplaceWith("getCustomProperty(parameterId)"))
    fun getUserProperty(parameterId: Int): String?

    @Deprecated("This function is deprecated. Use setCustomProperty() instead.",
        ReplaceWith("setCustomProperty(parameterId, propertyValue)"))
    /**
     * The argument order is reversed against setCustomProperty, which takes the value last; the
     * ReplaceWith expression swaps the two back.
     */
    fun setUserProperty(propertyValue: String?, parameterId: Int): Boolean

    @Deprecated("This function is deprecated. Use syncCustomProperties() instead.",
        ReplaceWith("syncCustomProperties()"))
    @Throws(IllegalStateException::class)
    fun synchronizeUserProperties()

    /**
     * All startPush overloads and setAppInfo map to init(configurations), so the migration needs
     * the fields gathered into one QuatarenConfigurations.
     */
    @Deprecated("Use init() instead.",
        ReplaceWith("init(configurations)"))
    /**
     * All five startPush and setAppInfo overloads declare IllegalArgumentException for Java
     * callers.
     */
    @Throws(IllegalArgumentException::class)
    fun startPush(
        senderID: String,
        pushIconID: Int,
        statusbarIconID: Int,
        classToCallBack: Class<*>,
        title: String
    )

    @Deprecated("Use init() instead.",
        ReplaceWith("init(configurations)"))
    /**
     * This is the same as the five-argument form, plus a nullable optionalParams.
     */
    @Throws(IllegalArgumentException::class)
    fun startPush(
        senderID: String,
        pushIconID: Int,
        statusbarIconID: Int,
        classToCallBack: Class<*>,
        title: String,
        optionalParams: PushOptionalParams?
    )


    @Deprecated("Use init() instead.",
        ReplaceWith("init(configurations)"))
    /**
     * This overload has no pushIconID, and its PushOptionalParams is non-null.
     */
    @Throws(IllegalArgumentException::class)
    fun startPush(
        senderID: String,
        statusbarIconID: Int,
        classToCallBack: Class<*>,
        title: String,
        quatarenOptionParams: PushOptionalParams
    )

    @Deprecated("Use init() instead.",
        ReplaceWith("init(configurations)"))
    /**
     * This overload takes a debuggable flag next to the app key; the one below takes the key
     * alone.
     */
    @Throws(IllegalArgumentException::class)
    fun setAppInfo(appKey: String, debuggable: Boolean)

    @Deprecated("Use init() instead.",
        ReplaceWith("init(configurations)"))
    @Throws(IllegalArgumentException::class)
    fun setAppInfo(appKey: String)
}
