/*
 * Shows an in-app message on a given Activity as a dialog, an overlay or a web view, with one
 * method per form.
 */
package biz.quataren.android.sdk.inappmessage

import android.app.Activity
import android.graphics.Bitmap
import q4.InAppDialogData
import q4.InAppOverlayData
import q4.InAppWebViewData

/**
 * Implement In App Message presenter
 */
internal interface InAppMessagePresenter {
    /**
     * Dialog and overlay both take an optional image and report the tapped action URL through
     * onAction.
     */
    fun showDialog(
        activity: Activity,
        data: InAppDialogData,
        onAction: (actionUrl: String) -> Unit,
        image: Bitmap?,
    )
    fun showOverlay(
        activity: Activity,
        data: InAppOverlayData,
        onAction: (actionUrl: String) -> Unit,
        image: Bitmap?,
    )
    /**
     * Unlike the other two, this form has no action callback and no image.
     */
    fun showWebView(
        activity: Activity,
        data: InAppWebViewData,
    )
}
