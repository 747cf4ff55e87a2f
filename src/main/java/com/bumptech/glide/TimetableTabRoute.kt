package com.bumptech.glide

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.altezo.android.R
import com.altezo.android.viewmodel.CacheApiViewModel
import com.altezo.android.viewmodel.SharedViewModel
import com.altezo.android.viewmodel.TimetableViewModel
import lowered.call

/**
 * c_2.o (an R8-merged project helper, see c_2.kt): the timetable tab's start (route TabTimeTableRoute; its
 * callers: ScreenRouteFunction 3 and RouteContentLambda 3): the timetable
 * title over the two kinds, train and bus; each sets the kind on the timetable view model and opens the
 * station search of that kind (root route TimetableSelectStationScreen). The tab graph hands the root
 * controller second (ScreenRouteFunction 3 keeps its arguments swapped).
 */
@Composable
fun c_2.o(tabNavController: NavController, rootController: NavController, sharedViewModel: SharedViewModel,
    viewModel: TimetableViewModel?, cacheApiViewModel: CacheApiViewModel?) {
    val model = viewModel ?: hiltViewModel<TimetableViewModel>()
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        Text(stringResource(R.string.timetable), fontSize = 20.sp)
        for ((label, isTrain) in listOf(R.string.text_train to true, R.string.text_bus to false)) {
            Button(
                onClick = {
                    model.isTrainTimetable(isTrain)
                    rootController.navigate("TimetableSelectStationScreen?fromField=%s&isTrain=%s".format(0, isTrain))
                },
                modifier = Modifier.fillMaxWidth().padding(top = 12.dp),
            ) { Text(stringResource(label)) }
        }
    }
}

/** The lowered [o]: composer and changed flags. */
@JvmName("oLowered")
fun c_2.o(tabNavController: NavController, rootController: NavController, sharedViewModel: SharedViewModel,
    viewModel: TimetableViewModel?, cacheApiViewModel: CacheApiViewModel?, composer: Composer, changed: Int) =
    composer.call(changed) { o(tabNavController, rootController, sharedViewModel, viewModel, cacheApiViewModel) }
