/*
 * Draws a station's departure board as a header card: date, line and direction, station name,
 * previous and next buttons with the week pattern, then two horizontal lists, one of train info
 * cells with a countdown and one of departure times. content turns timetable rows into departure
 * times in epoch seconds and hands them, with the current time, to drawTimetableHeader. That
 * function owns the seconds-left state and both list states, and shares the selected index with
 * its caller through a MutableIntState. A button tap or a user scroll that centres another time
 * changes that index, which recomputes the seconds left and scrolls the time list, while
 * syncListScrolling copies the time list's scroll onto the info list by the ratio of their item
 * widths. The countdown cells split seconds into three parts through drawTimeCell and
 * drawTimeValues.
 */
package app.timetable.ui

import U.*

import D.D0_2


import Q.l3_2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableIntState

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

import com.altezo.android.R

import kotlinx.coroutines.delay

import theme.AppColors

import util.formatTimestamp

import lowered.call
import util.ModifierUtils
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.sp
import androidx.compose.ui.graphics.RectangleShape

/**
 * 时刻表页面的UI组件
 */
object TimetableComponents {

    /**
     * The countdown screen's content as its lowered lambda (ContentLambda) calls it: the header of
     * [drawTimetableHeader] for the trains of [trains] (the timetable rows of the day [dayMillis]),
     * counting down from now, in seconds.
     */
    @JvmStatic
    fun content(
        dayMillis: Long, stationName: String, directionName: String, lineName: String, weekPattern: String?,
        selected: MutableIntState, trains: List<*>, composer: androidx.compose.runtime.Composer, changed: Int,
    ) = composer.call(changed) {
        // Each row becomes dayMillis in seconds plus the row's hour and minute, so a row at 8:15
        // adds 8*3600 + 15*60 = 29700 seconds. Any row that is not a TimetableData makes the cast
        // throw, and an empty list gives an empty departure list.
        val departures = trains.map { row ->
            val train = row as com.altezo.android.model.TimetableDTO.TimetableList.Timetable.TimetableDataList.TimetableData
            dayMillis / 1000 + train.getHour() * 3600L + train.getMinute() * 60L
        }
        // The header's date text comes from the current time, not from dayMillis, and a null
        // weekPattern is shown as an empty string.
        drawTimetableHeader(System.currentTimeMillis() / 1000, stationName, directionName, lineName, weekPattern ?: "", selected, departures)
    }

    /**
     * The countdown's panel, as its restart lambda (DispatchLambda 0) calls it: a ConstraintLayout whose content is
     * CountdownContent (the arrow, then the panel with 発車まで over [stateBadge]'s time left).
     */
    @JvmStatic
    fun stateIndicator(dataIsValid: Boolean, seconds: Long, composer: androidx.compose.runtime.Composer, changed: Int) =
        composer.call(changed) {
            // neverEqualPolicy makes every write to this state count as a change, even when the
            // same Unit is written again.
            val contentTracker = remember { mutableStateOf(Unit, neverEqualPolicy()) }
            ConstraintLayout { CountdownContent(contentTracker, this, {}, dataIsValid, seconds, 0).invoke(currentComposer, 0) }
        }

    /** The lowered forms of the cells below, as their restart lambdas (DispatchLambda, ParamLambda, ParamsLambda) call them. */

    @JvmStatic
    fun stateBadge(dataIsValid: Boolean, seconds: Long, composer: androidx.compose.runtime.Composer, changed: Int) =
        composer.call(changed) { drawTimeCell(dataIsValid, seconds) }

    @JvmStatic
    fun numberedItem(firstNum: Int, composer: androidx.compose.runtime.Composer, secondNum: Int, changed: Int) =
        composer.call(changed) { drawNumberPair(firstNum, secondNum) }

    @JvmStatic
    fun valuesRow(dataIsValid: Boolean, value1: Long, value2: Long, value3: Long, composer: androidx.compose.runtime.Composer, changed: Int) =
        composer.call(changed) { drawTimeValues(dataIsValid, value1, value2, value3) }

