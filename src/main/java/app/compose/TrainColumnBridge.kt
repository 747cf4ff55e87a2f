package app.compose

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composer
import com.altezo.android.model.AnnexationTrainDTO
import com.altezo.android.model.TimetableTrainDataDTO
import lowered.call

/**
 * A train's column of the train timetable ([TimetableComposablesKt.TrainColumn]) as the lowered list contents call
 * it (ComposeContentLambda kind 0, TrainDataListContent): the train, its annexed trains by key, the shared
 * horizontal scroll, its position and the annexed-train tap.
 */
@Suppress("UNCHECKED_CAST")
fun TrainColumn(
    trainData: TimetableTrainDataDTO?, annexations: HashMap<*, *>?, scrollState: ScrollState, position: Int,
    onAnnexClick: Function1<*, *>, composer: Composer, changed: Int,
) = composer.call(changed) {
    TimetableComposablesKt.TrainColumn(
        trainData, annexations as HashMap<String, AnnexationTrainDTO>?, scrollState, position,
        onAnnexClick as (AnnexationTrainDTO?) -> Unit,
    )
}

/** The bus schedule's train column (the two-argument TrainColumn) as its restart lambda (BusScheduleScreenLambda) calls it. */
fun TrainColumn(trainData: TimetableTrainDataDTO?, scrollState: ScrollState, composer: Composer?, changed: Int) =
    composer!!.call(changed) { TrainColumn(trainData, scrollState) }
