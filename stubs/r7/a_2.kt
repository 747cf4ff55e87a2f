// Alias, not first-commit code: r7.a_2 is the screen capture launcher that lowered screens hand to their capture
// layout and capture buttons; the project holds it as capture.ScreenCaptureController.
package r7

typealias a_2 = capture.ScreenCaptureController