    /**
     * 绘制时刻表头部
     */
    @Composable
    fun drawTimetableHeader(
        timestamp: Long,
        stationName: String,
        directionName: String,
        lineName: String,
        weekPatten: String,
        selected: MutableIntState,
        listTimetable: List<Long>
    ) {
        // 创建状态
        val showPrevRouteInfo = remember { U.e_2.C(true) }
        // Holds the seconds left until the selected departure, not hours. It starts at 0, so the
        // countdown block does nothing until a departure has been found.
        val selectedHour = remember { U.e_2.C(0L) }

        // 选中的列车变化时，重新计算到发车为止的秒数
        U.L_2.e(selected.intValue) {
            // getOrNull leaves the countdown as it was when the list is empty or the index is out
            // of range. The value is departure minus the current time, so it can be negative, and the
            // countdown below then does not tick.
            val departure = listTimetable.getOrNull(selected.intValue)
            if (departure != null) {
                selectedHour.value = departure - System.currentTimeMillis() / 1000
            }
        }

        // 每秒倒数一次
        U.L_2.e(selectedHour.value) {
            // Only a positive value is lowered, so the count stops at 0, and a negative value (a
            // train already gone) stays as it is. The block is keyed on the very value it writes,
            // so each decrement gives it a new key.
            if (selectedHour.value > 0) {
                delay(1000)
                selectedHour.value = selectedHour.value - 1
            }
        }

        // Both sizes are in dp and are read on every composition, so a rotation changes every
        // width and height derived below.
        val screenHeightDp = LocalConfiguration.current.screenHeightDp.toFloat()
        val screenWidthDp = LocalConfiguration.current.screenWidthDp.toFloat()

        // 计算列尺寸
        val centerWidth = screenWidthDp * 0.6f  // 中间列为屏幕宽度的60%
        // Used as the horizontal padding of the info list, so the centre column starts in the
        // screen's middle 60%: the list itself starts 30dp in (the card's margin and padding, the
        // 60dp that drawTimeList takes off), so a train's cell ends at the card's inner edge.
        val hourChartWidth = (screenWidthDp - 60 - centerWidth)/2f
        // On a 360dp-wide screen, centerWidth is 216 and both side widths are (300 - 216) / 2 =
        // 42.
        val minuteChartWidth = (screenWidthDp - 60 - centerWidth)/2f

        // Fixed height of each info cell: 27% of the screen height.
        val headerHeight = screenHeightDp * 0.27f
        val scrollState = b1.a_2.L()

        // Drives the time list inside drawTimeList and is the source that syncListScrolling reads.
        val leftColumnScrollState = rememberLazyListState()

        // Belongs to the info list, which moves only when syncListScrolling scrolls it from
        // leftColumnScrollState. The last argument of that call uses the same formula drawTimeList
        // uses for its item width, so both sides agree on it.
        val rightColumnScrollState = rememberLazyListState()

        // 添加同步滚动效果
        syncListScrolling(
            leftColumnScrollState,
            rightColumnScrollState,
            minuteChartWidth,
            centerWidth,
            (screenWidthDp - 60) * 150 / 310
        )

        // All of its methods keep their defaults, so this connection consumes no scroll.
        val nestedScrollConnection = object : NestedScrollConnection {}

        Column(
            modifier = androidx.compose.foundation.layout.a_2.k(
                androidx.compose.foundation.a_2.b(
                    androidx.compose.foundation.layout.a_2.l(
                        androidx.compose.foundation.layout.c_2.c(Modifier, 1.0f),
                        18f,
                        20f
                    ),
                    AppColors.HeaderBackground,
                    RoundedCornerShape(8f.dp)
                ),
                12f
            ),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // 日期
            l3_2.b(
                text = formatTimestamp(timestamp * 1000, "yyyy年M月d日"),
                modifier = androidx.compose.foundation.layout.a_2.l(
                    androidx.compose.foundation.a_2.b(
                        androidx.compose.foundation.layout.c_2.c(Modifier, 1.0f),
                        AppColors.DateBackground,
                        RectangleShape
                    ),
                    12f,
                    8f
                ),
                style = O0.M_2(AppColors.TextPrimary, 15.sp, FontWeight(400), 0L, null, 3, 0L, null, 16744440)
            )
            D.d_2.b(modifier = androidx.compose.foundation.layout.c_2.e(Modifier, 8f))
            // 线路名称和方向
            l3_2.b(
                text = "$lineName $directionName",
                style = O0.M_2(AppColors.TextPrimary, 15.sp, FontWeight(400), 0L, null, 3, 0L, null, 16744440)
            )
            D.d_2.b(modifier = androidx.compose.foundation.layout.c_2.e(Modifier, 4f))
            // 车站名称
            l3_2.b(
                text = stationName,
                style = O0.M_2(AppColors.TextPrimary, 19.sp, FontWeight(700), 0L, null, 3, 0L, null, 16744440)
            )
            D.d_2.b(modifier = androidx.compose.foundation.layout.c_2.e(Modifier, 4f))
            // 前后列车按钮和星期信息
            Row(
                modifier = Modifier,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The guard keeps the index at 0 or above. showPrevRouteInfo is set before the
                // index changes, so drawTimeList does not report centre changes until it has
                // scrolled to the new index.
                drawRouteNavButton(true) {
                    if (selected.intValue > 0) {
                        showPrevRouteInfo.value = true
                        selected.intValue = selected.intValue - 1
                    }
                }
                // 星期
                l3_2.b(
                    text = weekPatten,
                    modifier = D0_2.a.a(Modifier, 1.0f, true),
                    style = O0.M_2(AppColors.TextPrimary, 15.sp, FontWeight(400), 0L, null, 3, 0L, null, 16744440)
                )
                drawRouteNavButton(false) {
                    // lastIndex is -1 for an empty list, so the next button then does nothing, and
                    // the index never passes the last departure.
                    if (selected.intValue < listTimetable.lastIndex) {
                        showPrevRouteInfo.value = true
                        selected.intValue = selected.intValue + 1
                    }
                }
            }
            D.d_2.b(modifier = androidx.compose.foundation.layout.c_2.e(Modifier, 14f))
            // 时刻表
            ConstraintLayout {
                // The info list sits at the top and the time list is constrained to its bottom.
                val (infoListRef, timeListRef) = createRefs()
                // 列车信息列表，随时刻列表同步滚动
                LazyRow(
                    modifier = Modifier
                        .constrainAs(infoListRef) { top.linkTo(parent.top) }
                        .nestedScroll(nestedScrollConnection)
                        .verticalScroll(scrollState),
                    state = rightColumnScrollState,
                    contentPadding = PaddingValues(horizontal = hourChartWidth.dp),
                    userScrollEnabled = false
                ) {
                    // Items take only their index from listTimetable, and userScrollEnabled is
                    // false, so this row moves only through syncListScrolling. Each cell is
                    // centerWidth + minuteChartWidth wide, the same sum syncListScrolling builds
                    // its ratio from.
                    itemsIndexed(listTimetable) { index, _ ->
                        Column(
                            modifier = androidx.compose.foundation.layout.c_2.e(
                                androidx.compose.foundation.layout.c_2.n(Modifier, centerWidth + minuteChartWidth),
                                headerHeight
                            ),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            l3_2.b(
                                text = directionName,
                                style = O0.M_2(AppColors.TextPrimary, 15.sp, FontWeight(400), 0L, null, 3, 0L, null, 16744440)
                            )
                            // The flag is true only for the selected row, while every row receives
                            // the same seconds value.
                            stateIndicator(index == selected.intValue, selectedHour.value, currentComposer, 0)
                        }
                    }
                }
                // 时刻选择列表
                Box(
                    modifier = Modifier.constrainAs(timeListRef) { top.linkTo(infoListRef.bottom) }
                ) {
                    // The lambda writes the centred index back into selected. That starts the
                    // seconds recalculation in the header and the scroll in drawTimeList again.
                    drawTimeList(
                        leftColumnScrollState,
                        showPrevRouteInfo,
                        selected.intValue,
                        listTimetable
                    ) { index ->
                        selected.intValue = index
                    }
                }
            }
        }

    }

