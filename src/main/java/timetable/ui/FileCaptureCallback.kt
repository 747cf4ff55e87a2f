/*
 * Callback for an image capture. Each variant does the same thing: it clears isCapturing and then
 * stores the file when one is given. The error argument is never read. A null file leaves the
 * previously stored image unchanged.
 */
package timetable.ui

import androidx.compose.runtime.MutableState
import java.io.File

/** Receives the captured image file: ends the capture and stores the file when one was produced. */
class FileCaptureCallback(
    val isCapturing: MutableState<Boolean>,
    val fileImage: MutableState<File?>,
    val variant: Int,
) : Function2<File?, Throwable?, Unit> {
    override fun invoke(file: File?, error: Throwable?) {
        when (variant) {
            0 -> {
                isCapturing.value = false
                if (file != null) {
                    fileImage.value = file
                }
            }
            1 -> {
                isCapturing.value = false
                if (file != null) {
                    fileImage.value = file
                }
            }
            2 -> {
                isCapturing.value = false
                if (file != null) {
                    fileImage.value = file
                }
            }
            else -> {
                isCapturing.value = false
                if (file != null) {
                    fileImage.value = file
                }
            }
        }
    }
}
