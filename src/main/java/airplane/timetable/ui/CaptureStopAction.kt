package airplane.timetable.ui

import capture.ScreenCaptureController

/** Calls the capture controller; every [kind] does the same. */
class CaptureStopAction(
    private val captureController: ScreenCaptureController,
    private val kind: Int
) : () -> Unit {
    /**
     * kind is stored but unused; every instance just stops the controller.
     */
    override fun invoke() {
        captureController.stop()
    }
}