    /**
     * 绘制时刻表列表列
     */
    @Composable
    fun drawTimeList(
        timeListState: LazyListState,
        initState: MutableState<Boolean>,
        selectedTimetableIndex: Int,
        data: List<Long>,
        onSelectedTime: (Int) -> Unit
    ) {
        val listWidth = remember { U.e_2.z(0) }

        // Uses the same width as the header (screenWidthDp - 60), so itemWidth matches the
        // timeItemWidth passed to syncListScrolling. On a 360dp screen, width is 300 and itemWidth
        // is 300*150/310 ≈ 145.16.
        val width = LocalConfiguration.current.screenWidthDp - 60f
        val itemWidth = 150 * width / 310
        // On that screen this is 150 - 72.58 ≈ 77.42dp, so the first item sits in the middle at
        // offset 0 and the last item can also reach the middle.
        val sidePadding = width / 2 - itemWidth / 2

        // 当前居中的项
        val itemWidthPx = LocalDensity.current.f0(itemWidth)
        val centerIndex = remember(itemWidthPx) {
            // Derived from the first visible index. The side padding puts the first visible item
            // in the middle at offset 0; once it has scrolled past half its width, the next item
            // is the centred one.
            U.e_2.u {
                // With itemWidthPx 400, index 3 at offset 250 gives 4, and at offset 150 gives 3.
                // An offset of exactly 200 keeps 3.
                if (timeListState.firstVisibleItemScrollOffset > itemWidthPx / 2) timeListState.firstVisibleItemIndex + 1
                else timeListState.firstVisibleItemIndex
            }
        }

        // 选中项变化时滚动到该项
        U.L_2.e(selectedTimetableIndex) {
            // scrollToItem puts the selected item first at offset 0, which the side padding
            // centres, so the centred index then equals the selection. Only after that is
            // initState cleared.
            timeListState.scrollToItem(selectedTimetableIndex)
            initState.value = false
        }

        // 非初始状态下，通知当前居中的项
        U.L_2.g(centerIndex.value, initState.value) {
            // While initState is true (it starts true and the nav buttons set it again), centre
            // changes are not reported. After that, a user scroll that moves another item to the
            // centre passes its index to onSelectedTime.
            if (!initState.value) {
                onSelectedTime(centerIndex.value)
            }
        }

        val listModifier = androidx.compose.ui.layout.a_2.e(
            androidx.compose.foundation.a_2.b(
                androidx.compose.foundation.layout.c_2.p(
                    androidx.compose.foundation.layout.c_2.c(
                        b1.r.w(Modifier, 12f, null, false, AppColors.ShadowColor, AppColors.ShadowColor, 6),
                        1.0f
                    ),
                    null,
                    3
                ),
                AppColors.ListBackground,
                RectangleShape
            )
        ) { coordinates ->
            listWidth.intValue = coordinates.size.width
        }

        ConstraintLayout(modifier = listModifier) {
            val listRef = createRef()
            // The row is centred in its parent, and sidePadding lets any item be scrolled to the
            // middle.
            LazyRow(
                modifier = Modifier.constrainAs(listRef) { centerTo(parent) },
                state = timeListState,
                contentPadding = PaddingValues(horizontal = sidePadding.dp)
            ) {
                // Each departure is in epoch seconds, so it is multiplied by 1000 before being
                // formatted as H:mm.
                items(data) { time ->
                    l3_2.b(
                        text = formatTimestamp(time * 1000, "H:mm"),
                        modifier = androidx.compose.foundation.layout.c_2.n(Modifier, itemWidth),
                        style = O0.M_2(AppColors.TextPrimary, 15.sp, FontWeight(400), 0L, null, 3, 0L, null, 16744440)
                    )
                }
            }
        }
    }

