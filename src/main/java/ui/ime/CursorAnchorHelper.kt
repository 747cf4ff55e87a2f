/*
 * Reports the text field's cursor and composing-text geometry to the input method as a
 * CursorAnchorInfo. Callers fill the snapshot fields and option flags, then call
 * updateCursorAnchorInfo2. That method reads them once into locals and returns early if the input
 * method is not active for the view or any snapshot is missing. Otherwise it builds a transform
 * matrix, the selection range, an insertion marker, per-character composing bounds and, on newer
 * SDKs, editor bounds and visibility data. One builder, one matrix and one value array are reused
 * across calls and reset on each call.
 */
package ui.ime

import U.*

import android.graphics.Matrix
import android.os.Build
import android.view.View
import android.view.inputmethod.CursorAnchorInfo
import app.compose.resources.UiComponents
import app.ui.style.TextDirection
import app.ui2.AppUiUtils
import geometry.FloatRect
import graphics.AndroidMatrixUtils
import graphics.Matrix4Utils
import input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import text.PositionHelper
import text.TextLayoutResult

class CursorAnchorHelper(
    val host: TextFieldHolder,
    val viewHolder: ErrorCallback
) {
    var dirty = false
    var updatePending = false

    /**
     * Option flags set by the caller; each one turns on one section of the info that
     * updateCursorAnchorInfo2 builds.
     */
    var showInsertionMarker = false
    var showComposingText = false
    var includeEditorBounds = false
    var includeVisibility = false

    /**
     * Latest text, layout and geometry snapshots; all five must be non-null for an update to be
     * sent.
     */
    var textFieldValue: TextFieldValue? = null
    var textLayoutResult: TextLayoutResult? = null
    var offsetMapping: OffsetMapping? = null
    var clipRect: FloatRect? = null
    var cursorRect: FloatRect? = null

    val lock = Any()
    val anchorInfoBuilder = CursorAnchorInfo.Builder()
    val matrixValues = Matrix4Utils.identity()
    val matrix = Matrix()

    fun updateCursorAnchorInfo2() {
        val h = viewHolder
        val manager = h.inputMethodManager()
        val view = h.view as View

        // Fields are copied into locals once, so every null check and every later use see the same
        // objects.
        val tfv = textFieldValue
        val mapping = offsetMapping
        val layout = textLayoutResult

        val clip = clipRect
        val cursorRectSnapshot = cursorRect

        if (!manager.isActive(view) ||
            tfv == null || mapping == null || layout == null || clip == null || cursorRectSnapshot == null
        ) {
            // This early return leaves updatePending unchanged, so a pending update stays marked
            // until a later call completes.
            return
        }

        val matrixArr = matrixValues
        // The shared array still holds the previous call's transform, so it is reset to identity
        // before use.
        Matrix4Utils.reset(matrixArr)

        // local position transform if available
        host.state.layoutCoordinates.value?.let { coords ->
            val active = if (coords.isAttached()) coords else null
            // A detached coordinate holder is skipped, leaving only the cursor translation in the
            // matrix.
            active?.transformToScreen(matrixArr)
        }

        // apply cursor offset
        Matrix4Utils.translate(matrixArr, -cursorRectSnapshot.left, -cursorRectSnapshot.top, 0f)

        val androidMatrix = matrix
        AndroidMatrixUtils.setFromValues(androidMatrix, matrixArr)

        val builder = anchorInfoBuilder
        // Clearing the reused builder keeps bounds from the previous call out of this report.
        builder.reset()
        builder.setMatrix(androidMatrix)

        val selectionStart = PositionHelper.start(tfv.selection)
        val selectionEnd = PositionHelper.end(tfv.selection)
        builder.setSelectionRange(selectionStart, selectionEnd)

        val rtl = TextDirection.Rtl

        // flags: 1 = has visible region, 2 = has invisible region, 4 = right-to-left
        if (showInsertionMarker && selectionStart >= 0) {
            val transformed = mapping.originalToTransformed(selectionStart)
            val box = layout.getBoundingBox(transformed)

            // Width sits in the high 32 bits of the packed size, so shr 32 extracts it; the marker
            // x is then clamped into 0..width.
            val width = (layout.size shr 32).toInt()
            val leftX = box.left.coerceIn(0f, width.toFloat())

            val topInBounds = UiComponents.containsPoint(clip, leftX, box.top)
            val bottomInBounds = UiComponents.containsPoint(clip, leftX, box.bottom)

            val isRtl = layout.getBidiRunDirection(transformed) == rtl
            var flags = 0
            if (topInBounds || bottomInBounds) flags = flags or 1
            // Example: top inside the clip and bottom outside sets both 1 and 2, giving flags 3.
            if (!topInBounds || !bottomInBounds) flags = flags or 2
            if (isRtl) flags = flags or 4

            // box.bottom is passed as both the baseline and the bottom of the line.
            builder.setInsertionMarkerLocation(
                leftX,
                box.top,
                box.bottom,
                box.bottom,
                flags
            )
        }

        if (showComposingText) {
            val composition = tfv.composition
            // A missing composition gives -1 for both ends, and the check below rejects that, as
            // it does an empty range.
            var cStart = if (composition != null) PositionHelper.start(composition.range) else -1
            val cEnd = if (composition != null) PositionHelper.end(composition.range) else -1

            if (cStart >= 0 && cStart < cEnd) {
                builder.setComposingText(
                    cStart,
                    tfv.annotatedString.text.subSequence(cStart, cEnd)
                )

                val transformedStart = mapping.originalToTransformed(cStart)
                val transformedEnd = mapping.originalToTransformed(cEnd)

                // Four floats per transformed character: left, top, right, bottom. Example:
                // transformed range 5..8 needs 12 floats.
                val length = (transformedEnd - transformedStart) * 4
                val bBoxArray = FloatArray(length)

                layout.multiParagraph.fillBoundingBoxes(
                    AppUiUtils.packRange(transformedStart, transformedEnd),
                    bBoxArray
                )

                var i = cStart
                while (i < cEnd) {
                    val t = mapping.originalToTransformed(i)
                    // Example: if transformedStart is 5 and i maps to 7, that character's box
                    // starts at array index 8.
                    val base = (t - transformedStart) * 4

                    val left = bBoxArray[base]
                    val top = bBoxArray[base + 1]
                    val right = bBoxArray[base + 2]
                    val bottom = bBoxArray[base + 3]

                    // Partial visibility means the box overlaps the clip rectangle; full
                    // visibility needs both the top-left and bottom-right corners inside it.
                    val partialVisible = !(clip.right <= left ||
                            right <= clip.left ||
                            clip.bottom <= top ||
                            bottom <= clip.top)

                    val fullyVisible = UiComponents.containsPoint(clip, left, top) &&
                            UiComponents.containsPoint(clip, right, bottom)

                    var flags = 0
                    if (partialVisible) flags = flags or 1
                    if (!fullyVisible) flags = flags or 2
                    if (layout.getBidiRunDirection(t) == rtl) flags = flags or 4

                    // Bounds are reported under the original offset i, while the box was read at
                    // the transformed offset t.
                    builder.addCharacterBounds(i, left, top, right, bottom, flags)
                    i++
                }
            }
        }

        val sdk = Build.VERSION.SDK_INT
        // Editor bounds need API 33 and visibility info needs API 34; older devices skip them even
        // when the flags are set.
        if (sdk >= 33 && includeEditorBounds) {
            CursorAnchorApi33.addEditorBounds(builder, cursorRectSnapshot)
        }
        if (sdk >= 34 && includeVisibility) {
            CursorAnchorApi34.addVisibilityInfo(builder, layout, clip)
        }

        val anchorInfo = builder.build()
        h.inputMethodManager().updateCursorAnchorInfo(view, anchorInfo)
        // Cleared only after a report has been handed to the input method manager.
        updatePending = false
    }
}
