package com.altezo.android.viewmodel

import android.app.Activity
import android.content.Context
import api.ApiStores
import app.api.ApiDependencies
import app.api.LocalCtrlApiHolder
import app.data.UserSessionStore
import app.history.ResourceStrings
import app.history.TransitSettingsManager
import app.wiring.DependencyGraph
import com.altezo.android.MyApplication
import com.altezo.android.R
import iab.AnalyticsTracker
import javax.inject.Provider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The premium registration's purchase: the billing service (a stand-in with nothing for sale) leaves the user unpaid. */
@RunWith(RobolectricTestRunner::class)
class SupportRegistrationViewModelTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val graph get() = (context as MyApplication).generatedComponent() as DependencyGraph

    @Test
    fun purchaseWithoutASubscriptionForSaleFailsAndTheUserStaysUnpaid() {
        val session = graph.userSessionStoreProvider.get() as UserSessionStore
        val apiStores = Provider { graph.apiStoresProvider.get() as ApiStores }
        val model = SupportRegistrationViewModel_Factory(
            Provider { LocalCtrlApiHolder(apiStores.get(), session) }, Provider { ApiDependencies(apiStores.get(), session) }, Provider { session },
            Provider { graph.analyticsTrackerProvider.get() as AnalyticsTracker }, Provider { graph.resourceStringsProvider.get() as ResourceStrings },
            Provider { graph.transitSettingsManagerProvider.get() as TransitSettingsManager }, apiStores, Provider { context }
        ).get()
        model.dataSet("svid1", "test")
        model.onPurchase(Robolectric.buildActivity(Activity::class.java).get())
        assertEquals(context.getString(R.string.premium_feature_purchase_failed_message, "Subscriptions are not available."), model.showPopupAlert.value)
        assertEquals(0, model.userType.value)
        assertNull(model.billingSucceed.value)
    }
}
