/*
 * Suspends while collecting onSentDoneSuccess into a FlowCollectorAdapter over the NavController,
 * and ends only by cancellation or exception.
 */
package ui.report

import U.*

import app.ui.overlay.FlowCollectorAdapter

import com.altezo.android.viewmodel.SentReportViewModel

import androidx.navigation.NavController

suspend fun collectSentDone(
    viewModel: SentReportViewModel,
    navController: NavController,
): Nothing = viewModel.onSentDoneSuccess.collect(
    FlowCollectorAdapter(navController, 5)
)
