package app.membership

import android.content.Context
import handlers.ContextCallback
import p3.I_2

/** The registration screen's links to the terms of service, the privacy policy and the commercial transactions page. */
fun openTermsOfService(tabController: I_2, context: Context) = ContextCallback(tabController, context, 8).invoke()

fun openPrivacyPolicy(tabController: I_2, context: Context) = ContextCallback(tabController, context, 9).invoke()

fun openCommercialTransactions(tabController: I_2, context: Context) = ContextCallback(tabController, context, 10).invoke()