    /**
     * 按比例同步时刻列表与信息列表的滚动
     */
    @Composable
    fun syncListScrolling(
        timeListState: LazyListState,
        infoListState: LazyListState,
        sideWidth: Float,
        centerWidth: Float,
        timeItemWidth: Float
    ) {
        val density = LocalDensity.current
        val timeItemWidthPx = density.f0(timeItemWidth)
        // ratio is the info cell width over the time item width, both taken through density.f0. On
        // a 360dp screen, with the dp values as they stand, it is (216 + 42) / 145.16 ≈ 1.78.
        val sideWidthPx = density.f0(sideWidth)
        // 信息列表每项宽度与时刻列表每项宽度之比
        val ratio = (density.f0(centerWidth) + sideWidthPx) / timeItemWidthPx

        // Keyed on the list state and the widths, so the collector restarts when a different state
        // object is passed or when the widths change on a rotation.
        U.L_2.g(timeListState, timeItemWidthPx to ratio) {
            snapshotFlow {
                // Absolute scroll of the time list, counting every earlier item as timeItemWidthPx
                // wide. The flow emits again whenever the index or the offset changes.
                timeListState.firstVisibleItemIndex * timeItemWidthPx + timeListState.firstVisibleItemScrollOffset
            }.collect { scrolled ->
                val infoItemWidthPx = timeItemWidthPx * ratio
                // Example: a time item of 400 with ratio 2, at index 1 and offset 100, gives
                // scrolled 500, infoScrolled 1000 and infoItemWidthPx 800, so the info list goes
                // to index 1 at offset 200. Each scrollToItem finishes before the next value is
                // collected.
                val infoScrolled = scrolled * ratio
                infoListState.scrollToItem(
                    (infoScrolled / infoItemWidthPx).toInt(),
                    (infoScrolled % infoItemWidthPx).toInt()
                )
            }
        }
    }

