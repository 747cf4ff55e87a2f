/*
 * Adds line-level bounds to a CursorAnchorInfo.Builder for each text line that a rectangle covers
 * vertically, then returns the same builder so calls can be chained.
 */
package ui.ime;

import app.ui.overlay.OverlayCharacterBounds;

import text.TextLayoutResult;

import text.TextLayout;

import android.view.inputmethod.CursorAnchorInfo;

import kotlin.jvm.JvmStatic;

import geometry.FloatRect;

public abstract class CharacterBoundsBuilder {
    @JvmStatic
    public static final CursorAnchorInfo.Builder addCharacterBounds(CursorAnchorInfo.Builder _this, TextLayoutResult textLayoutResult, FloatRect rect) {
        // An empty rectangle adds nothing, and the builder comes back unchanged.
        if (!rect.isEmpty()) {
            // rect.top and rect.bottom are passed to getLineForVerticalPosition. One bounds entry is added
            // per line, from startLine through endLine inclusive.
            int startLine = textLayoutResult.layout.getLineForVerticalPosition(rect.top);
            TextLayout textLayout = textLayoutResult.layout;
            int endLine = textLayout.getLineForVerticalPosition(rect.bottom);

            if (startLine <= endLine) {
                while (true) {
                    // Left and right come from the layout result, while top and bottom come from
                    // the underlying layout.
                    OverlayCharacterBounds.addBounds(_this, textLayoutResult.getLineLeft(startLine), textLayout.getLineTop(startLine), textLayoutResult.getLineRight(startLine), textLayout.getLineBottom(startLine));
                    // The check runs before the increment, so endLine itself gets an entry before
                    // the loop stops.
                    if (startLine == endLine)
                        break;
                    startLine++;
                }
            }
        }
        return _this;
    }
}
