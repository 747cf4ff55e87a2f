package screenshot

import capture.ScreenCaptureController

/**
 * An action on the page's capture controller; kind 2 is the route result header's screenshot: the page's capture
 * layout takes the picture, which the screenshot popup offers. Its caller:
 * app.transit.result.RouteResultListContent.
 */
class CaptureAction(private val controller: ScreenCaptureController, private val kind: Int) : () -> Unit {
    override fun invoke() = controller.capture()
}
