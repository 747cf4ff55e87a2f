/*
 * Either draws one step of a guided overlay or builds the timetable search list, depending on
 * `kind`. Both modes share the sixteen constructor slots. Each secondary constructor fills those
 * slots in a fixed positional order, and `invoke` reads them back with casts. In kind 0 the
 * receiver is a DrawScope: the code dims the canvas, frames the target item, measures the current
 * message (reusing the text measurer's cache when it can), places a bubble above or below the
 * target, and draws the bubble, text, icon and a rotated arrow. In kind 1 the receiver is a
 * LazyListScope, and entries are added in a fixed order from route down to history.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.lasttrain.ui

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import E.w_2
import androidx.compose.ui.text.SpanStyle
import O0.H_2
import androidx.compose.ui.text.TextLayoutResult
import O0.K_2
import O0.M_2
import O0.o_2
import U.*
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableIntState
import android.content.Context
import app.compose.theme.p_2
import app.compose.theme.r
import app.compose.theme.y_2
import com.altezo.android.viewmodel.TorvofenTimetableViewModel
import androidx.compose.ui.graphics.Shadow
import n0.t_2
import androidx.navigation.NavController
import airplane.timetable.DateFieldContent as DateSelectorItem
import common.ItemKeyFunction as ItemKey
import airplane.timetable.PremiumItemContent as PremiumRequiredItem
import airplane.timetable.ItemListRenderer as SavedSearchItem
import airplane.timetable.TimetableItemContent as SearchButtonItem
import airplane.timetable.TransitConditionItem as TrainSelectorItem
import app.torvofen.TimetableIcons as FixedItems
import app.torvofen.StationPickerItem as SelectorItem
import com.altezo.android.model.SelectOptionData
import showcase.ShowcaseMsg
import app.compose.color.ColorPalette
import androidx.compose.ui.graphics.drawscope.DrawTransform
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.animation.core.Animatable
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.drawscope.Fill

/**
 * Lambda dùng chung cho canvas showcase (kind 0) và nội dung LazyColumn tìm Torvofen (kind 1).
 * Mỗi ô dữ liệu giữ giá trị tương ứng của từng chế độ.
 */
