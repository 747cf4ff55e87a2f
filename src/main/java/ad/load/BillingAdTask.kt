/*
 * Builds an ad report menu, fills a billing helper's inventory from product and purchase queries,
 * and forwards Tasks, success and synchronization-guard callbacks. Every entry point casts owner,
 * arg and extra to the types that method needs, so an instance only works for the method its
 * constructor values were chosen for; any other call throws ClassCastException. Only then reads
 * kind. The report menu becomes a bottom-anchored view added over the activity's content. Billing
 * results fill the helper's inventory maps and then reach the listener with a result code or the
 * inventory.
 */
package ad.load

import C4.m_2
import C4.n_2
import androidx.core.view.L_2
import app.compose.theme.SignatureVerifier
import app.dispatch.DispatchRunnable
import billing.BillingHelper
import billing.BillingQueryResult
import billing.QueryInventoryFinishedListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.five_corp.ad.AdReportDialogActivity
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.exoplayer2.text.a_2
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsTasks
import com.google.firebase.crashlytics.internal.concurrency.b_2
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient
import com.google.firebase.remoteconfig.internal.rollouts.RolloutsStateSubscriptionsHandler
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber
import dialog.ReportDialogHost
import dialogclick.DialogClickListener
import logging.DebugLog
import purchasequery.PurchaseQueryListener
import report.AdReportController
import reportaction.ReportItemAction
import reportlistener.ReportListener
import reportmenu.ReportMenuItem
import reporttype.ReportTypes
import reportview.ReportContainerView
import reportview.ReportMenuView
import android.os.Build
import android.text.TextUtils
import android.util.Pair
import android.view.ViewGroup
import android.widget.FrameLayout
import java.util.ArrayList
import java.util.Objects
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref

