/*
 * Stores six untyped arguments plus flags and a kind. When invoked with a composer, it casts them
 * to the parameter types of one of seven composables chosen by kind. Nothing is type-checked when
 * the object is built, so a mismatch between the kind and the stored values only shows up as a
 * failed cast when the composable runs. Flags are always passed with bit 1 set through
 * ComposeUtils.changedFlagsOf, so 4 becomes 5 and 1 stays 1.
 */
package app.compose

import U.*

import app.compose.resources.TextBlocks
import app.compose.theme.AirportField
import app.timetable.ui3.TrainTimetableScreens
import app.ui.UiHelpers
import app.ui3.AppUiUtils
import com.altezo.android.viewmodel.CacheApiViewModel
import com.altezo.android.viewmodel.FacilityNearPageViewModel
import com.altezo.android.viewmodel.ReportSelectDirectionViewModel
import com.altezo.android.viewmodel.SentReportViewModel
import com.altezo.android.viewmodel.SharedViewModel
import com.altezo.android.viewmodel.TimetableViewModel
import com.altezo.android.viewmodel.TransitViewModel
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import runtime.ComposeUtils
import androidx.compose.runtime.Composer
import text.TextStyle
import ui.Modifier

/** Adapts composables taking six arguments followed by the composer and the changed flags. */
@Suppress("UNCHECKED_CAST")
class MultiArgComposable(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val fifth: Any?,
    @JvmField val sixth: Any?,
    @JvmField val flags: Int,
    @JvmField val kind: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * Builds kind 2 only and reorders its arguments to match the reads in branch 2. rootNav goes
     * to first and navController to second. The facility and cache view models go to fourth and
     * fifth, and the timetable view model goes to sixth.
     */
    constructor(
        navController: NavHostController,
        rootNav: NavController,
        sharedViewModel: SharedViewModel,
        timetableViewModel: TimetableViewModel,
        facilityNearPageViewModel: FacilityNearPageViewModel,
        cacheApiViewModel: CacheApiViewModel,
        flags: Int,
    ) : this(rootNav, navController, sharedViewModel, facilityNearPageViewModel, cacheApiViewModel, timetableViewModel, flags, 2)

    /**
     * Every branch reads the six fields in slot order except branch 2, whose order follows the
     * convenience constructor. The branches differ mainly in which casts accept null.
     */
    override fun invoke(composer: Composer, changed: Int) = when (kind) {
        // Kind 0 needs a non-null NavController and four non-null Strings. Only the view model may
        // be null.
        0 -> TimetableComposables.TimetableDetailScreen(
            first as NavController,
            second as String,
            third as String,
            fourth as String,
            fifth as String,
            sixth as TimetableViewModel?,
            composer,
            ComposeUtils.changedFlagsOf(flags or 1)
        )
        // Kind 1 accepts null in every slot except the second, which must be a non-null String.
        1 -> TextBlocks.BulletedTextBlock(
            first as Modifier?,
            second as String,
            third as String?,
            fourth as TextStyle?,
            fifth as TextStyle?,
            sixth as Modifier?,
            composer,
            ComposeUtils.changedFlagsOf(flags or 1)
        )
        // Reads second before first because the convenience constructor put the NavHostController
        // in second and the NavController in first.
        2 -> TrainTimetableScreens.renderTrainResult(
            second as NavHostController,
            first as NavController,
            third as SharedViewModel,
            sixth as TimetableViewModel?,
            fourth as FacilityNearPageViewModel?,
            fifth as CacheApiViewModel?,
            composer,
            ComposeUtils.changedFlagsOf(flags or 1)
        )
        // Kind 3 allows the fourth and fifth strings and the view model to be null. The
        // NavController and the first two strings must be present.
        3 -> AppUiUtils.ReportDirectionScreen(
            first as NavController,
            second as String,
            third as String,
            fourth as String?,
            fifth as String?,
            sixth as ReportSelectDirectionViewModel?,
            composer,
            ComposeUtils.changedFlagsOf(flags or 1)
        )
        // Kind 4 has the same shape as kind 0 but ends with a SentReportViewModel, which may be
        // null.
        4 -> UiHelpers.renderSentReportScreen(
            first as NavController,
            second as String,
            third as String,
            fourth as String,
            fifth as String,
            sixth as SentReportViewModel?,
            composer,
            ComposeUtils.changedFlagsOf(flags or 1)
        )
        // Kind 5 keeps three callbacks in the fourth to sixth slots. All six values must be
        // non-null, or a cast fails.
        5 -> UiHelpers.renderSearchField(
            first as Modifier,
            second as String,
            third as String,
            fourth as () -> Unit,
            fifth as () -> Unit,
            sixth as () -> Unit,
            composer,
            ComposeUtils.changedFlagsOf(flags or 1)
        )
        else -> AirportField.AirportSearchScreen(
            first as NavController,
            second as NavHostController,
            third as SharedViewModel,
            fourth as Modifier?,
            fifth as TransitViewModel?,
            sixth as FacilityNearPageViewModel?,
            composer,
            ComposeUtils.changedFlagsOf(flags or 1)
        )
    }
}