class TorvofenContentLambda private constructor(
    val kind: Int,
    val cornerRadiusOrBlockSize: Float,
    val animArrowHeadOrContext: Any,
    val animArrowOrViewModel: Any,
    val itemSizeOrNavController: Any,
    val offsetOrDeparture: State<*>,
    val messageOrBookmarks: MutableState<*>,
    val currentIndexOrMessageError: MutableIntState,
    val boxScopeOrArrival: Any,
    val pathPortionOrHistory: Any,
    val textMeasurerOrOpenCalendar: Any,
    val densityOrUpdateSearchDate: Any,
    val iconNewOrTrain: Any,
    val msgAlphaOrRoute: Any,
    val msgTextAlphaOrSearchDate: Any,
    val iconArrowOrTabNavController: Any,
) : Function1<Any?, Any?> {

    /**
     * Builds the overlay mode (kind 0). `unusedColor` and `unusedWidth` are not stored. The other
     * arguments go into the shared slots in the order of the primary constructor. For example,
     * `boxScope` lands in `boxScopeOrArrival` and `iconArrow` lands in
     * `iconArrowOrTabNavController`. A wrong argument type only shows up when `invoke` casts it.
     */
    constructor(
        cornerRadius: Float,
        unusedColor: Long,
        unusedWidth: Float,
        animArrowHead: Animatable<*, *>,
        animArrow: Animatable<*, *>,
        itemSize: State<*>,
        offset: State<*>,
        message: MutableState<*>,
        currentIndex: MutableIntState,
        boxScope: BoxWithConstraintsScope,
        pathPortion: Animatable<*, *>,
        textMeasurer: K_2,
        density: androidx.compose.ui.unit.Density,
        iconNew: ImageBitmap,
        animMsgAlpha: Animatable<*, *>,
        animMsgTextAlpha: Animatable<*, *>,
        iconArrow: ImageBitmap,
    ) : this(
        0,
        cornerRadius,
        animArrowHead,
        animArrow,
        itemSize,
        offset,
        message,
        currentIndex,
        boxScope,
        pathPortion,
        textMeasurer,
        density,
        iconNew,
        animMsgAlpha,
        animMsgTextAlpha,
        iconArrow,
    )

    /**
     * Builds the list mode (kind 1). The slot order differs from the parameter order. `context`
     * lands in `animArrowHeadOrContext`, `dataHis` in `pathPortionOrHistory`, `route` in
     * `msgAlphaOrRoute` and `searchDate` in `msgTextAlphaOrSearchDate`. Any change here must be
     * mirrored in the casts of the `else` branch of `invoke`.
     */
    constructor(
        blockSize: Float,
        searchDate: MutableLongState,
        dataBookmark: MutableState<*>,
        dataHis: MutableState<*>,
        route: MutableState<*>,
        departure: MutableState<*>,
        arrival: MutableState<*>,
        train: MutableState<*>,
        messageError: MutableIntState,
        context: Context,
        model: TorvofenTimetableViewModel,
        openCalendar: Function0<*>,
        updateSearchDate: Function1<*, *>,
        mNavController: NavController,
        tabNavController: NavController,
    ) : this(
        1,
        blockSize,
        context,
        model,
        mNavController,
        departure,
        dataBookmark,
        messageError,
        arrival,
        dataHis,
        openCalendar,
        updateSearchDate,
        train,
        route,
        searchDate,
        tabNavController,
    )

    /**
     * Always returns Unit. Every State is read inside this call rather than captured as a value,
     * so each redraw or list rebuild sees the current message, index, bookmarks and history.
     */
    override fun invoke(receiver: Any?): Any? {
        // Only kind 0 takes the drawing branch. Any other kind value falls into the list branch,
        // which casts the receiver to LazyListScope.
        when (kind) {
            0 -> {
                val drawScope = receiver as androidx.compose.ui.graphics.drawscope.DrawScope
                val itemSize = itemSizeOrNavController as State<*>
                val offset = offsetOrDeparture
                val message = messageOrBookmarks
                val currentIndex = currentIndexOrMessageError
                val boxScope = boxScopeOrArrival as BoxWithConstraintsScope
                val textMeasurer = textMeasurerOrOpenCalendar as K_2
                val density = densityOrUpdateSearchDate as androidx.compose.ui.unit.Density
                val iconNew = iconNewOrTrain as ImageBitmap
                val animMsgAlpha = msgAlphaOrRoute as Animatable<*, *>
                val animMsgTextAlpha = msgTextAlphaOrSearchDate as Animatable<*, *>
                val iconArrow = iconArrowOrTabNavController as ImageBitmap

                // Làm tối toàn bộ canvas
                val dimColor = t_2.b(ColorPalette.scrim, 0.5f)
                // The dim layer is given the size built from `drawScope.g()` and a top-left of 0L,
                // so it spans from the origin over that whole extent.
                val canvasSize = y_2.I(m0.f_2.d(drawScope.g()), m0.f_2.b(drawScope.g()))
                val fill = Fill
                p0.d_2.o0(drawScope, dimColor, 0L, canvasSize, 0.0f, fill, null, 106)

                // Khung sáng quanh mục đang hướng dẫn, nới 8 mỗi bên
                val itemWidth = m0.f_2.d((itemSize.value as m0.f_2).a)
                // The highlight frame grows by the amount derived from `V(16)` in each dimension.
                // The top-left is moved back by the `V(8)` amount, so the extra space is split
                // between the two sides.
                val paddedWidth = drawScope.f0(drawScope.V(16)) + itemWidth
                val itemHeight = m0.f_2.b((itemSize.value as m0.f_2).a)
                val highlightSize = y_2.I(paddedWidth, drawScope.f0(drawScope.V(16)) + itemHeight)
                // The frame origin comes from the current `offset` value minus the `V(8)` amount
                // on both axes. The frame therefore follows `offset` and `itemSize` each time they
                // change.
                val highlightTopLeft = p_2.o(
                    m0.c_2.d((offset.value as m0.c_2).a) - drawScope.f0(drawScope.V(8)),
                    m0.c_2.e((offset.value as m0.c_2).a) - drawScope.f0(drawScope.V(8)),
                )
                // In kind 0 the shared float slot holds the highlight frame's corner radius. The
                // same value is used for both the x and y corner radius.
                val cornerRadius = cornerRadiusOrBlockSize
                p0.d_2.j0(
                    drawScope,
                    ColorPalette.highlight,
                    highlightTopLeft,
                    highlightSize,
                    CornerRadius(cornerRadius, cornerRadius),
                    fill,
                    0.0f,
                    96,
                )

                // When no message is set, only the dim layer and the frame are drawn. The bubble,
                // text, icon and arrow are all skipped.
                val msg = message.value as ShowcaseMsg?
                if (msg != null) {
                    // Đo chữ theo chiều rộng tối đa của Box, có dùng cache của TextMeasurer
                    val constraints = b1.c_2.c(boxScope.b.maxWidth, 0, 12)
                    val placeholders: List<Nothing> = emptyList()
                    val layoutDirection = textMeasurer.c
                    val text = msg.text
                    val style = msg.style
                    val fontDensity = textMeasurer.b
                    val fontResolver = textMeasurer.a
                    // This layout input acts as the cache key. It bundles the text, style, empty
                    // placeholder list, an unlimited line count, the flag `true`, the value 3, and
                    // the measurer's density, direction, resolver and constraints.
                    val layoutInput = H_2(
                        text,
                        style,
                        placeholders,
                        Int.MAX_VALUE,
                        true,
                        3,
                        fontDensity,
                        layoutDirection,
                        fontResolver,
                        constraints,
                    )
                    val cache = textMeasurer.d
                    // A cached layout is reused only if the lookup finds one and `found.b.a_4.a()`
                    // returns false. In every other case, including when the measurer has no
                    // cache, the text is laid out again below.
                    val cached: TextLayoutResult? = if (cache != null) {
                        val found = cache.b.a(O0.i_2(layoutInput)) as TextLayoutResult?
                        if (found == null || found.b.a_4.a()) null else found
                    } else {
                        null
                    }
                    val layoutResult: TextLayoutResult
                    if (cached != null) {
                        val paragraph = cached.b
                        // A cached paragraph is rewrapped with the new input. Its measured width
                        // and height are rounded up first, so 120.2 by 33.6 becomes 121 by 34, and
                        // then passed through the constraints.
                        val layoutSize = b1.c_2.v(
                            constraints,
                            r.h(
                                Math.ceil(paragraph.d.toDouble()).toFloat().toInt(),
                                Math.ceil(paragraph.e.toDouble()).toFloat().toInt(),
                            ),
                        )
                        layoutResult = TextLayoutResult(layoutInput, paragraph, layoutSize)
                    } else {
                        // The fresh layout path. The style is resolved against the layout
                        // direction, and the intrinsics are built from the text, the resolved
                        // style, the placeholders, the density and the font resolver.
                        val resolvedStyle = com.bumptech.glide.c_2.O(style, layoutDirection)
                        val intrinsics = F1.c_2(text, resolvedStyle, placeholders, fontDensity, fontResolver)
                        val minWidth = constraints.minWidth
                        // An unbounded width becomes `Int.MAX_VALUE`, which the width cap below
                        // leaves untouched.
                        var maxWidth = if (constraints.hasBoundedWidth) {
                            constraints.maxWidth
                        } else {
                            Int.MAX_VALUE
                        }
                        // When min and max differ, the width shrinks to the text's rounded-up
                        // intrinsic value, clamped into that range. With min 0, max 600 and an
                        // intrinsic of 412.3, the width becomes 413. With an intrinsic of 900, it
                        // becomes 600.
                        if (minWidth != maxWidth) {
                            maxWidth = Math.ceil(intrinsics.b().toDouble()).toFloat().toInt().coerceIn(minWidth, maxWidth)
                        }
                        val maxHeight = constraints.maxHeight
                        // This always evaluates to 0, and it serves as the paragraph's minimum
                        // width.
                        val min = Math.min(0, 262142)
                        // A bounded width is capped at 262142. An unbounded width passes through
                        // as `Int.MAX_VALUE`.
                        val limitedWidth = if (maxWidth == Int.MAX_VALUE) {
                            Int.MAX_VALUE
                        } else {
                            Math.min(maxWidth, 262142)
                        }
                        // The height limit is derived from the capped width. When the width is
                        // unbounded, it is derived from the zero minimum instead.
                        val heightLimit = b1.c_2.q(if (limitedWidth == Int.MAX_VALUE) min else limitedWidth)
                        val limitedHeight = if (maxHeight != Int.MAX_VALUE) Math.min(heightLimit, maxHeight) else Int.MAX_VALUE
                        // The paragraph constraints span a width from 0 to `limitedWidth`. The
                        // height runs from `min(heightLimit, 0)` up to `limitedHeight`, which
                        // stays unbounded if the outer constraints were.
                        val paragraphConstraints = b1.c_2.b(min, limitedWidth, Math.min(heightLimit, 0), limitedHeight)
                        val ellipsis = com.bumptech.glide.d_2.Q(3, 2)
                        // The paragraph is built with no line limit and the ellipsis setting from
                        // `Q(3, 2)`. It is then sized from its rounded-up dimensions in the same
                        // way as a cached paragraph.
                        val paragraph = o_2(intrinsics, paragraphConstraints, Int.MAX_VALUE, ellipsis)
                        val layoutSize = b1.c_2.v(
                            constraints,
                            r.h(
                                Math.ceil(paragraph.d.toDouble()).toFloat().toInt(),
                                Math.ceil(paragraph.e.toDouble()).toFloat().toInt(),
                            ),
                        )
                        layoutResult = TextLayoutResult(layoutInput, paragraph, layoutSize)
                        // A newly computed layout is stored under the same key derived from the
                        // layout input. A later redraw with an equal input can then take the
                        // cached path above.
                        if (cache != null) {
                            cache.b.b(O0.i_2(layoutInput), layoutResult)
                        }
                    }

                    // Vị trí dọc của bong bóng theo hướng của thông điệp
                    val messageTop: Float
                    val arrowPointsUp: Boolean
                    // When the index is 0, the bubble sits at half the canvas height and the arrow
                    // flag is false, whatever the message position says. The horizontal code below
                    // also centres the bubble in this case.
                    if (currentIndex.h() == 0) {
                        messageTop = m0.f_2.b(drawScope.g()) / 2
                        arrowPointsUp = false
                    } else {
                        val targetY = m0.c_2.e(highlightTopLeft)
                        val targetHeight = m0.f_2.b(highlightSize)
                        // Position ordinal 0 places the bubble above the target. The offset
                        // subtracts the target height, the arrow icon height and `V(30)`. Ordinal
                        // 1 places it below, at the target bottom plus the arrow height plus
                        // `V(8)`. Any other ordinal except 2 throws.
                        when (msg.position.ordinal) {
                            0 -> {
                                arrowPointsUp = true
                                messageTop = targetY - targetHeight - iconArrow.a.height - density.V(30)
                            }
                            1 -> {
                                arrowPointsUp = false
                                messageTop = density.V(8) + (targetY + targetHeight + iconArrow.a.height)
                            }
                            2 -> {
                                // Ordinal 2 chooses the side at run time. With a target top of
                                // 180, 180 − 230 is negative, so the bubble goes below the target.
                                // With a top of 400, the bubble goes above, at 400 minus the
                                // target height.
                                if (!(targetY - 230 < 0.0f)) {
                                    arrowPointsUp = true
                                    messageTop = targetY - targetHeight
                                } else {
                                    arrowPointsUp = false
                                    messageTop = density.V(8) + (targetY + targetHeight + iconArrow.a.height)
                                }
                            }
                            else -> throw NoWhenBranchMatchedException()
                        }
                    }

                    // Vị trí ngang: căn theo mục, tránh tràn khỏi canvas
                    val canvasCenterX = m0.f_2.d(drawScope.g()) / 2f
                    val textSize = layoutResult.c
                    // The packed layout size keeps the width in its upper 32 bits and the height
                    // in its lower 32 bits. `textSize` is split that way here and again further
                    // down.
                    val textWidth = (textSize shr 32).toInt()
                    val halfTextWidth = textWidth / 2
                    val halfIconWidth = iconNew.a.width / 2
                    var left = m0.c_2.d(highlightTopLeft)
                    val targetWidth = m0.f_2.d(highlightSize)
                    val targetCenterX = targetWidth / 2f + left
                    val iconBitmap: ImageBitmap = iconNew.a
                    // The horizontal start defaults to the frame's left edge. The branches below
                    // move it so that text and icon sit around the target centre without leaving
                    // the canvas.
                    if (currentIndex.h() != 0) {
                        // For a target in the left half, the content is centred on the target only
                        // if that start is not negative. With a centre of 300, half-text 100 and
                        // half-icon 20, `left` is 180. With a centre of 100, the candidate would
                        // be −20, so `left` stays at the frame edge.
                        if (targetCenterX < canvasCenterX) {
                            val candidate = targetCenterX - halfTextWidth - halfIconWidth
                            if (!(candidate < 0.0f)) {
                                left = candidate
                            }
                        } else if (targetCenterX == canvasCenterX) {
                            left = targetCenterX - halfTextWidth - halfIconWidth
                        } else if (targetCenterX + halfTextWidth + halfIconWidth > m0.f_2.d(drawScope.g())) {
                            left = left + targetWidth - textWidth - 30 - iconBitmap.width
                        } else {
                            left = targetCenterX - halfTextWidth - halfIconWidth - 30f
                        }
                    } else {
                        // The first step ignores the target and centres the icon-plus-text block
                        // on the canvas.
                        left = canvasCenterX - halfTextWidth - halfIconWidth
                    }

                    // The bubble is 50 wider than the icon plus the text, and 50 taller than the
                    // text. The bubble starts 24 left of `left`, the icon starts 6 left of it, and
                    // the text starts 4 after the icon.
                    val bubbleWidth = iconBitmap.width + textWidth + 50.0f
                    val textHeight = (textSize and 0xffffffffL).toInt().toFloat()
                    val bubbleSize = y_2.I(bubbleWidth, 50.0f + textHeight)
                    // The icon and the text are each centred vertically inside the bubble height,
                    // offset by `messageTop`.
                    val iconTopLeft = p_2.o(left - 6, (m0.f_2.b(bubbleSize) - iconBitmap.height) / 2f + messageTop)
                    val textTopLeft = p_2.o(iconBitmap.width + left + 4, (m0.f_2.b(bubbleSize) - textHeight) / 2f + messageTop)
                    val bubbleTopLeft = p_2.o(left - 24, messageTop)
                    // The arrow shares the target's horizontal centre. When the flag is set, its y
                    // sits `V(20)` above the bubble's bottom edge. Otherwise it sits `V(20)` below
                    // the bubble's top edge.
                    val arrowTopLeft = if (arrowPointsUp) {
                        val bubbleY = m0.c_2.e(bubbleTopLeft)
                        p_2.o(targetCenterX, m0.f_2.b(bubbleSize) + bubbleY - drawScope.V(20))
                    } else {
                        val bubbleY = m0.c_2.e(bubbleTopLeft)
                        p_2.o(targetCenterX, drawScope.V(20) + bubbleY)
                    }

                    // Nền bong bóng: góc vuông khi bán kính bằng 0
                    val bubbleRadius = msg.cornerRadius
                    // A radius equal to 0 chooses the square-corner call. Any other radius chooses
                    // the rounded call. Both calls fall back to `t_2.h` when the message has no
                    // background colour, and both take their alpha from `animMsgAlpha`.
                    val squareCorners = b1.h_2.a(bubbleRadius, 0f)
                    val bubbleColor = msg.backgroundColor
                    if (squareCorners) {
                        p0.d_2.o0(
                            drawScope,
                            bubbleColor?.a ?: t_2.h,
                            bubbleTopLeft,
                            bubbleSize,
                            (animMsgAlpha.d() as Number).toFloat(),
                            null,
                            null,
                            112,
                        )
                    } else {
                        p0.d_2.j0(
                            drawScope,
                            bubbleColor?.a ?: t_2.h,
                            bubbleTopLeft,
                            bubbleSize,
                            CornerRadius(bubbleRadius, bubbleRadius),
                            null,
                            (animMsgAlpha.d() as Number).toFloat(),
                            208,
                        )
                    }

                    // Vẽ chữ tại textTopLeft, cắt theo kích thước nếu tràn
                    val textAlpha = (animMsgTextAlpha.d() as Number).toFloat()
                    val unspecified = t_2.i
                    val input = layoutResult.a_4
                    val inputStyle: M_2 = input.b
                    val spanStyle: SpanStyle = inputStyle.a
                    val shadow: Shadow = spanStyle.n
                    val drawContext = drawScope.h0()
                    // `previousSize` is captured before `n()` is called. Every exit below, whether
                    // normal or by exception, calls `i()` and `C(previousSize)`, so later drawing
                    // does not inherit the text translation or the size change.
                    val previousSize = drawContext.r()
                    drawContext.m().n()
                    val brush = try {
                        val transform = drawContext.b
                        transform.A(m0.c_2.d(textTopLeft), m0.c_2.e(textTopLeft))
                        // The extra `n` call on the transform, with the text's full width and
                        // height, happens only when `layoutResult.d()` is true and `Q(input.f, 3)`
                        // is false. This matches the existing note about cutting overflowing text.
                        if (layoutResult.d() && !com.bumptech.glide.d_2.Q(input.f, 3)) {
                            transform.n(
                                0.0f,
                                0.0f,
                                (textSize shr 32).toInt().toFloat(),
                                (0xffffffffL and textSize).toInt().toFloat(),
                                1,
                            )
                        }
                        inputStyle.a.a.b()
                    } catch (e: Throwable) {
                        drawContext.m().i()
                        drawContext.C(previousSize)
                        throw e
                    }
                    val paragraph = layoutResult.b
                    val decoration = spanStyle.m
                    val drawStyle = spanStyle.p
                    try {
                        // When the style provides a brush, the paragraph draws with it. The text
                        // alpha comes from `animMsgTextAlpha`, except that a NaN value falls back
                        // to the style's own alpha.
                        if (brush != null && unspecified == t_2.i) {
                            paragraph.h(
                                drawScope.h0().m(),
                                brush,
                                if (textAlpha.isNaN()) inputStyle.a.a.alpha else textAlpha,
                                shadow,
                                decoration,
                                drawStyle,
                                3,
                            )
                        } else {
                            // Without a brush, the paragraph draws with the colour from
                            // `inputStyle.b()`, combined with the animated text alpha.
                            paragraph.g(
                                drawScope.h0().m(),
                                com.bumptech.glide.c_2.L(if (unspecified == t_2.i) inputStyle.b() else unspecified, textAlpha),
                                shadow,
                                decoration,
                                drawStyle,
                                3,
                            )
                        }
                    } catch (e: Throwable) {
                        drawContext.m().i()
                        drawContext.C(previousSize)
                        throw e
                    }
                    // The normal exit path makes the same two calls as the catch blocks. Removing
                    // either one would leave the translation in place for the icon and arrow drawn
                    // next.
                    drawContext.m().i()
                    drawContext.C(previousSize)

                    // The icon is drawn after the context is returned to its earlier state, so it
                    // uses untranslated canvas coordinates at `iconTopLeft`. It fades with the
                    // text alpha, not the bubble alpha.
                    p0.d_2.j(drawScope, iconNew, iconTopLeft, (animMsgTextAlpha.d() as Number).toFloat(), null, 56)

                    // Mũi tên xoay 0 hoặc 180 độ tùy theo vị trí bong bóng
                    val arrowContext = drawScope.h0()
                    val arrowPreviousSize = arrowContext.r()
                    arrowContext.m().n()
                    try {
                        // The rotation pivots on the arrow's own top-left. It uses 0 degrees when
                        // the flag is set and 180 degrees otherwise. The try/finally undoes it
                        // even if drawing fails.
                        arrowContext.b.w(arrowTopLeft, if (arrowPointsUp) 0.0f else 180.0f)
                        p0.d_2.j(drawScope, iconArrow, arrowTopLeft, (animMsgTextAlpha.d() as Number).toFloat(), null, 56)
                    } finally {
                        arrowContext.m().i()
                        arrowContext.C(arrowPreviousSize)
                    }
                }
            }
            else -> {
                // In kind 1 every slot is cast back to the type its constructor stored. A slot
                // filled by the other constructor would fail here with ClassCastException.
                val scope = receiver as androidx.compose.foundation.lazy.LazyListScope
                val context = animArrowHeadOrContext as Context
                val dataBookmark = messageOrBookmarks
                val dataHis = pathPortionOrHistory as MutableState<*>
                val route = msgAlphaOrRoute as MutableState<SelectOptionData?>
                val searchDate = msgTextAlphaOrSearchDate as MutableLongState
                val mNavController = itemSizeOrNavController as NavController
                val departure = offsetOrDeparture as MutableState<SelectOptionData?>
                val arrival = boxScopeOrArrival as MutableState<SelectOptionData?>
                val openCalendar = textMeasurerOrOpenCalendar as () -> Unit
                val updateSearchDate = densityOrUpdateSearchDate as (Long) -> Unit
                val train = iconNewOrTrain as MutableState<SelectOptionData?>
                val tabNavController = iconArrowOrTabNavController as NavController
                val messageError = currentIndexOrMessageError
                val model = animArrowOrViewModel as TorvofenTimetableViewModel
                val blockSize = cornerRadiusOrBlockSize

                // Entries are added in call order: route, section, date, optional train, a keyless
                // fixed item, the search button, the bookmark header, bookmarks, another keyless
                // fixed item, then history. The string keys are distinct, and Compose lazy lists
                // require unique keys.
                w_2.b(
                    scope,
                    "route",
                    androidx.compose.runtime.internal.composableLambdaInstance(-1515783240, true, SelectorItem(route, blockSize, model, searchDate as MutableState<SelectOptionData?>, mNavController)),
                    2,
                )
                w_2.b(
                    scope,
                    "section",
                    androidx.compose.runtime.internal.composableLambdaInstance(646624353, true, SelectorItem(model, departure, blockSize, mNavController, arrival)),
                    2,
                )
                w_2.b(
                    scope,
                    "date",
                    androidx.compose.runtime.internal.composableLambdaInstance(878292864, true, DateSelectorItem(searchDate, openCalendar, updateSearchDate, 1)),
                    2,
                )
                // The train selector is added only when `d_2.b0(context)` returns false. Its
                // absence shifts every later entry up by one position, while keyed entries keep
                // their keys.
                if (!com.bumptech.glide.d_2.b0(context)) {
                    w_2.b(
                        scope,
                        "train",
                        androidx.compose.runtime.internal.composableLambdaInstance(-138405187, true, TrainSelectorItem(train, blockSize, model, mNavController, 1)),
                        2,
                    )
                }
                // The keyless entries use mode 3, while the keyed ones use mode 2. Their content
                // comes from fixed `FixedItems` members rather than from new lambda instances.
                w_2.b(scope, null, FixedItems.iconSmall, 3)
                w_2.b(
                    scope,
                    "ButtonSearch",
                    androidx.compose.runtime.internal.composableLambdaInstance(1341629886, true, SearchButtonItem(model, searchDate, tabNavController, messageError, 1)),
                    2,
                )
                w_2.b(scope, "bookmark-header", FixedItems.iconLarge, 2)

                // Bookmarks are shown only to premium users. Premium users with an empty list get
                // the `bookmark-empty` entry. Non-premium users get the
                // `bookmark-required_premium` entry, whatever `dataBookmark` holds.
                if (model.isUserPremium()) {
                    if ((dataBookmark.value as List<*>).isEmpty()) {
                        w_2.b(scope, "bookmark-empty", FixedItems.iconDisabled, 2)
                    } else {
                        val size = (dataBookmark.value as List<*>).size
                        // One call adds as many entries as the current list size, with keys
                        // produced by `ItemKey(10)`. `SavedSearchItem(3, …)` renders them from the
                        // same `dataBookmark` state.
                        w_2.a(
                            scope,
                            size,
                            ItemKey(10),
                            androidx.compose.runtime.internal.composableLambdaInstance(444030041, true, SavedSearchItem(3, dataBookmark, tabNavController)),
                            4,
                        )
                    }
                } else {
                    w_2.b(
                        scope,
                        "bookmark-required_premium",
                        androidx.compose.runtime.internal.composableLambdaInstance(207079229, true, PremiumRequiredItem(mNavController, 1)),
                        2,
                    )
                }

                w_2.b(scope, null, FixedItems.iconActive, 3)

                // History is checked for emptiness as a Collection but sized as a List, so
                // `dataHis` must hold a List. A non-empty list adds one entry per element, keyed
                // by `ItemKey(11)` and rendered by `SavedSearchItem(2, …)`.
                if (!(dataHis.value as Collection<*>).isEmpty()) {
                    val size = (dataHis.value as List<*>).size
                    w_2.a(
                        scope,
                        size,
                        ItemKey(11),
                        androidx.compose.runtime.internal.composableLambdaInstance(-822514020, true, SavedSearchItem(2, dataHis, tabNavController)),
                        4,
                    )
                } else {
                    w_2.b(scope, "history-empty", FixedItems.iconPressed, 2)
                }
            }
        }
        // Both branches only draw or register entries as side effects, and the function result is
        // always Unit.
        return Unit
    }
}
