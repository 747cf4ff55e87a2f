package app.timetable.select

import com.altezo.android.model.StationDTO

/** Passes [station] to [callback] when [condition] holds. */
class ConditionalSelectAction(
    val condition: Boolean,
    val callback: (StationDTO) -> Unit,
    val station: StationDTO,
    val variant: Int,
) : Function0<Unit> {

    /**
     * Does nothing when condition is false; variant is never read.
     */
    override fun invoke() {
        // All three variants share the same body.
        if (condition) {
            callback(station)
        }
    }
}
