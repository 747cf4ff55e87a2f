package app.membership

import android.content.Context
import handlers.ContextCallback
import androidx.navigation.NavHostController

/** The registration screen's links to the terms of service, the privacy policy and the commercial transactions page. */
fun openTermsOfService(tabController: NavHostController, context: Context) = ContextCallback(tabController, context, 8).invoke()

fun openPrivacyPolicy(tabController: NavHostController, context: Context) = ContextCallback(tabController, context, 9).invoke()

fun openCommercialTransactions(tabController: NavHostController, context: Context) = ContextCallback(tabController, context, 10).invoke()