// Shared callback object; [kind] selects the behaviour of [then].
class BillingAdTask(
    val owner: Any?,
    val kind: Int,
    val arg: Any?,
    val extra: Any?,
) : Continuation<Any?, Any?>, OnSuccessListener<Any?>, SynchronizationGuard.CriticalSection<Any?> {
    /**
     * Expects owner to be an AdReportController and arg a list of ReportMenuItem; extra, a
     * nullable String, reaches only the action built for the second report type.
     */
    fun showAdReportDialog(activity: AdReportDialogActivity) {
        val controller = owner as AdReportController
        val dialogHost = ReportDialogHost(activity)
        // Keeps menu order and pairs each item's title with the object that runs when that item is
        // chosen.
        val list = mutableListOf<Pair<String, Any>>()
        
        for (item in arg as List<ReportMenuItem>) {
            val key = item.title
            val disposition = ReportTypes.ordinal(item.type)
            // Type ordinals 0, 1 and 2 each get their own action; any other ordinal throws
            // RuntimeException, so the dialog is never shown. For example, an item of ordinal 1
            // gets an AdActionTask of kind 5 that carries extra.
            val value: Any = when (disposition) {
                0 -> ReportItemAction(1, controller, dialogHost)
                1 -> AdActionTask(5, controller, activity, dialogHost, extra as String?)
                2 -> DispatchRunnable(controller, 26, item, dialogHost)
                else -> throw RuntimeException()
            }
            list.add(Pair(key, value))
        }

        val clickListener = controller.reportListener as ReportListener?
        Objects.requireNonNull(clickListener)
        
        val nativeAd = b_2(clickListener, 21)
        val closeAction = b_2(dialogHost, 22)
        val utils = ReportMenuView(activity, list, nativeAd, closeAction)
        
        val reportDialog = dialogHost.activity as AdReportDialogActivity
        val container = ReportContainerView(reportDialog)
        
        // Full width, content height and bottom gravity place the menu along the bottom of the
        // content frame.
        val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        params.gravity = android.view.Gravity.BOTTOM
        container.layoutParams = params
        
        // The insets listener is installed only from API level VANILLA_ICE_CREAM upward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            val insetsListener = a_2(20)
            L_2.u(container, insetsListener) // ViewCompat.setOnApplyWindowInsetsListener
        }
        
        container.addView(utils)
        // setOnClickListener marks the view clickable even with a null listener, so taps on the
        // menu are consumed here and do not reach the content listener below.
        container.setOnClickListener(null)
        
        val content = reportDialog.findViewById<ViewGroup>(android.R.id.content)
        // Colour 0 makes the content background fully transparent; taps outside the menu land on
        // content and go to the DialogClickListener.
        content.setBackgroundColor(0)
        content.setOnClickListener(DialogClickListener(dialogHost, 1))
        content.addView(container)
    }

    override fun onSuccess(result: Any?) {
        // Needs extra to be a RolloutsStateSubscriber, arg a Task and result a ConfigContainer.
        val subscriber = extra as RolloutsStateSubscriber
        val container = result as ConfigContainer
        RolloutsStateSubscriptionsHandler.a(owner as RolloutsStateSubscriptionsHandler, arg as Task<*>, subscriber, container)
    }

    fun onProductDetailsReceived(billingResult: BillingResult, list: ArrayList<*>) {
        val helper = owner as BillingHelper
        val listener = arg as QueryInventoryFinishedListener
        val resultRef = extra as Ref.ObjectRef<*>
        
        // With an empty list the helper is finished and the listener gets null inventory;
        // productDetails and the inventory map are left unchanged.
        if (!list.isEmpty()) {
            val details = list.first() as n_2?
            helper.productDetails = details
            if (details != null) {
                val offers = details.i
                if (offers != null) {
                    // first() throws on an empty offer list, so a non-null offer list must hold at
                    // least one offer.
                    val offer = offers.first() as m_2?
                    if (offer != null) {
                        val offerId = offer.a
                        if (offerId != null) {
                            helper.firstOfferId = offerId
                        }
                    }
                }
            }
            
            val inventory = helper.inventory
            if (inventory != null) {
                // Clearing first means the map holds only this response's products; a repeated key
                // keeps the later entry. With no inventory nothing is stored and the listener
                // receives null.
                inventory.productDetailsMap.clear()
            }
            
            for (productDetails in list as ArrayList<n_2>) {
                DebugLog.log("Got product details: " + productDetails.f)
                val currentInventory = helper.inventory
                if (currentInventory != null) {
                    currentInventory.productDetailsMap.put(productDetails.c, productDetails)
                }
            }
            // finishAsync runs before the listener in both branches, so the listener may start
            // another query.
            helper.finishAsync()
            listener.onQueryInventoryFinished(resultRef.element as BillingQueryResult?, helper.inventory)
        } else {
            helper.finishAsync()
            listener.onQueryInventoryFinished(resultRef.element as BillingQueryResult?, null)
        }
    }

    fun onPurchasesQueried(billingResult: BillingResult, list: List<*>) {
        val purchaseListener = owner as PurchaseQueryListener
        val helper = arg as BillingHelper
        val verificationFailed = extra as Ref.BooleanRef
        
        // A non-zero code, 0 being OK in Play Billing, is passed to the listener unchanged and no
        // purchase is read.
        if (billingResult.responseCode != 0) {
            purchaseListener.invoke(billingResult.responseCode)
        } else {
            val purchases = list as List<Purchase>
            for (purchase in purchases) {
                // Throws if the helper has no public key, but only when the list holds a purchase;
                // an empty list reports 0.
                val key = helper.publicKey!!
                val purchaseData = purchase.originalJson
                val signature = purchase.signature
                if (SignatureVerifier.verifyPurchase(key, purchaseData, signature)) {
                    val skus = purchase.products
                    DebugLog.log("Sku is owned: " + skus.first())
                    if (TextUtils.isEmpty(purchase.purchaseToken)) {
                        DebugLog.log("Purchase data: $purchaseData")
                    }
                    val inventory = helper.inventory!!
                    // Keyed by the first product id only, so a later purchase of the same product
                    // replaces the earlier one.
                    inventory.purchaseMap.put(purchase.products.first(), purchase)
                } else {
                    DebugLog.log("   Purchase data: $purchaseData")
                    DebugLog.log("   Signature: $signature")
                    // The failed purchase is left out of the map and the loop goes on; the flag is
                    // never reset here, so a true value set before the call also gives -1003.
                    verificationFailed.element = true
                }
                DebugLog.log("Continuation token: " + purchase.purchaseToken)
            }
            
            // -1003 reports that at least one purchase failed signature verification
            val res = if (verificationFailed.element) -1003 else 0
            // Example: three purchases with one bad signature put two in purchaseMap and report
            // -1003.
            purchaseListener.invoke(res)
        }
    }

    /**
     * Runs inside the synchronization guard; it passes owner, arg and extra to DefaultScheduler.a
     * and returns its result.
     */
    override fun execute(): Any? {
        val context = this.arg as TransportContext
        val event = this.extra as EventInternal
        return DefaultScheduler.a(this.owner as DefaultScheduler, context, event)
    }

    override fun then(task: Task<Any?>): Any? {
        // Kinds 1 and 2 have their own branches; every other kind, 0 included, goes to the
        // realtime client. Each branch passes the finished task along with the two stored values.
        return when (this.kind) {
            1 -> {
                val flag = this.arg as AtomicBoolean
                val tokenSource = this.extra as CancellationTokenSource
                CrashlyticsTasks.a(this.owner as TaskCompletionSource<*>, flag, tokenSource, task)
            }
            2 -> {
                val firstTask = this.arg as Task<*>
                val secondTask = this.extra as Task<*>
                FirebaseRemoteConfig.i(this.owner as FirebaseRemoteConfig, firstTask, secondTask, task)
            }
            else -> {
                val firstTask = this.arg as Task<*>
                val secondTask = this.extra as Task<*>
                ConfigRealtimeHttpClient.b(this.owner as ConfigRealtimeHttpClient, firstTask, secondTask, task)
            }
        }
    }
}