    /**
     * 在约束布局中绘制时间值
     */
    @Composable
    fun drawTimeCellLayout(
        dataIsValid: Boolean,
        seconds: Long
    ) {
        // Wraps drawTimeCell in a ConstraintLayout only to centre it in its parent.
        ConstraintLayout {
            val timeRef = createRef()
            Box(
                modifier = Modifier.constrainAs(timeRef) { centerTo(parent) }
            ) {
                drawTimeCell(dataIsValid, seconds)
            }
        }
    }

    /**
     * 将秒数拆分为时、分、秒后显示
     */
    @Composable
    fun drawTimeCell(
        isDarkMode: Boolean,
        timestamp: Long
    ) {
        // 3725 seconds give 1, 2 and 5. A negative count such as -65 gives 0, -1 and -5, because
        // Kotlin's / and % truncate toward zero.
        drawTimeValues(isDarkMode, timestamp / 3600, timestamp % 3600 / 60, timestamp % 60)
    }

    /**
     * 绘制双号数
     */
    @Composable
    fun drawNumberPair(firstNum: Int, secondNum: Int) {
        val styles = O0.M_2(AppColors.TextPrimary, 32.sp, FontWeight(590), 0L, null, 3, 0L, null, 16744440)
        Row(
            modifier = Modifier,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The separator image, with 4dp on each side, goes only between the two numbers. The
            // first number is shown as it is, and the second goes through .p(2).
            listOf(firstNum, secondNum).forEachIndexed { index, value ->
                if (index > 0) {
                    D.d_2.b(modifier = androidx.compose.foundation.layout.c_2.n(Modifier, 4f))
                    b1.y_2.q(
                        painter = x0.c_2.M(R.drawable.two_dots_symbol_small),
                        contentDescription = null,
                    )
                    D.d_2.b(modifier = androidx.compose.foundation.layout.c_2.n(Modifier, 4f))
                }
                l3_2.b(
                    text = if (index == 0) "$value" else "$value".p(2),
                    style = styles,
                    maxLines = 1,
                )
            }
        }
    }

    /**
     * 绘制时间值显示
     */
    @Composable
    fun drawTimeValues(
        dataIsValid: Boolean,
        value1: Long,
        value2: Long,
        value3: Long,
    ) {
        val textStyle = O0.M_2(AppColors.TextPrimary, 42.sp, FontWeight(700), 0L, null, 3, 0L, null, 16744440)
        Row(
            modifier = Modifier,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The three values are separated by the larger two_dots_symbol, with 8dp gaps on each
            // side.
            listOf(value1, value2, value3).forEachIndexed { index, value ->
                if (index > 0) {
                    D.d_2.b(modifier = androidx.compose.foundation.layout.c_2.n(Modifier, 8f))
                    b1.y_2.q(
                        painter = x0.c_2.M(R.drawable.two_dots_symbol),
                        contentDescription = null,
                    )
                    D.d_2.b(modifier = androidx.compose.foundation.layout.c_2.n(Modifier, 8f))
                }

                // When dataIsValid is false, all three places show "--" whatever the values are.
                l3_2.b(
                    text = if (dataIsValid) "$value".p(2) else "--",
                    style = textStyle,
                    maxLines = 1,
                )
            }
        }
    }

    /**
     * 绘制路线导航按钮
     */
    @Composable
    fun drawRouteNavButton(
        isPrev: Boolean,
        onNavClick: () -> Unit
    ) {
        // The whole row, icon and label together, is the click target that calls onNavClick.
        Row(
            modifier = ModifierUtils.clickable(3, Modifier, { onNavClick() }, false),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The previous icon comes before the label, and the next icon (below) comes after it,
            // so both icons sit on the outer side.
            if (isPrev) {
                b1.y_2.q(
                    painter = x0.c_2.M(R.drawable.ic_prev_route),
                    contentDescription = null
                )
                D.d_2.b(modifier = androidx.compose.foundation.layout.c_2.n(Modifier, 4f))
            }
            l3_2.b(
                text = if (isPrev) stringResource(R.string.pre_route) else stringResource(R.string.next_route),
                style = O0.M_2(AppColors.RouteNavText, 13.sp, FontWeight(700), 0L, null, 3, 0L, null, 16744440)
            )
            if (!isPrev) {
                D.d_2.b(modifier = androidx.compose.foundation.layout.c_2.n(Modifier, 4f))
                b1.y_2.q(
                    painter = x0.c_2.M(R.drawable.ic_next_route),
                    contentDescription = null
                )
            }
        }
    }

}
