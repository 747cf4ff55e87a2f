/*
 * Runs the splash migration on the IO dispatcher. It deletes three resume files, then
 * SplashViewModel helpers move history, bookmark, timetable, preference, alarm and line-name data
 * in a fixed order and restore the login state. The old eKDBManager database is dropped last.
 */
package app.push2

import app.bookmark.AlarmBookmarkManager
import app.ui2.AppUiUtils
import com.altezo.android.ui.splash.SplashViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun migrationCoroutine(viewModel: SplashViewModel) {
    withContext(Dispatchers.IO) {
        // One try covers every step. An exception stops all later steps, the database deletion
        // included, and is only passed to requireStringSelfAlt, never to the caller.
        try {
            SplashViewModel.migrateTopResume(viewModel)
            val bookmarkCache = AlarmBookmarkManager.cache
            bookmarkCache.getBookmarkStore(viewModel.provider.context).deleteStoredFile("transit_result_summary_resume.dat")
            bookmarkCache.getBookmarkStore(viewModel.provider.context).deleteStoredFile("transit_result_resume.dat")
            bookmarkCache.getBookmarkStore(viewModel.provider.context).deleteStoredFile("transit_result_second_resume.dat")
            SplashViewModel.migrateStationHistory(viewModel)
            SplashViewModel.migrateHisSearchStation(viewModel)
            SplashViewModel.deleteOldRouteHistory(viewModel)
            SplashViewModel.migrateBookmarkRoute(viewModel)
            SplashViewModel.migrateOldTransitHistory(viewModel)
            SplashViewModel.migrateBookmarkTransit(viewModel)
            SplashViewModel.migrateTimetableHistory(viewModel)
            SplashViewModel.migrateTimetableBookmarks(viewModel)
            SplashViewModel.migrateUserPreferences(viewModel)
            SplashViewModel.migrateTransitAlarms(viewModel)
            SplashViewModel.syncOldLineNames(viewModel)
            SplashViewModel.restoreLoginState(viewModel)
            // This runs only if every earlier step returned without throwing, so the old database
            // stays in place when a migration fails.
            viewModel.eKDBManager.getContext().deleteDatabase(viewModel.eKDBManager.getDatabaseName())
        } catch (e: Exception) {
            AppUiUtils.requireStringSelfAlt("Error migrate: " + e)
        }
    }
}
