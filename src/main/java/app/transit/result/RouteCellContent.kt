/*
 * Draws one route cell as a Compose function object: each call to invoke emits, inside the given
 * ConstraintLayout scope, an icon column and a time column. It then emits either a walking box
 * (cellType 2) or a line-information column with an optional menu row, a divider, a stop-count
 * toggle, an expandable stop list and an arrival column. It always ends with a fare box. Each
 * block is tied to one reference taken from layoutScope.e(), and the constraint objects point at
 * the other references, so every reference has to come from that same call. expandedState is
 * shared state: the toggle's click object is built over it, and the toggle border, the stop list
 * and its padding all read it. refreshState is written at the start of every pass that isn't
 * skipped, and onUpdate is handed to U.L_2.i when layoutScope.b has changed by the end.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.transit.result


import U.*
import androidx.compose.runtime.Composer
import g1.*
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.ui.materialize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material3.Shapes
import Q.k2_2
import Q.l3_2
import Q.n1_2
import androidx.compose.runtime.State
import anchors.AnchorConstraints
import com.altezo.android.R
import com.altezo.android.model.StationInLine
import com.altezo.android.model.route.EKNorikaeRouteCellLine
import constraints.LinkedConstraints
import constraints.SizeUpdater
import dimens.Dimens
import app.ui.UiHelpers
import icons.RouteIcons
import listing.StopListContent
import outlines.ComposeOutlines
import placement.PlacementConstraints
import app.mapsearch.StateResetLambda
import androidx.compose.ui.platform.UriHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.animation.fadeOut
import androidx.compose.animation.fadeIn
import androidx.compose.animation.core.tween
import androidx.constraintlayout.compose.ConstraintLayoutScope

// Content of one route cell: icon column, time column, line details with optional
// menus, stop list and fare, placed through ConstraintLayout references.
class RouteCellContent(
    val refreshState: androidx.compose.runtime.MutableState<Any?>,
    val layoutScope: ConstraintLayoutScope,
    val onUpdate: () -> Unit,
    val composer: Composer,
    val stops: List<*>,
    val cellType: Int,
    val cellLine: EKNorikaeRouteCellLine,
    val expanded: Boolean,
    val amount: Long,
    val lineKind: Int,
    val memo: String?,
    val changedFlags: Int,
    val flags: Int,
    val actions: com.altezo.android.callback.LineCallback,
    val showHotelMenu: Boolean,
    val kind: Int,
    val platformStation: StationInLine?,
    val accommodationCount: Int?,
    val reservationUrl: String?,
    val menuState: UriHandler,
    val secondaryUrl: String?,
    val iconRes: Int,
    val tintColor: Long,
    val lineNote: String?,
    val expandedState: androidx.compose.runtime.MutableState<Any?>,
    val lastStation: StationInLine?,
    val isIcCard: Boolean,
    val fareIcNote: String?,
    val farePrefix: String,
    val fareText: String,
) : Function2<Composer, Int, Unit> {
  /**
   * Runs for every composition of the cell. The composer and changed bits passed in decide whether
   * the body can be skipped, and the constructor fields supply all the data that is drawn.
   */
  override operator fun invoke(
    composerArg: Composer,
    changed: Int,
  ): Unit {
    // Fields that are read more than once are copied to locals first. bannerIcon holds
    // accommodationCount, and its value later serves directly as the drawable resource of the
    // first image button.
    val icMode = isIcCard
    val arrivalStation = lastStation
    val secondaryLink = secondaryUrl
    val reservationLink = reservationUrl
    val bannerIcon = accommodationCount
    // A skip is considered only when the low two bits of changed equal 2. For example, changed = 6
    // gives 6 and 3 = 2, so E() is asked; when E() returns true, R() runs and invoke returns
    // without emitting any child. Changed = 7 gives 3, so the full body always runs.
    if ((changed and 3) == 2) {
      val skipComposer = composerArg
      if (skipComposer.E()) {
        skipComposer.R()
        return
      }
    }
    // refreshState receives Unit on every pass that reaches this point, before any child is
    // emitted.
    refreshState.setValue(Unit)
    // layoutScope.b is captured before f() runs and is compared again at the very end. If it
    // differs there, onUpdate is passed to U.L_2.i, so this capture must stay ahead of all the
    // children.
    val helpersHash = layoutScope.b
    layoutScope.f()
    val composerImpl = composerArg
    composerImpl.Y(-910079160)
    // All nine references come from one object returned by layoutScope.e(). Each block below
    // attaches exactly one of them through g1.m_2.c, and the constraint objects name the others by
    // these same values. For example, the divider is linked to iconRef, fareRef and bodyRef.
    val refs = layoutScope.e()
    val iconRef = refs.l()
    val bodyRef = refs.p()
    val arrivalRef = refs.q()
    val dividerRef = refs.r()
    val fareRef = refs.s()
    val toggleRef = refs.t()
    val timeRef = refs.u()
    val stopsRef = refs.v()
    val menuRef = refs.w()
    val modifier = androidx.compose.ui.Modifier

    // Icon column on the left
    val iconModifier = g1.m_2.c(
      modifier.width(80f.dp).defaultMinSize(minWidth = 100f.dp),
      iconRef,
      IconConstraints.INSTANCE,
    )
    // The icon box is given width 80 dp and defaultMinSize 100 dp, is constrained by
    // IconConstraints.INSTANCE, and aligns its content to TopEnd.
    val iconPolicy = D.t_2.e(androidx.compose.ui.Alignment.TopEnd, false)
    // The steps from here to the SetModifier update repeat for every layout node in this method.
    // They capture compoundKeyHash, locals and the materialized modifier, then call c0(), then
    // call m with the ComposeUiNode constructor when D() is true and l0() otherwise. After that
    // they set the measure policy and locals, set the key hash only when D() is true or N()
    // differs from it, and set the modifier last. Each such block is closed by a t() after its
    // children, so keep that order when adding a node.
    val iconHash = composerImpl.compoundKeyHash
    val iconLocals = composerImpl.A()
    val iconMaterialized = composerImpl.materialize(iconModifier)
    val iconFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
    composerImpl.c0()
    if (composerImpl.D()) {
      composerImpl.m(iconFactory)
    } else {
      composerImpl.l0()
    }
    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(iconPolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(iconLocals, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
    val iconHashSetter = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
    if (composerImpl.D() || composerImpl.N() != iconHash) {
      ComposeOutlines.updateKeyHash(iconHash, composerImpl, iconHash, iconHashSetter)
    }
    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(iconMaterialized, androidx.compose.ui.node.ComposeUiNode.SetModifier)
    val line = cellLine
    val type = cellType
    // cellType picks the icon. 1 draws transportIcon with line.isTaxi, 3 draws timedIcon, 0 draws
    // originIcon at full height, and any other value, including 2 for walking cells, draws
    // plainIcon. Each branch sits between its own Y(key) and u() pair.
    when (type) {
      1 -> {
        composerImpl.Y(2021631984)
        RouteIcons.transportIcon(line.isTaxi, composerImpl, 0)
        composerImpl.u()
      }
      3 -> {
        composerImpl.Y(2021626412)
        val clockModifier = modifier.fillMaxHeight()
        // timedIcon receives active = false only when lineKind is 5. For example, lineKind 3 gives
        // true, and so does lineKind 0.
        val active = lineKind != 5
        RouteIcons.timedIcon(clockModifier, amount, active, composerImpl, 6)
        composerImpl.u()
      }
      0 -> {
        composerImpl.Y(2021623071)
        RouteIcons.originIcon(modifier.fillMaxHeight(), composerImpl, 6)
        composerImpl.u()
      }
      else -> {
        composerImpl.Y(2021633693)
        RouteIcons.plainIcon(composerImpl, 0)
        composerImpl.u()
      }
    }
    composerImpl.t()

    // Time column: memo and duration
    val timeFill = modifier.fillMaxWidth()
    // The time column's LinkedConstraints gets iconRef, the number 3, stopList and toggleRef. It
    // is rebuilt and passed to i0 when parentComposer reports a change in iconRef, stopList or
    // toggleRef, or when N() returns Composer.Empty. Otherwise the instance returned by N() is
    // reused.
    composerImpl.Y(-722075991)
    val parentComposer = composer
    val iconRefChanged = parentComposer.g(iconRef)
    val stopList = stops
    val timeChanged = iconRefChanged or parentComposer.i(stopList) or parentComposer.g(toggleRef)
    var timeConstraints = composerImpl.N()
    val empty = androidx.compose.runtime.Composer.Empty
    if (timeChanged || timeConstraints === empty) {
      timeConstraints = LinkedConstraints(iconRef, 3, stopList, toggleRef)
      composerImpl.i0(timeConstraints)
    }
    // Whatever object sits in that slot is used as a (Any?) -> Unit constraint block, so it must
    // be a function of that type or the cast fails.
    val timeConstrain = timeConstraints as (Any?) -> Unit
    composerImpl.u()
    val timeModifier = g1.m_2.c(timeFill, timeRef, timeConstrain)
    val centerHorizontally = androidx.compose.ui.Alignment.End
    // The time column's policy is built from Arrangement.Center and centerHorizontally, which
    // holds Alignment.End, so its texts line up at the end edge.
    val timePolicy = D.A_2.a(Arrangement.Center, centerHorizontally, composerImpl, 54)
    val timeHash = composerImpl.compoundKeyHash
    val timeLocals = composerImpl.A()
    val timeMaterialized = composerImpl.materialize(timeModifier)
    val timeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
    composerImpl.c0()
    if (composerImpl.D()) {
      composerImpl.m(timeFactory)
    } else {
      composerImpl.l0()
    }
    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(timePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(timeLocals, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
    val timeHashSetter = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
    if (composerImpl.D() || composerImpl.N() != timeHash) {
      ComposeOutlines.updateKeyHash(timeHash, composerImpl, timeHash, timeHashSetter)
    }
    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(timeMaterialized, androidx.compose.ui.node.ComposeUiNode.SetModifier)
    composerImpl.Y(2021649974)
    val memoText = memo
    // The memo line appears only for a non-null, non-empty memo, so an empty string is treated
    // like null. It is padded 18 dp at the end to match the duration line.
    if (memoText != null && memoText.length != 0) {
      val memoPadding = modifier.padding(end = 18f.dp)
      val memoSize = 13.sp
      val memoWeight = UiHelpers.primaryWeight()
      val memoColor = com.bumptech.glide.c_2.D()
      val memoStyle = O0.M_2(memoColor, memoSize, memoWeight, 0L, null, 3, 0L, null, 16744440)
      // The flags passed to l3_2.b come from changedFlags shifted right by 12, masked with 0xe and
      // combined with 0x30. For example, changedFlags 0x6000 gives 6, then 6 and 0xe = 6, then 6
      // or 0x30 = 0x36.
      l3_2.b(
        memoText, memoPadding, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, memoStyle,
        composerImpl, changedFlags shr 12 and 0xe or 0x30, 0, 65532,
      )
    }
    composerImpl.u()
    val duration = line.duration
    composerImpl.Y(2021665354)
    // The duration line is drawn only when line.duration is non-null. Its text is
    // R.string.duration_km formatted with the duration as its only argument, and unlike the memo
    // it sets a 17.02 sp line height.
    if (duration != null) {
      val durationPadding = modifier.padding(end = 18f.dp)
      val durationText = UiHelpers.formatString(R.string.duration_km, arrayOf<Any?>(duration), composerImpl)
      val durationSize = 13.sp
      val durationLineHeight = 17.02.sp
      val durationWeight = UiHelpers.primaryWeight()
      val durationColor = com.bumptech.glide.c_2.D()
      l3_2.b(
        durationText, durationPadding, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
        O0.M_2(durationColor, durationSize, durationWeight, 0L, null, 3, durationLineHeight, null, 16613368),
        composerImpl, 48, 0, 65532,
      )
    }
    composerImpl.u()
    composerImpl.t()

    val callbacks = actions
    val centerVertically = androidx.compose.ui.Alignment.CenterVertically
    val showMenu = expanded
    val flagBits = flags
    // cellType 2 replaces the whole line-information area with a walking box. The menu row,
    // divider, toggle, stop list and arrival column are not emitted for it, and the fare box below
    // gets 0.0f instead of 1.0f.
    if (type == 2) {
      // Walking section
      composerImpl.Y(-908059480)
      val stationFrom = line.stationFrom
      // walkable is true only when neither end station is a bus stop and both stationFrom and
      // stationTo carry a non-null coordinate.coordinate. For example, a bus stationFrom gives
      // false without looking at stationTo. A null stationFrom passes the bus test but then gives
      // false at the coordinate check.
      val walkable = if (stationFrom == null || !stationFrom.isBus) {
        val stationTo = line.stationTo
        if (stationTo == null || !stationTo.isBus) {
          line.stationFrom?.coordinate?.coordinate != null && line.stationTo?.coordinate?.coordinate != null
        } else {
          false
        }
      } else {
        false
      }
      val walkGap = 8f
      val walkPadding = modifier.padding(horizontal = walkGap.dp, vertical = 16f.dp)
      // The walking box is placed by AnchorConstraints(iconRef, 18) and rebuilt only when
      // composerImpl reports iconRef changed or no value was stored yet.
      composerImpl.Y(-722012960)
      val walkRefChanged = composerImpl.g(iconRef)
      var walkConstraints = composerImpl.N()
      if (walkRefChanged || walkConstraints === empty) {
        walkConstraints = AnchorConstraints(iconRef, 18)
        composerImpl.i0(walkConstraints)
      }
      val walkConstrain = walkConstraints as (Any?) -> Unit
      composerImpl.u()
      val walkModifier = g1.m_2.c(walkPadding, bodyRef, walkConstrain)
      val walkPolicy = D.t_2.e(androidx.compose.ui.Alignment.CenterStart, false)
      val walkHash = composerImpl.compoundKeyHash
      val walkLocals = composerImpl.A()
      val walkMaterialized = composerImpl.materialize(walkModifier)
      val walkFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
      composerImpl.c0()
      if (composerImpl.D()) {
        composerImpl.m(walkFactory)
      } else {
        composerImpl.l0()
      }
      androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(walkPolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
      androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(walkLocals, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
      val walkHashSetter = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
      if (composerImpl.D() || composerImpl.N() != walkHash) {
        ComposeOutlines.updateKeyHash(walkHash, composerImpl, walkHash, walkHashSetter)
      }
      androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(walkMaterialized, androidx.compose.ui.node.ComposeUiNode.SetModifier)
      // Only a walkable section gets the bordered row with the walk icon, the label, action 5 and
      // the paid_route_walking event. Otherwise a single text from R.string.alarm_walk_label is
      // drawn at font weight 400.
      if (walkable) {
        composerImpl.Y(-1751523432)
        val walkBackground = com.bumptech.glide.c_2.G()
        val walkShapes = k2_2.a
        // The row gets background color G() in the .b shape of the value read through k2_2.a, and
        // then a border of width 1 in color E() with the same .b shape.
        val walkBorder = b1.n_2.x(
          modifier.background(walkBackground, composerImpl.consume(walkShapes).b),
          1f,
          com.bumptech.glide.c_2.E(),
          composerImpl.l(walkShapes).b,
        )
        composerImpl.Y(2021722028)
        // The callbacks are re-remembered when they changed
        val walkClickChanged = (flagBits and 0x70) == 32 || ((flagBits and 0x40) != 0 && parentComposer.i(callbacks))
        var walkClick = composerImpl.N()
        if (walkClickChanged || walkClick === empty) {
          // CallbackAction pairs the callbacks with an action number. The numbers in this method
          // are 2 and 3 for the image buttons, 4 for charge, 5 for walking, and 6, 7 and 8 for the
          // hotel, rental and used menus, so a new button needs its own number.
          walkClick = CallbackAction(callbacks, 5)
          composerImpl.i0(walkClick)
        }
        val onWalkClick = walkClick as () -> Unit
        composerImpl.endReplaceGroup()
        // onWalkClick goes to C9.d_2.O together with the bordered modifier. The inner padding of
        // walkGap horizontally and 6 dp vertically is appended only after that call.
        val walkRowModifier = C9.d_2.O(3, walkBorder, onWalkClick, false).padding(horizontal = walkGap.dp, vertical = 6f.dp)
        val walkRowPolicy = D.z0_2.b(androidx.compose.foundation.layout.Arrangement.Start, centerVertically, composerImpl, 48)
        val walkRowHash = composerImpl.compoundKeyHash
        val walkRowLocals = composerImpl.currentCompositionLocalMap
        val walkRowMaterialized = composerImpl.materialize(walkRowModifier)
        val walkRowFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
          composerImpl.createNode(walkRowFactory)
        } else {
          composerImpl.l0()
        }
        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(walkRowPolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(walkRowLocals, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
        val walkRowHashSetter = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
        if (composerImpl.D() || composerImpl.N() != walkRowHash) {
          ComposeOutlines.updateKeyHash(walkRowHash, composerImpl, walkRowHash, walkRowHashSetter)
        }
        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(walkRowMaterialized, androidx.compose.ui.node.ComposeUiNode.SetModifier)
        b1.y_2.q(
          x0.c_2.M(R.drawable.ic_line_walk, composerImpl, 0), null, null, null, null, 0.0f, null,
          composerImpl, 48, 124,
        )
        val walkLabel = ComposeOutlines.spacedString(modifier, 2, composerImpl, R.string.walk_label, composerImpl)
        val walkLabelSize = 13.sp
        val walkLabelWeight = UiHelpers.primaryWeight()
        val walkLabelColor = com.bumptech.glide.c_2.C()
        l3_2.b(
          walkLabel, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
          O0.M_2(walkLabelColor, walkLabelSize, walkLabelWeight, 0L, null, 3, 0L, null, 16744440),
          composerImpl, 0, 0, 65534,
        )
        composerImpl.t()
        // logEvent receives the composer and is called on every pass that reaches the walkable
        // branch, with fixed category and event names.
        UiHelpers.logEvent("transit_result", "paid_route_walking", null, null, composerImpl, 54)
        composerImpl.u()
      } else {
        composerImpl.Y(-1750100005)
        val walkText = UiHelpers.string(composerImpl, R.string.alarm_walk_label)
        val walkTextSize = 13.sp
        val walkTextWeight = androidx.compose.ui.text.font.FontWeight(400)
        val walkTextColor = com.bumptech.glide.c_2.C()
        l3_2.b(
          walkText, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
          O0.M_2(walkTextColor, walkTextSize, walkTextWeight, 0L, null, 0, 0L, null, 16777208),
          composerImpl, 0, 0, 65534,
        )
        composerImpl.u()
      }
      composerImpl.t()
      composerImpl.u()
    } else {
      composerImpl.Y(-905060044)
      composerImpl.Y(-721944802)
      val centerStart = androidx.compose.ui.Alignment.Top
      // The menu row exists only when expanded is true and is anchored by
      // AnchorConstraints(iconRef, 19). menuRef is still handed to LineInfoConstraints and
      // FareConstraints together with showMenu, and both objects are rebuilt when showMenu is
      // reported changed.
      if (showMenu) {
        // Menu row: hotel, rental and used menus
        val menuPadding = modifier.fillMaxWidth().padding(top = 10f.dp)
        composerImpl.startReplaceGroup(-721939728)
        val menuRefChanged = composerImpl.changed(iconRef)
        var menuConstraints = composerImpl.rememberedValue()
        if (menuRefChanged || menuConstraints === empty) {
          menuConstraints = AnchorConstraints(iconRef, 19)
          composerImpl.i0(menuConstraints)
        }
        val menuConstrain = menuConstraints as (Any?) -> Unit
        composerImpl.u()
        val menuModifier = g1.m_2.c(menuPadding, menuRef, menuConstrain)
        val menuPolicy = D.z0_2.b(androidx.compose.foundation.layout.Arrangement.Start, centerStart, composerImpl, 0)
        val menuHash = composerImpl.compoundKeyHash
        val menuLocals = composerImpl.A()
        val menuMaterialized = composerImpl.materialize(menuModifier)
        val menuFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
        composerImpl.c0()
        if (composerImpl.D()) {
          composerImpl.m(menuFactory)
        } else {
          composerImpl.l0()
        }
        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(menuPolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(menuLocals, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
        val menuHashSetter = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
        if (composerImpl.D() || composerImpl.N() != menuHash) {
          ComposeOutlines.updateKeyHash(menuHash, composerImpl, menuHash, menuHashSetter)
        }
        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(menuMaterialized, androidx.compose.ui.node.ComposeUiNode.SetModifier)
        val rowScope = D.D0_2.a
        composerImpl.Y(2021792704)
        // All three menu buttons share the single showHotelMenu switch; when it is false, the row
        // node is emitted with no children. Each button's modifier comes from rowScope.a with 1.0f
        // and true, and the buttons are separated by 8 dp spacers.
        if (showHotelMenu) {
          val hotelModifier = rowScope.a(modifier, 1.0f, true)
          val hotelLabel = UiHelpers.string(composerImpl, R.string.book_hotel_menu)
          composerImpl.Y(2021799440)
          // menuFlags is computed once and reused by the hotel, rental and used checks. Each check
          // still asks parentComposer.i(callbacks) on its own when bit 0x40 is set.
          val menuFlags = flagBits and 0x70
          val hotelChanged = menuFlags == 32 || ((flagBits and 0x40) != 0 && parentComposer.i(callbacks))
          var hotelClick = composerImpl.N()
          if (hotelChanged || hotelClick === empty) {
            hotelClick = CallbackAction(callbacks, 6)
            composerImpl.i0(hotelClick)
          }
          val onHotel = hotelClick as () -> Unit
          composerImpl.u()
          RouteCellParts.menuButton(hotelModifier, hotelLabel, onHotel, composerImpl, 0)
          val menuGap = 8f
          D.d_2.b(composerImpl, modifier.width(menuGap.dp))
          val rentalModifier = rowScope.a(modifier, 1.0f, true)
          val rentalLabel = UiHelpers.string(composerImpl, R.string.rental_menu)
          composerImpl.Y(2021811860)
          val rentalChanged = menuFlags == 32 || ((flagBits and 0x40) != 0 && parentComposer.i(callbacks))
          var rentalClick = composerImpl.N()
          if (rentalChanged || rentalClick === empty) {
            rentalClick = CallbackAction(callbacks, 7)
            composerImpl.i0(rentalClick)
          }
          val onRental = rentalClick as () -> Unit
          composerImpl.u()
          RouteCellParts.menuButton(rentalModifier, rentalLabel, onRental, composerImpl, 0)
          D.d_2.b(composerImpl, modifier.width(menuGap.dp))
          val usedModifier = rowScope.a(modifier, 1.0f, true)
          val usedLabel = UiHelpers.string(composerImpl, R.string.used_menu)
          composerImpl.Y(2021824338)
          val usedChanged = menuFlags == 32 || ((flagBits and 0x40) != 0 && parentComposer.i(callbacks))
          var usedClick = composerImpl.N()
          if (usedChanged || usedClick === empty) {
            usedClick = CallbackAction(callbacks, 8)
            composerImpl.i0(usedClick)
          }
          val onUsed = usedClick as () -> Unit
          composerImpl.u()
          RouteCellParts.menuButton(usedModifier, usedLabel, onUsed, composerImpl, 0)
        }
        composerImpl.u()
        composerImpl.t()
      }
      composerImpl.u()

      // Line information column
      val infoTop = 4f
      // The info column gets 4 dp of padding on top and Dimens.padding() dp at the bottom.
      // infoTop's 4 dp is reused later as the gap between the two image buttons.
      val infoPadding = modifier.padding(top = infoTop.dp, bottom = (Dimens.padding()).dp)
      composerImpl.Y(-721879068)
      // LineInfoConstraints depends on iconRef, showMenu, menuRef and fareRef, so switching
      // expanded rebuilds it even when the references stay the same.
      val infoChanged = composerImpl.g(iconRef) or composerImpl.h(showMenu) or composerImpl.g(menuRef) or
        composerImpl.g(fareRef)
      var infoConstraints = composerImpl.N()
      if (infoChanged || infoConstraints === empty) {
        infoConstraints = LineInfoConstraints(iconRef, showMenu, menuRef, fareRef)
        composerImpl.i0(infoConstraints)
      }
      val infoConstrain = infoConstraints as (Any?) -> Unit
      composerImpl.u()
      val infoModifier = g1.m_2.c(infoPadding, bodyRef, infoConstrain)
      val topArrangement = androidx.compose.foundation.layout.Arrangement.Top
      val startAlign = androidx.compose.ui.Alignment.Start
      val infoPolicy = D.A_2.a(topArrangement, startAlign, composerImpl, 0)
      val infoHash = composerImpl.compoundKeyHash
      val infoLocals = composerImpl.A()
      val infoMaterialized = composerImpl.materialize(infoModifier)
      val infoFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
      composerImpl.c0()
      if (composerImpl.D()) {
        composerImpl.m(infoFactory)
      } else {
        composerImpl.l0()
      }
      androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(infoPolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
      androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(infoLocals, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
      val infoHashSetter = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
      if (composerImpl.D() || composerImpl.N() != infoHash) {
        ComposeOutlines.updateKeyHash(infoHash, composerImpl, infoHash, infoHashSetter)
      }
      androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(infoMaterialized, androidx.compose.ui.node.ComposeUiNode.SetModifier)
      composerImpl.Y(2021847811)
      val departureKind = kind
      // The departure platform label is shown only for kind 1, 2 or 3 and only when
      // platformStation and its platformName are non-null. The text is R.string.value_home_number
      // formatted with the platform name, and true is passed here where the arrival label passes
      // false.
      if (departureKind == 3 || departureKind == 1 || departureKind == 2) {
        val station = platformStation
        if (station != null && station.platformName != null) {
          RouteCellParts.platformLabel(
            54,
            composerImpl,
            UiHelpers.formatString(
              R.string.value_home_number,
              arrayOf<Any?>(station.platformName.toString()),
              composerImpl,
            ),
            true,
          )
        }
      }
      composerImpl.u()
      val lineRowFill = modifier.fillMaxWidth()
      val spacing = 8f
      val lineRowPadding = lineRowFill.padding(vertical = spacing.dp)
      val startArrangement = androidx.compose.foundation.layout.Arrangement.Start
      val lineRowPolicy = D.z0_2.b(startArrangement, centerStart, composerImpl, 48)
      val lineRowHash = composerImpl.compoundKeyHash
      val lineRowLocals = composerImpl.A()
      val lineRowMaterialized = composerImpl.materialize(lineRowPadding)
      val lineRowFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
      composerImpl.c0()
      if (composerImpl.D()) {
        composerImpl.m(lineRowFactory)
      } else {
        composerImpl.l0()
      }
      androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(lineRowPolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
      androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(lineRowLocals, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
      val lineRowHashSetter = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
      if (composerImpl.D() || composerImpl.N() != lineRowHash) {
        ComposeOutlines.updateKeyHash(lineRowHash, composerImpl, lineRowHash, lineRowHashSetter)
      }
      androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(lineRowMaterialized, androidx.compose.ui.node.ComposeUiNode.SetModifier)
      // The line icon comes from the resource iconRes and is drawn with tintColor, followed by a 2
      // dp spacer before the label.
      n1_2.a(x0.c_2.M(iconRes, composerImpl, 0), null, tintColor, composerImpl, 48, 4)
      D.d_2.b(composerImpl, modifier.width(2f.dp))
      // The label starts with line.lineName. When lineNote is non-empty, the result of d0_2.l with
      // a newline and the note is appended; a null or empty note appends nothing.
      val builder = StringBuilder().append(line.lineName)
      val note = lineNote
      val lineLabel = builder.append(
        if (note != null && note.length > 0) androidx.appcompat.widget.d0_2.l("\n", note) else "",
      ).toString()
      val lineLabelSize = 15.sp
      val lineLabelWeight = UiHelpers.primaryWeight()
      val lineLabelColor = com.bumptech.glide.c_2.C()
      l3_2.b(
        lineLabel, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
        O0.M_2(lineLabelColor, lineLabelSize, lineLabelWeight, 0L, null, 0, 0L, null, 16777208),
        composerImpl, 0, 0, 65534,
      )
      composerImpl.t()
      val badgesFill = modifier.fillMaxWidth()
      val badgeSpacing = androidx.compose.foundation.layout.Arrangement.spacedBy(spacing.dp)
      // The badge block receives spacedBy(8 dp) both as its second argument and as badgeSpacing.
      // Its content is LineBadgesContent built from type, line, callbacks and departureKind.
      D.V_2.a(
        badgesFill,
        androidx.compose.foundation.layout.Arrangement.spacedBy(spacing.dp),
        badgeSpacing,
        0,
        0,
        null,
        androidx.compose.runtime.internal.composableLambda(composerImpl, 546446042, true, LineBadgesContent(type, line, callbacks, departureKind)),
        composerImpl,
        1573302,
        56,
      )
      composerImpl.Y(2021982235)
      // The image-button pair appears only for cellType 0 with a non-null accommodationCount. That
      // value is used as the first button's drawable, and the second button always uses
      // btn_accommodation.
      if (type == 0 && bannerIcon != null) {
        // Two image buttons sized from the measured row height
        composerImpl.Y(2021984945)
        // heightState is created once from U.e_2.C(0) and is never rebuilt. SizeUpdater(1,
        // rowHeight) is attached to the row through androidx.compose.ui.layout.a_2.d, and
        // rowHeight is read back below to size both buttons.
        var heightState = composerImpl.N()
        if (heightState === empty) {
          heightState = U.e_2.C(0)
          composerImpl.i0(heightState)
        }
        val rowHeight = heightState as androidx.compose.runtime.MutableState<Any?>
        composerImpl.u()
        val bannerFill = modifier.fillMaxWidth()
        composerImpl.Y(2021989347)
        var sizeCallback = composerImpl.N()
        if (sizeCallback === empty) {
          sizeCallback = SizeUpdater(1, rowHeight)
          composerImpl.i0(sizeCallback)
        }
        val onSize = sizeCallback as (Any?) -> Unit
        composerImpl.u()
        val bannerModifier = androidx.compose.ui.layout.a_2.d(bannerFill, onSize)
        val bannerPolicy = D.z0_2.b(startArrangement, centerStart, composerImpl, 6)
        val bannerHash = composerImpl.compoundKeyHash
        val bannerLocals = composerImpl.A()
        val bannerMaterialized = composerImpl.materialize(bannerModifier)
        val bannerFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
        composerImpl.c0()
        if (composerImpl.D()) {
          composerImpl.m(bannerFactory)
        } else {
          composerImpl.l0()
        }
        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(bannerPolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(bannerLocals, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
        val bannerHashSetter = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
        if (composerImpl.D() || composerImpl.N() != bannerHash) {
          ComposeOutlines.updateKeyHash(bannerHash, composerImpl, bannerHash, bannerHashSetter)
        }
        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(bannerMaterialized, androidx.compose.ui.node.ComposeUiNode.SetModifier)
        val density = composerImpl.consume(LocalDensity)
        // Half of RouteCellParts.intValueOf(rowHeight), minus the 8 dp spacing converted by
        // density.f0, is passed to density.W. For example, a value of 300 with f0(8) returning 24
        // gives 150 - 24 = 126 as W's input.
        val halfHeight = density.W(RouteCellParts.intValueOf(rowHeight) / 2 - density.f0(spacing))
        // The button height is the smaller of the b1.h_2 forms of halfHeight and of 92, so both
        // buttons are capped at 92 dp through heightIn(max).
        val buttonHeight = minOf(b1.h_2(halfHeight), b1.h_2(92f)).c()
        val firstButton = modifier.heightIn(max = buttonHeight.dp)
        val bannerRes: Int = bannerIcon
        composerImpl.Y(2030446162)
        val bannerFlags = flagBits and 0x70
        val firstChanged = bannerFlags == 32 || ((flagBits and 0x40) != 0 && parentComposer.i(callbacks))
        var firstClick = composerImpl.N()
        if (firstChanged || firstClick === empty) {
          firstClick = CallbackAction(callbacks, 2)
          composerImpl.i0(firstClick)
        }
        val onFirst = firstClick as () -> Unit
        composerImpl.u()
        // The first button's flags are flags shifted right by 15 and masked with 0x70. For
        // example, flags 0x100000 gives 0x20.
        RouteCellParts.imageButton(bannerRes, flagBits shr 15 and 0x70, composerImpl, firstButton, onFirst)
        D.d_2.b(composerImpl, modifier.width(infoTop.dp))
        val secondButton = modifier.heightIn(max = buttonHeight.dp)
        composerImpl.Y(2030456798)
        val secondChanged = bannerFlags == 32 || ((flagBits and 0x40) != 0 && parentComposer.i(callbacks))
        var secondClick = composerImpl.N()
        if (secondChanged || secondClick === empty) {
          secondClick = CallbackAction(callbacks, 3)
          composerImpl.i0(secondClick)
        }
        val onSecond = secondClick as () -> Unit
        composerImpl.u()
        RouteCellParts.imageButton(R.drawable.btn_accommodation, 0, composerImpl, secondButton, onSecond)
        composerImpl.t()
      }
      composerImpl.u()
      composerImpl.Y(2022024127)
      // The charge button is shown only for Torvofen lines with both chargeCurrent and
      // chargeTypeCurrent non-null, and it is preceded by an 8 dp vertical spacer.
      if (line.isTorvofen && line.chargeCurrent != null && line.chargeTypeCurrent != null) {
        D.d_2.b(composerImpl, modifier.height(spacing.dp))
        val chargeCurrent: Long = line.chargeCurrent!!
        val chargeTypeCurrent: String = line.chargeTypeCurrent!!
        composerImpl.Y(2022033635)
        val chargeChanged = (flagBits and 0x70) == 32 || ((flagBits and 0x40) != 0 && parentComposer.i(callbacks))
        var chargeClick = composerImpl.N()
        if (chargeChanged || chargeClick === empty) {
          chargeClick = CallbackAction(callbacks, 4)
          composerImpl.i0(chargeClick)
        }
        val onCharge = chargeClick as () -> Unit
        composerImpl.u()
        RouteCellParts.chargeButton(chargeCurrent, chargeTypeCurrent, onCharge, composerImpl)
      }
      composerImpl.u()
      composerImpl.Y(2022038713)
      // The reservation and secondary link buttons appear only for Torvofen lines, each one only
      // when its URL is non-null.
      if (line.isTorvofen) {
        composerImpl.Y(2022040180)
        val uriHandler = menuState
        if (reservationLink != null) {
          D.d_2.b(composerImpl, modifier.height(spacing.dp))
          composerImpl.Y(2022045433)
          // The reservation action is rebuilt when parentComposer reports uriHandler changed, or
          // when bits 0x70000000 of changedFlags equal 536870912 (0x20000000). Otherwise the
          // stored OpenUrlAction is reused.
          val reservationChanged = parentComposer.i(uriHandler) or ((changedFlags and 0x70000000) == 536870912)
          var reservationClick = composerImpl.N()
          if (reservationChanged || reservationClick === empty) {
            reservationClick = OpenUrlAction(uriHandler, reservationLink, 0)
            composerImpl.i0(reservationClick)
          }
          val onReservation = reservationClick as () -> Unit
          composerImpl.u()
          RouteCellParts.reservationButton(onReservation, composerImpl)
        }
        composerImpl.u()
        if (secondaryLink != null) {
          D.d_2.b(composerImpl, modifier.height(spacing.dp))
          composerImpl.Y(2022057216)
          // The secondary action uses the same uriHandler but its own link and index 1, where the
          // reservation uses index 0. Its flag test is bits 0xe of flags equal to 4.
          val secondaryChanged = parentComposer.i(uriHandler) or ((flagBits and 0xe) == 4)
          var secondaryClick = composerImpl.N()
          if (secondaryChanged || secondaryClick === empty) {
            secondaryClick = OpenUrlAction(uriHandler, secondaryLink, 1)
            composerImpl.i0(secondaryClick)
          }
          val onSecondary = secondaryClick as () -> Unit
          composerImpl.u()
          RouteCellParts.secondaryLinkButton(onSecondary, composerImpl)
        }
      }
      composerImpl.u()
      composerImpl.t()

      // Divider
      val dividerFill = modifier.fillMaxWidth()
      val dividerHeight = 1f
      val dividerSize = dividerFill.height(dividerHeight.dp)
      composerImpl.Y(-721646135)
      // The divider is placed by LinkedConstraints(iconRef, 2, fareRef, bodyRef) and has no
      // content; it is only a 1 dp high, full-width box.
      val dividerChanged = composerImpl.g(iconRef) or composerImpl.g(fareRef) or composerImpl.g(bodyRef)
      var dividerConstraints = composerImpl.N()
      if (dividerChanged || dividerConstraints === empty) {
        dividerConstraints = LinkedConstraints(iconRef, 2, fareRef, bodyRef)
        composerImpl.i0(dividerConstraints)
      }
      val dividerConstrain = dividerConstraints as (Any?) -> Unit
      composerImpl.u()
      D.t_2.a(g1.m_2.c(dividerSize, dividerRef, dividerConstrain), composerImpl, 0)

      // Stop count toggle
      composerImpl.Y(-721634464)
      // Emptiness is tested on stopList as a Collection. An empty list removes both the toggle and
      // the stop list and gives the arrival column a minimum width of 0.
      val stopCollection = stopList as Collection<*>
      val noStops = stopCollection.isEmpty()
      val isExpanded: State<Any?> = expandedState
      if (!noStops) {
        val togglePadding = modifier.heightIn(min = 83f.dp)
        composerImpl.Y(-721630750)
        var toggle = composerImpl.N()
        if (toggle === empty) {
          // StateResetLambda(1, expandedState) is built only when N() returns Composer.Empty, with
          // no change check. The click object therefore keeps whatever MutableState it was first
          // built over.
          toggle = StateResetLambda(1, isExpanded as androidx.compose.runtime.MutableState<Any?>)
          composerImpl.i0(toggle)
        }
        val onToggle = toggle as () -> Unit
        composerImpl.u()
        val toggleClick = androidx.compose.foundation.layout.a_2.h(
          C9.d_2.O(3, togglePadding, onToggle, false), 10f, 0,
        )
        val toggleBackground = com.bumptech.glide.c_2.G()
        val toggleShapes = k2_2.a
        // The border color is C() when expandedState holds true and E() otherwise, so the state
        // must hold a Boolean for the cast. The shapes' a() result is applied last, after the 8 dp
        // by 5 dp padding.
        val toggleModifier = b1.p_2.z(
          (b1.n_2.x(
              toggleClick.background(toggleBackground, composerImpl.consume(toggleShapes).b),
              dividerHeight,
              if (isExpanded.getValue() as Boolean) com.bumptech.glide.c_2.C() else com.bumptech.glide.c_2.E(),
              composerImpl.consume(toggleShapes).b,
            )).padding(horizontal = spacing.dp, vertical = 5f.dp),
          composerImpl.consume(toggleShapes).a(),
        )
        composerImpl.Y(-721610228)
        val toggleRefChanged = composerImpl.g(dividerRef)
        var toggleConstraints = composerImpl.N()
        if (toggleRefChanged || toggleConstraints === empty) {
          // The toggle is placed relative to the divider through AnchorConstraints(dividerRef,
          // 17), and it is rebuilt only when dividerRef is reported changed.
          toggleConstraints = AnchorConstraints(dividerRef, 17)
          composerImpl.i0(toggleConstraints)
        }
        val toggleConstrain = toggleConstraints as (Any?) -> Unit
        composerImpl.u()
        val toggleConstrained = g1.m_2.c(toggleModifier, toggleRef, toggleConstrain)
        val togglePolicy = D.z0_2.b(Arrangement.Center, centerVertically, composerImpl, 54)
        val toggleHash = composerImpl.compoundKeyHash
        val toggleLocals = composerImpl.A()
        val toggleMaterialized = composerImpl.materialize(toggleConstrained)
        val toggleFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
        composerImpl.c0()
        if (composerImpl.D()) {
          composerImpl.m(toggleFactory)
        } else {
          composerImpl.l0()
        }
        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(togglePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(toggleLocals, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
        val toggleHashSetter = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
        if (composerImpl.D() || composerImpl.N() != toggleHash) {
          ComposeOutlines.updateKeyHash(toggleHash, composerImpl, toggleHash, toggleHashSetter)
        }
        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(toggleMaterialized, androidx.compose.ui.node.ComposeUiNode.SetModifier)
        // railType 1 picks R.string.value_bus and any other value picks R.string.value_station,
        // each formatted with the stop count. For example, 5 stops with railType 1 format
        // value_bus with 5.
        val countLabel = UiHelpers.formatString(
          if (line.railType == 1) R.string.value_bus else R.string.value_station,
          arrayOf<Any?>(stopList.size),
          composerImpl,
        )
        val countSize = 13.sp
        val countWeight = UiHelpers.secondaryWeight()
        val countColor = com.bumptech.glide.c_2.C()
        val countStyle = O0.M_2(countColor, countSize, countWeight, 0L, null, 0, 0L, null, 16777208)
        l3_2.b(
          countLabel, null, 0L, 0L, null, null, null, 0L, null, androidx.compose.ui.text.style.TextAlign.Center, 0L, 2, false, 1, 0, null, countStyle,
          composerImpl, 0, 3120, 54782,
        )
        D.d_2.b(composerImpl, modifier.width(spacing.dp))
        b1.y_2.q(
          x0.c_2.M(R.drawable.ic_expansion, composerImpl, 0), null, null, null, null, 0.0f, null,
          composerImpl, 48, 124,
        )
        D.d_2.b(composerImpl, modifier.width(spacing.dp))
        composerImpl.t()
      }
      composerImpl.u()

      // Expandable stop list
      composerImpl.Y(-721564288)
      if (!stopCollection.isEmpty()) {
        val stopsLayer = g0.a_2.e(modifier, -1.0f)
        composerImpl.Y(-721560113)
        val stopsChanged = composerImpl.g(toggleRef) or composerImpl.g(fareRef)
        var stopsConstraints = composerImpl.N()
        if (stopsChanged || stopsConstraints === empty) {
          // The stop list is placed by PlacementConstraints(toggleRef, fareRef, 3), so it depends
          // on both the toggle and the fare box references.
          stopsConstraints = PlacementConstraints(toggleRef, fareRef, 3)
          composerImpl.i0(stopsConstraints)
        }
        val stopsConstrain = stopsConstraints as (Any?) -> Unit
        composerImpl.u()
        val stopsModifier = g1.m_2.c(stopsLayer, stopsRef, stopsConstrain)
        val stopsPolicy = D.t_2.e(androidx.compose.ui.Alignment.TopStart, false)
        val stopsHash = composerImpl.compoundKeyHash
        val stopsLocals = composerImpl.A()
        val stopsMaterialized = composerImpl.materialize(stopsModifier)
        val stopsFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
        composerImpl.c0()
        if (composerImpl.D()) {
          composerImpl.m(stopsFactory)
        } else {
          composerImpl.l0()
        }
        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(stopsPolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(stopsLocals, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
        val stopsHashSetter = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
        if (composerImpl.D() || composerImpl.N() != stopsHash) {
          ComposeOutlines.updateKeyHash(stopsHash, composerImpl, stopsHash, stopsHashSetter)
        }
        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(stopsMaterialized, androidx.compose.ui.node.ComposeUiNode.SetModifier)
        // Top and bottom padding are Dimens.padding() while expandedState is true and 0 while it
        // is false.
        val listPadding = modifier.fillMaxWidth().padding(top = (if (isExpanded.getValue() as Boolean) Dimens.padding() else 0f).dp, bottom = (if (isExpanded.getValue() as Boolean) Dimens.padding() else 0f).dp)
        // The current expanded value, the padding, a 200 ms fadeIn and a default fadeOut are
        // passed to androidx.compose.animation.a_2.b. Its content is StopListContent over stopList
        // with 8.
        androidx.compose.animation.a_2.b(
          isExpanded.getValue() as Boolean,
          listPadding,
          fadeIn(tween(200)),
          fadeOut(),
          null,
          androidx.compose.runtime.internal.composableLambda(composerImpl, -1930726268, true, StopListContent(stopList, 8)),
          composerImpl,
          200064,
          16,
        )
        composerImpl.t()
      }
      composerImpl.u()

      // Arrival column
      val arrivalWidth = if (stopList.isEmpty()) 0f else Dimens.padding()
      val arrivalMin = modifier.defaultMinSize(minWidth = arrivalWidth.dp)
      composerImpl.Y(-721497534)
      // StopsConstraints is rebuilt when parentComposer reports a change in iconRef, stopList,
      // dividerRef or stopsRef.
      val arrivalChanged = parentComposer.g(iconRef) or parentComposer.i(stopList) or parentComposer.g(dividerRef)
      val arrivalAllChanged = parentComposer.g(stopsRef) or arrivalChanged
      var arrivalConstraints = composerImpl.N()
      if (arrivalAllChanged || arrivalConstraints === empty) {
        arrivalConstraints = StopsConstraints(iconRef, stopList, dividerRef, stopsRef)
        composerImpl.i0(arrivalConstraints)
      }
      val arrivalConstrain = arrivalConstraints as (Any?) -> Unit
      composerImpl.u()
      val arrivalModifier = g1.m_2.c(arrivalMin, arrivalRef, arrivalConstrain)
      val arrivalPolicy = D.A_2.a(topArrangement, startAlign, composerImpl, 0)
      val arrivalHash = composerImpl.compoundKeyHash
      val arrivalLocals = composerImpl.A()
      val arrivalMaterialized = composerImpl.materialize(arrivalModifier)
      val arrivalFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
      composerImpl.c0()
      if (composerImpl.D()) {
        composerImpl.m(arrivalFactory)
      } else {
        composerImpl.l0()
      }
      androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(arrivalPolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
      androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(arrivalLocals, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
      val arrivalHashSetter = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
      if (composerImpl.D() || composerImpl.N() != arrivalHash) {
        ComposeOutlines.updateKeyHash(arrivalHash, composerImpl, arrivalHash, arrivalHashSetter)
      }
      androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(arrivalMaterialized, androidx.compose.ui.node.ComposeUiNode.SetModifier)
      composerImpl.Y(2022228332)
      // The arrival label uses lineKind and lastStation, while the departure label uses kind and
      // platformStation. Both accept only the values 1, 2 and 3, and a bottom spacer of
      // Dimens.padding() follows the arrival label.
      if ((lineKind == 3 || lineKind == 1 || lineKind == 2) &&
        arrivalStation != null && arrivalStation.platformName != null
      ) {
        RouteCellParts.platformLabel(
          54,
          composerImpl,
          UiHelpers.formatString(
            R.string.value_home_number,
            arrayOf<Any?>(arrivalStation.platformName.toString()),
            composerImpl,
          ),
          false,
        )
        D.d_2.b(
          composerImpl,
          modifier.padding(bottom = (Dimens.padding()).dp),
        )
      }
      composerImpl.u()
      composerImpl.t()
      composerImpl.u()
    }

    // Fare box, hidden for walking sections
    val fareAlpha = b1.n_2.w(
      modifier.width(60f.dp).fillMaxHeight(),
      if (type != 2) 1.0f else 0.0f,
    )
    composerImpl.Y(-721456982)
    // FareConstraints depends only on showMenu and menuRef, so it is rebuilt when the menu row
    // appears or disappears.
    val fareChanged = composerImpl.h(showMenu) or composerImpl.g(menuRef)
    var fareConstraints = composerImpl.N()
    if (fareChanged || fareConstraints === empty) {
      fareConstraints = FareConstraints(showMenu, menuRef)
      composerImpl.i0(fareConstraints)
    }
    val fareConstrain = fareConstraints as (Any?) -> Unit
    composerImpl.u()
    val fareModifier = g1.m_2.c(fareAlpha, fareRef, fareConstrain)
    val farePolicy = D.t_2.e(androidx.compose.ui.Alignment.Center, false)
    val fareHash = composerImpl.compoundKeyHash
    val fareLocals = composerImpl.A()
    val fareMaterialized = composerImpl.materialize(fareModifier)
    val fareFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
    composerImpl.c0()
    if (composerImpl.D()) {
      composerImpl.m(fareFactory)
    } else {
      composerImpl.l0()
    }
    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(farePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(fareLocals, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
    val fareHashSetter = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
    if (composerImpl.D() || composerImpl.N() != fareHash) {
      ComposeOutlines.updateKeyHash(fareHash, composerImpl, fareHash, fareHashSetter)
    }
    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(fareMaterialized, androidx.compose.ui.node.ComposeUiNode.SetModifier)
    // && binds tighter than ||, so the unpriced label is used when fare is null outside IC mode,
    // or when fareIc is null in IC mode. For example, icMode true with fare null but fareIc set
    // takes the priced branch.
    if (line.fare == null && !icMode || line.fareIc == null && icMode) {
      composerImpl.Y(-1734097619)
      // The flags come from changedFlags shifted right by 18, masked with 0x380 and combined with
      // 6. For example, changedFlags 0x2000000 gives 0x80, then 0x80 or 6 = 0x86.
      RouteIcons.fareLabel(changedFlags shr 18 and 0x380 or 6, 2, composerImpl, null, null, fareIcNote)
      composerImpl.u()
    } else {
      composerImpl.Y(-1733956352)
      // The priced label is farePrefix followed by R.string.price_yen formatted with
      // util.formatFare(fareText).
      val fareLabel = farePrefix +
        UiHelpers.formatString(R.string.price_yen, arrayOf<Any?>(util.formatFare(fareText)), composerImpl)
      RouteIcons.fareLabel(
        432, 0, composerImpl, modifier.fillMaxHeight(), fareLabel, null,
      )
      composerImpl.u()
    }
    composerImpl.t()
    composerImpl.u()
    // This compares layoutScope.b with the value captured before any child was emitted; only a
    // difference passes onUpdate to U.L_2.i.
    if (layoutScope.b != helpersHash) {
      U.L_2.i(onUpdate, composerImpl)
    }
  }
}
