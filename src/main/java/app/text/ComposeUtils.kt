@file:Suppress("ILLEGAL_RESTRICTED_SUSPENDING_FUNCTION_CALL")

package app.text

import U.*
import O8.a

import A.O0_2
import A.i0_2
import D.C_2
import D.D0_2
import D.z0_2
import D0.e0_2
import D0.e_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.ViewConfiguration
import L.v0_2
import O0.L_2
import O0.M_2
import Q.D2_2
import Q.K0_2
import Q.l3_2
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.text.input.TextFieldValue
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.Window
import androidx.annotation.DimenRes
import androidx.compose.ui.platform.LocalContext
import androidx.core.view.j0_2
import androidx.recyclerview.widget.T_2
import app.compose.theme.s_2
import app.compose.theme.v_2
import app.compose.theme.y_2
import callback.ListCallback
import clickable.ClickModifierFactory
import clickable.DebouncedClickModifierFactory
import com.altezo.android.R
import dialog.DialogBody
import java.lang.reflect.InvocationTargetException
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import java.util.Collections
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.isActive
import layout.TitleLayout
import loading.ProgressIndicator
import n0.t_2
import org.json.JSONException
import org.json.JSONObject
import androidx.navigation.NavGraphBuilder
import reorder.DragLayerBlock
import app.ui.picker.SelectorOptions
import settings.SettingsTitle
import theme.AppColors
import transitions.ScreenTransitions
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.platform.NoInspectorInfo
import androidx.compose.foundation.shape.RoundedCornerShape
import io.github.taltevio.composecalendar.header.MonthState
import androidx.navigation.NavController
import androidx.navigation.NavBackStackEntry
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.unit.Density
import ads.fivead.AdErrorCode
import androidx.compose.ui.materialize
import androidx.compose.animation.core.spring
import androidx.compose.ui.unit.IntOffset
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmapConfig
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import androidx.compose.runtime.internal.composableLambda

abstract class ComposeUtils {
	/**
	 * Called with the loaded result.
	 */
	abstract fun onResult(result: T3.i_2)

	/**
	 * Called when loading failed.
	 */
	abstract fun onFailure(error: Throwable)
	
	companion object {
		@JvmField
		var sharedValue: ImageVector? = null

		/**
		 * Converts a [dimensionResId] to dp by dividing its pixel size by the current density.
		 */
		@JvmStatic
		fun toDp(composer: Composer, @DimenRes dimensionResId: Int): Float {
			// The composer is assumed to be the implementation class; any other composer fails
			// with a ClassCastException.
			val composerImpl = composer
			val context = composerImpl.l(LocalContext)
			val density = composerImpl.l(LocalDensity)
			// Example: a 24 px dimension at density 3 gives 8 dp.
			return context.resources.getDimension(dimensionResId) / density.b()
		}
		
		/** The dimension [dimensionResId] in dp, read in composition (the plain Compose callers' form of [toDp]). */
		@androidx.compose.runtime.Composable
		@JvmStatic
		fun toDp(@DimenRes dimensionResId: Int): androidx.compose.ui.unit.Dp =
			androidx.compose.ui.unit.Dp(toDp(androidx.compose.runtime.currentComposer, dimensionResId))

		/** The same as [toDp] (the bus timetable's name for it). */
		@androidx.compose.runtime.Composable
		@JvmStatic
		fun dimen(@DimenRes dimensionResId: Int): androidx.compose.ui.unit.Dp = toDp(dimensionResId)

		/** A dialog over the screen that [onDismissRequest] closes (back or a tap outside), showing [content]. */
		@androidx.compose.runtime.Composable
		@JvmStatic
		fun CommonDialog(onDismissRequest: () -> Unit, content: @androidx.compose.runtime.Composable () -> Unit) =
			androidx.compose.ui.window.Dialog(onDismissRequest = onDismissRequest, content = content)

		/** The same as [CommonDialog] (the bus timetable's name for it). */
		@androidx.compose.runtime.Composable
		@JvmStatic
		fun ModalDialog(onDismissRequest: () -> Unit, content: @androidx.compose.runtime.Composable () -> Unit) =
			CommonDialog(onDismissRequest, content)

		/**
		 * Runs [block] repeatedly while the coroutine is active, waiting in the pointer scope after each run.
		 *
		 * A [CancellationException] is rethrown only when the coroutine itself is no longer active.
		 */
		@JvmStatic
		suspend fun retryWhileActive(scope: PointerInputScope, block: suspend (PointerInputScope) -> Unit) {
			val context = coroutineContext
			// The loop ends only when the calling coroutine is cancelled; a cancellation of block
			// alone while the coroutine is active is swallowed and the loop goes on.
			while (context.isActive) {
				try {
					block(scope)
					scope.H0(i0_2(2, null))
				} catch (e: CancellationException) {
					// Only a cancellation of the caller itself propagates; others are treated like
					// a normal end of the block.
					if (!context.isActive) throw e
					scope.H0(i0_2(2, null))
				}
			}
		}
		
		/**
		 * Returns [lastConfig] or the shared cached configuration when they match the given values;
		 * otherwise creates a new configuration and stores it as the shared one.
		 */
		@JvmStatic
		fun getCachedConfig(
		  lastConfig: O.b_2?,
		  direction: s_2,
		  style: M_2,
		  density: Density,
		  resolver: FontFamily.Resolver
		): O.b_2 {
			// The last config is reused only when direction and resolver are the same instances,
			// the style is equal and the density value matches; font scale is not compared.
			if (lastConfig != null && direction === lastConfig.a && style == lastConfig.b && density.b() == lastConfig.c.a && resolver === lastConfig.d) {
				return lastConfig
			}
			val cached = O.b_2.h
			// The shared config is checked second, so callers with different inputs overwrite it
			// in turn and each miss creates a new one.
			if (cached != null && direction === cached.a && style == cached.b && density.b() == cached.c.a && resolver === cached.d) {
				return cached
			}
			val resolvedStyle = androidx.compose.ui.text.resolveDefaults(style, direction)
			val densityValue = density.b()
			val fontScale = density.c0()
			val size = b1.e_2(densityValue, fontScale)
			val config = O.b_2(direction, resolvedStyle, size, resolver)
			// The new config replaces the shared one; nothing guards this write against concurrent
			// callers.
			O.b_2.h = config
			return config
		}
		
		/**
		 * Returns the selected text from the given text object.
		 *
		 * @param selection The selection object containing the text and the selection range.
		 * @return The selected text.
		 */
		@JvmStatic
		fun getSelectedText(selection: TextFieldValue): AnnotatedString =
		  selection.a_4.subSequence(L_2.e(selection.b), L_2.d(selection.b))
		
		/**
		 * Returns up to [count] characters following the selection.
		 *
		 * @param selection The selection object containing the text and the selection range.
		 * @param count The number of characters to include in the result.
		 * @return The text after the selection.
		 */
		@JvmStatic
		fun getTextAfter(
		  selection: TextFieldValue,
		  count: Int
		): AnnotatedString = selection.a_4.subSequence(
		  L_2.d(
		    selection.b
		  ),
		  minOf(
		    L_2.d(
		      selection.b
		    ) + count,
		    selection.a_4.a.length
		  )
		)
		
		/**
		 * Returns up to [count] characters preceding the selection.
		 *
		 * @param selection The selection object containing the text and the selection range.
		 * @param count The number of characters to include in the result.
		 * @return The text before the selection.
		 */
		@JvmStatic
		fun getTextBefore(selection: TextFieldValue, count: Int): AnnotatedString =
		  selection.a_4.subSequence(
		    maxOf(
		      L_2.e(
		        selection.b
		      ) - count, 0
		    ), L_2.e(
		    selection.b
		  )
		  )
		
		/**
		 * Returns the value of a bit field at the specified index.
		 *
		 * This function shifts the bits of the input value to the right by the specified index and then
		 * takes only the last 5 bits using the bitwise AND operation with 0x1F.
		 *
		 * @param value The input value.
		 * @param by The index at which to extract the bit field.
		 * @return The extracted bit field.
		 */
		@JvmStatic
		fun getBitField(value: Int, by: Int): Int = value shr by and 0x1F
		
		/**
		 * Returns the shared flag held by [e_2].
		 */
		@JvmStatic
		fun isEnabled(): Boolean {
			return e_2.d
		}
		
		/**
		 * Adds a composed click handler that calls [onClick] to this modifier.
		 */
		@JvmStatic
		fun androidx.compose.ui.Modifier.clickable(onClick: () -> Unit): androidx.compose.ui.Modifier {
			return g0.a_2.b(this, NoInspectorInfo, ClickModifierFactory(onClick, 0))
		}
		
		/**
		 * Throws an [IllegalArgumentException] naming [name] when [value] is null.
		 */
		@JvmStatic
		fun requireNotNull(value: Any?, name: String) {
			if (value == null) {
				throw IllegalArgumentException("$name can not be null")
			}
		}
		
		/**
		 * Delivers the loaded list to the [callback].
		 */
		@JvmStatic
		fun deliverResult(callback: ListCallback, result: Any) {
			callback.onSuccess(result as List<*>)
		}
		
		/**
		 * Loads the class named [name] and creates an instance of it, then reports that the
		 * instance is not a GlideModule.
		 */
		@JvmStatic
		fun instantiateGlideModule(name: String) {
			// A missing class is reported as an IllegalArgumentException with the cause attached.
			val clazz: Class<*> = try {
				Class.forName(name)
			} catch (e: ClassNotFoundException) {
				throw IllegalArgumentException("Unable to find GlideModule implementation", e)
			}
			
			val module: Any =
			  try {
				  clazz.getDeclaredConstructor().newInstance()
			  } catch (e: InstantiationException) {
				  // throwGlideModuleError always throws, so the following NullPointerException is
				  // never reached; it only lets the try expression type-check.
				  throwGlideModuleError(clazz, e)
				  throw NullPointerException()
			  } catch (e: IllegalAccessException) {
				  throwGlideModuleError(clazz, e)
				  throw NullPointerException()
			  } catch (e: NoSuchMethodException) {
				  throwGlideModuleError(clazz, e)
				  throw NullPointerException()
			  } catch (e: InvocationTargetException) {
				  throwGlideModuleError(clazz, e)
				  throw NullPointerException()
			  }
			
			// Every path ends in a throw; even a successful instance ends with this
			// RuntimeException.
			throw RuntimeException("Expected instanceof GlideModule, but found: $module")
		}
		
		/**
		 * Adds a composed click handler with a 500 ms debounce to [modifier].
		 *
		 * @param defaults Bit 2 set means [enabled] takes its default value of true.
		 */
		@JvmStatic
		fun debouncedClickable(defaults: Int, modifier: androidx.compose.ui.Modifier, onClick: () -> Unit, enabled: Boolean): androidx.compose.ui.Modifier {
			// Bit 2 of defaults overrides enabled with true; 3 passed by callers sets it, so
			// enabled is ignored there.
			val isEnabled = if (defaults and 2 != 0) true else enabled
			return g0.a_2.b(modifier, NoInspectorInfo, DebouncedClickModifierFactory(500L, onClick, isEnabled))
		}
		
		/**
		 * Remembers a calendar state; months flagged in [defaults] default to the current month
		 * and to 10,000 months before and after it.
		 */
		@JvmStatic
		fun rememberCalendarState(
		  initialMonth: YearMonth?,
		  minMonth: YearMonth?,
		  maxMonth: YearMonth?,
		  composer: Composer,
		  defaults: Int
		): M8.c_2 {
			val composerImpl = composer
			composerImpl.Z(-560296735)
			var month = initialMonth
			// Each bit of defaults replaces the argument with its default: bit 1 the current
			// month, bit 2 the minimum, bit 4 the maximum.
			if (defaults and 1 != 0) {
				month = YearMonth.now()
			}
			var startMonth = minMonth
			if (defaults and 2 != 0) {
				// The minimum and maximum defaults depend on the month, so bit 1 must be applied
				// first; a null month with bit 2 or 4 set throws.
				startMonth = month!!.minusMonths(10000L)
			}
			var endMonth = maxMonth
			if (defaults and 4 != 0) {
				endMonth = month!!.plusMonths(10000L)
			}
			val monthState = v_2.H(arrayOf<Any>(), b1.r.t(O0_2(O8.a_2.f, 13), T0.e_2(O8.e_2.c, 4)), null,
			  A.l(month, 8, startMonth, endMonth), composerImpl, 72, 4) as MonthState
			composerImpl.Z(-492369756)
			// The calendar state is created once and then kept across recompositions; later
			// changes of the months do not replace it.
			var state = composerImpl.N()
			if (state === Composer.Empty) {
				state = M8.c_2(monthState)
				composerImpl.i0(state)
			}
			composerImpl.r(false)
			val calendarState = state as M8.c_2
			composerImpl.r(false)
			return calendarState
		}
		
		/**
		 * Sets whether the window content fits the system windows; below API 30 this toggles the
		 * layout flags of the decor view.
		 */
		@JvmStatic
		fun setDecorFits(window: Window, decorFits: Boolean) {
			// From API 30 the platform window call is used; older versions toggle the layout flags
			// directly.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
				j0_2.a(window, decorFits)
			} else {
				val decorView = window.decorView
				val systemUiVisibility = decorView.systemUiVisibility
				// Fitting clears the flags 0x700 and not fitting sets them; other visibility bits
				// are kept.
				decorView.systemUiVisibility = if (decorFits) systemUiVisibility and 0x700.inv() else systemUiVisibility or 0x700
			}
		}
		
		/**
		 * Adds a screen for [route] using the primary transitions.
		 */
		@JvmStatic
		fun NavGraphBuilder.primaryScreen(route: String, arguments: List<*>, content: ComposableLambda) {
			b1.l.z(this, route, arguments, ScreenTransitions.primaryEnter, ScreenTransitions.primaryExit, content, 148)
		}
		
		/**
		 * Adds a screen for [route] using the secondary transitions.
		 */
		@JvmStatic
		fun NavGraphBuilder.secondaryScreen(route: String, arguments: List<*>, content: ComposableLambda) {
			b1.l.z(this, route, arguments, ScreenTransitions.secondaryEnter, ScreenTransitions.secondaryExit, content, 148)
		}
		
		/**
		 * Adds a screen for [route] without arguments using the secondary transitions.
		 */
		@JvmStatic
		fun secondaryScreenWithoutArguments(builder: NavGraphBuilder, route: String, content: ComposableLambda) {
			builder.secondaryScreen(route, emptyList<Any>(), content)
		}
		
		@JvmStatic
		fun throwGlideModuleError(clazz: Class<*>, e: ReflectiveOperationException) {
			throw RuntimeException("Unable to instantiate GlideModule implementation for $clazz", e)
		}
		
		/**
		 * Shows the progress indicator in the app's progress color.
		 */
		@JvmStatic
		fun LoadingScreen(composer: Composer, changed: Int) {
			val composerImpl = composer
			composerImpl.a0(448400189)
			// Changed 0 with a skippable composer skips drawing; the restart lambda below passes
			// changed or 1 to force recomposition.
			if (changed == 0 && composerImpl.E()) {
				composerImpl.R()
			} else {
				ProgressIndicator.instance.Content(null, 1, AppColors.progressColor, composerImpl, 3504)
			}
			val scope = composerImpl.v()
			if (scope != null) {
				scope.d = { nextComposer: Composer, _: Int -> LoadingScreen(nextComposer, changed or 1) }
			}
		}
		
		/**
		 * Shows a dialog that calls [dismiss] when dismissed and shows [content] inside it.
		 */
		@JvmStatic
		fun DismissableDialog(dismiss: () -> Unit, content: ComposableLambda, composer: Composer, changed: Int) {
			val composerImpl = composer
			composerImpl.a0(1236989333)
			// Each parameter has a 3-bit slot in dirty; 4 means changed and 2 unchanged, checked
			// only when the caller left the slot unknown.
			var dirty = if (changed and 6 == 0) (if (composerImpl.i(dismiss)) 4 else 2) or changed else changed
			if (changed and 0x30 == 0) {
				dirty = dirty or (if (composerImpl.i(content)) 32 else 16)
			}
			// When both parameters are unchanged and the composer can skip, the dialog is not
			// recomposed.
			if (dirty and 0x13 == 18 && composerImpl.E()) {
				composerImpl.R()
			} else {
				val width = g1.a_2.I(composerImpl)
				b1.i_2.i(dismiss, DialogProperties(usePlatformDefaultWidth = false), composableLambda(composerImpl, -417183458, true, DialogBody(dismiss, width, content)), composerImpl,
				  (dirty and 0xe) or 0x1b0)
			}
			val scope = composerImpl.v()
			if (scope != null) {
				scope.d = { nextComposer: Composer, _: Int -> DismissableDialog(dismiss, content, nextComposer, changed or 1) }
			}
		}
		
		/**
		 * Shows a calendar column: the header content followed by the month pane.
		 */
		@JvmStatic
		fun CalendarPane(
		  calendarState: M8.c_2,
		  modifier: androidx.compose.ui.Modifier,
		  firstDayOfWeek: DayOfWeek,
		  date: LocalDate,
		  mirrorView: Boolean,
		  selectEffectEnabled: Boolean,
		  animatedOpacity: Boolean,
		  weekDay: Function4<Any?, Any?, Composer, Int, Unit>,
		  day: Function4<Any?, Any?, Composer, Int, Unit>,
		  dayIn: Function4<Any?, Any?, Composer, Int, Unit>,
		  dayOut: Function3<Any?, Composer, Int, Unit>,
		  composer: Composer,
		  changed: Int,
		  changed1: Int,
		) {
			val composerImpl = composer
			composerImpl.a0(1030375961)
			// The dirty bits for date are never set, so a change of date alone does not stop the
			// pane from being skipped.
			var dirty = if (changed and 0xe == 0) (if (composerImpl.g(calendarState)) 4 else 2) or changed else changed
			if (changed and 0x70 == 0) {
				dirty = dirty or (if (composerImpl.g(modifier)) 32 else 16)
			}
			if (changed and 0x380 == 0) {
				dirty = dirty or (if (composerImpl.g(firstDayOfWeek)) 256 else 128)
			}
			if (changed and 0xe000 == 0) {
				dirty = dirty or (if (composerImpl.h(mirrorView)) 16384 else 8192)
			}
			if (changed and 0x70000 == 0) {
				dirty = dirty or (if (composerImpl.h(selectEffectEnabled)) 131072 else 65536)
			}
			if (changed and 0x380000 == 0) {
				dirty = dirty or (if (composerImpl.h(animatedOpacity)) 1048576 else 524288)
			}
			if (changed and 0x1c00000 == 0) {
				dirty = dirty or (if (composerImpl.g(weekDay)) 8388608 else 4194304)
			}
			if (changed and 0xe000000 == 0) {
				dirty = dirty or (if (composerImpl.g(day)) 67108864 else 33554432)
			}
			if (changed and 0x70000000 == 0) {
				dirty = dirty or (if (composerImpl.g(dayIn)) 536870912 else 268435456)
			}
			val dirty1 = if (changed1 and 0xe == 0) changed1 or (if (composerImpl.g(dayOut)) 4 else 2) else changed1
			composerImpl.T()
			// Bit 1 of changed marks a forced recomposition; when the composer does not skip
			// defaults they are skipped here.
			if (changed and 1 != 0 && !composerImpl.C()) {
				composerImpl.R()
			}
			composerImpl.s()
			composerImpl.Z(-492369756)
			var rememberedMonth = composerImpl.N()
			val empty = Composer.Empty
			if (rememberedMonth === empty) {
				// The month is read once and remembered; later changes of calendarState do not
				// update currentMonth.
				rememberedMonth = calendarState.a.a()
				composerImpl.i0(rememberedMonth)
			}
			composerImpl.r(false)
			val currentMonth = rememberedMonth as YearMonth
			composerImpl.Z(1157296644)
			val weekChanged = composerImpl.g(firstDayOfWeek)
			var rememberedDays = composerImpl.N()
			// The rotated week is rebuilt whenever firstDayOfWeek changes.
			if (weekChanged || rememberedDays === empty) {
				// Rotate the week so that it starts at firstDayOfWeek
				val weeks = DayOfWeek.values()
				// Example: firstDayOfWeek SUNDAY has ordinal 6, so count is 1 and the week is
				// SUNDAY followed by MONDAY to SATURDAY.
				val count = 7 - firstDayOfWeek.ordinal
				rememberedDays = weeks.takeLast(count) + weeks.dropLast(count)
				composerImpl.i0(rememberedDays)
			}
			composerImpl.r(false)
			val daysOfWeek = rememberedDays as List<*>
			val shiftedDirty = dirty shr 3
			composerImpl.Z(-483455358)
			val measurePolicy = D.A_2.a(Arrangement.Top, Alignment.Start, composerImpl, 0)
			composerImpl.Z(-1323940314)
			val density = composerImpl.l(LocalDensity)
			val layoutDirection = composerImpl.l(LocalLayoutDirection)
			val viewConfiguration = composerImpl.l(LocalViewConfiguration)
			val factory = F0.k_2.b
			val skippableContent = e0_2.j(modifier)
			composerImpl.c0()
			// A new layout node is created when inserting; otherwise the existing node is reused.
			if (composerImpl.O) {
				composerImpl.m(factory)
			} else {
				composerImpl.l0()
			}
			composerImpl.x = false
			U.e_2.J(composerImpl, measurePolicy, F0.k_2.g)
			U.e_2.J(composerImpl, density, F0.k_2.e)
			U.e_2.J(composerImpl, layoutDirection, F0.k_2.h)
			U.e_2.J(composerImpl, viewConfiguration, F0.k_2.i)
			composerImpl.q()
			v0_2.r(0, skippableContent, SkippableUpdater(composerImpl), composerImpl, 2058660585)
			composerImpl.Z(-1163856341)
			day.invoke(C_2.a, calendarState.a, composerImpl, (dirty shr 18 and 0x380) or 6)
			// The two panes get differently arranged dirty bits because their parameter order
			// differs.
			if (selectEffectEnabled) {
				composerImpl.Z(2008860213)
				val leftDirty = dirty shl 3
				P8.f_2.b(currentMonth, mirrorView, calendarState.a, daysOfWeek, date, null, animatedOpacity, weekDay, dayIn, dayOut, composerImpl,
				  (dirty shr 9 and 0x70) or 0x48008 or (0x1c00000 and leftDirty) or (leftDirty and 0xe000000) or (dirty and 0x70000000),
				  dirty1 and 0xe)
				composerImpl.r(false)
			} else {
				composerImpl.Z(2008860664)
				val fillWidth = androidx.compose.foundation.layout.c_2.c(androidx.compose.ui.Modifier, 1.0F)
				P8.f_2.a(mirrorView, calendarState.a.a(), daysOfWeek, date, fillWidth, animatedOpacity, weekDay, dayIn, dayOut, composerImpl,
				  (dirty and 0x1c00000) or ((dirty shr 12 and 0xe) or 0x39200 or (0x380000 and dirty)) or (0xe000000 and shiftedDirty)
				    or (dirty1 shl 27 and 0x70000000))
				composerImpl.r(false)
			}
			v0_2.s(composerImpl, false, false, true, false)
			composerImpl.r(false)
			val scope = composerImpl.v()
			if (scope != null) {
				scope.d = { nextComposer: Composer, _: Int ->
					CalendarPane(calendarState, modifier, firstDayOfWeek, date, mirrorView, selectEffectEnabled, animatedOpacity, weekDay, day, dayIn,
					  dayOut, nextComposer, changed or 1, changed1)
				}
			}
		}
		
		/**
		 * Shows a list row with rounded corners for the first and last item, an optional move icon
		 * and a divider below every row except the last one.
		 *
		 * @param index The position of the row; the first row gets rounded top corners.
		 * @param isDragging Whether the row is being dragged; raises the row above the others.
		 * @param isLast Whether this is the last row; it gets rounded bottom corners and no divider.
		 * @param dividerColor The color of the divider.
		 * @param hideHandle Hides the move icon when true.
		 * @param content The content of the row.
		 */
		@JvmStatic
		fun ReorderableItemCard(
		  index: Int,
		  isDragging: Boolean,
		  isLast: Boolean,
		  dividerColor: Long,
		  hideHandle: Boolean,
		  content: ComposableLambda,
		  composer: Composer,
		  changed: Int,
		) {
			val composerImpl = composer
			composerImpl.a0(-941790730)
			var dirty = if (changed and 6 == 0) (if (composerImpl.e(index)) 4 else 2) or changed else changed
			if (changed and 0x30 == 0) {
				dirty = dirty or (if (composerImpl.h(isDragging)) 32 else 16)
			}
			if (changed and 0x180 == 0) {
				dirty = dirty or (if (composerImpl.h(isLast)) 256 else 128)
			}
			if (changed and 0xc00 == 0) {
				dirty = dirty or (if (composerImpl.f(dividerColor)) 2048 else 1024)
			}
			if (changed and 0x6000 == 0) {
				dirty = dirty or (if (composerImpl.h(hideHandle)) 16384 else 8192)
			}
			if (changed and 0x30000 == 0) {
				dirty = dirty or (if (composerImpl.i(content)) 131072 else 65536)
			}
			// All six parameters unchanged and a skippable composer skip the row.
			if (dirty and 0x12493 == 74898 && composerImpl.E()) {
				composerImpl.R()
			} else {
				val shape: CornerBasedShape
				// A single row is rounded on all corners; first rows on top only, last rows on the
				// bottom only.
				if (isLast && index == 0) {
					shape = RoundedCornerShape(8.dp)
				} else if (isLast) {
					val radius = 8f
					shape = K.g_2.c(0.0F, 0.0F, radius, radius, 3)
				} else if (index == 0) {
					val radius = 8f
					shape = K.g_2.c(radius, radius, 0.0F, 0.0F, 12)
				} else {
					shape = RoundedCornerShape(0.dp)
				}
				val base = androidx.compose.ui.Modifier
				composerImpl.Y(2072442801)
				// The layer block is rebuilt only when isDragging changed.
				val draggingChanged = dirty and 0x70 == 32
				var rememberedBlock = composerImpl.N()
				if (draggingChanged || rememberedBlock === Composer.Empty) {
					rememberedBlock = DragLayerBlock(isDragging, 1)
					composerImpl.i0(rememberedBlock)
				}
				val layerBlock = rememberedBlock as Function1<Any?, Unit>
				composerImpl.r(false)
				// A dragged row is drawn above the others; all rows are clipped to and filled in
				// their shape at full width.
				val cardModifier = androidx.compose.foundation.layout.c_2.c(b1.p_2.z(androidx.compose.foundation.a_2.b(g0.a_2.e(
				  androidx.compose.ui.graphics.a_2.a(base, layerBlock), if (isDragging) 1.0F else 0.0F), t_2.e, shape), shape), 1.0F)
				val columnPolicy = D.A_2.a(Arrangement.Top, Alignment.Start, composerImpl, 0)
				val columnHash = composerImpl.P
				val columnLocals = composerImpl.n()
				val columnModifier = composerImpl.materialize(cardModifier)
				val factory = F0.k_2.b
				composerImpl.c0()
				if (composerImpl.O) {
					composerImpl.m(factory)
				} else {
					composerImpl.l0()
				}
				val setMeasurePolicy = F0.k_2.g
				U.e_2.J(composerImpl, columnPolicy, setMeasurePolicy)
				val setLocals = F0.k_2.f
				U.e_2.J(composerImpl, columnLocals, setLocals)
				val setCompositeKeyHash = F0.k_2.j
				// The composite key hash is written only on insertion or when it differs from the
				// stored one.
				if (composerImpl.O || composerImpl.N() != columnHash) {
					t3.a_2.q(columnHash, composerImpl, columnHash, setCompositeKeyHash)
				}
				val setModifier = F0.k_2.d
				U.e_2.J(composerImpl, columnModifier, setModifier)
				val rowFill = androidx.compose.foundation.layout.c_2.c(base, 1.0F)
				val centerVertically = Alignment.CenterVertically
				val rowPolicy = z0_2.b(Arrangement.SpaceEvenly, centerVertically, composerImpl, 54)
				val rowHash = composerImpl.P
				val rowLocals = composerImpl.n()
				val rowModifier = composerImpl.materialize(rowFill)
				composerImpl.c0()
				if (composerImpl.O) {
					composerImpl.m(factory)
				} else {
					composerImpl.l0()
				}
				U.e_2.J(composerImpl, rowPolicy, setMeasurePolicy)
				U.e_2.J(composerImpl, rowLocals, setLocals)
				if (composerImpl.O || composerImpl.N() != rowHash) {
					t3.a_2.q(rowHash, composerImpl, rowHash, setCompositeKeyHash)
				}
				U.e_2.J(composerImpl, rowModifier, setModifier)
				val weighted = D0_2.a.a(base, 1.0F, true)
				val topStart = Alignment.TopStart
				val contentPolicy = D.t_2.e(topStart, false)
				val contentHash = composerImpl.P
				val contentLocals = composerImpl.n()
				val contentModifier = composerImpl.materialize(weighted)
				composerImpl.c0()
				if (composerImpl.O) {
					composerImpl.m(factory)
				} else {
					composerImpl.l0()
				}
				U.e_2.J(composerImpl, contentPolicy, setMeasurePolicy)
				U.e_2.J(composerImpl, contentLocals, setLocals)
				if (composerImpl.O || composerImpl.N() != contentHash) {
					t3.a_2.q(contentHash, composerImpl, contentHash, setCompositeKeyHash)
				}
				U.e_2.J(composerImpl, contentModifier, setModifier)
				// The content's own dirty bits sit in bits 15 to 17 of dirty and are moved down to
				// its first slot.
				content.invoke(composerImpl, dirty shr 15 and 0xe)
				composerImpl.r(true)
				composerImpl.Y(771549796)
				if (!hideHandle) {
					val handleArea = androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.c_2.k(base, 24), t_2.h, RectangleShape)
					val handlePolicy = D.t_2.e(topStart, false)
					val handleHash = composerImpl.P
					val handleLocals = composerImpl.n()
					val handleModifier = composerImpl.materialize(handleArea)
					composerImpl.c0()
					if (composerImpl.O) {
						composerImpl.m(factory)
					} else {
						composerImpl.l0()
					}
					U.e_2.J(composerImpl, handlePolicy, setMeasurePolicy)
					U.e_2.J(composerImpl, handleLocals, setLocals)
					if (composerImpl.O || composerImpl.N() != handleHash) {
						t3.a_2.q(handleHash, composerImpl, handleHash, setCompositeKeyHash)
					}
					U.e_2.J(composerImpl, handleModifier, setModifier)
					y_2.q(x0.c_2.M(R.drawable.ic_move, composerImpl, 0), null, null, null, null, 0.0F, null, composerImpl, 48, 124)
					composerImpl.r(true)
					D.d_2.b(composerImpl, androidx.compose.foundation.layout.c_2.n(base, 8))
				}
				composerImpl.r(false)
				composerImpl.r(true)
				composerImpl.Y(818279700)
				// The divider is omitted for the last row so the rounded bottom is not crossed.
				if (!isLast) {
					D2_2.a.a(androidx.compose.foundation.layout.c_2.c(base, 1.0F), 1, dividerColor, composerImpl, (dirty shr 3 and 0x380) or 0x36, 0)
				}
				composerImpl.r(false)
				composerImpl.r(true)
			}
			val scope = composerImpl.v()
			if (scope != null) {
				scope.d = { nextComposer: Composer, _: Int ->
					ReorderableItemCard(index, isDragging, isLast, dividerColor, hideHandle, content, nextComposer, changed or 1)
				}
			}
		}
		
		/**
		 * Shows [content] in a popup positioned from [handle] and [alignment].
		 */
		@JvmStatic
		fun AnchoredPopup(handle: P.k_2, alignment: Alignment, content: ComposableLambda, composer: Composer, changed: Int) {
			val composerImpl = composer
			composerImpl.a0(476043083)
			// Bit 8 of changed tells whether handle is compared by instance or by equality.
			var dirty = if (changed and 6 == 0) {
				(if (if (changed and 8 == 0) composerImpl.g(handle) else composerImpl.i(handle)) 4 else 2) or changed
			} else {
				changed
			}
			if (changed and 0x30 == 0) {
				dirty = dirty or (if (composerImpl.g(alignment)) 32 else 16)
			}
			if (changed and 0x180 == 0) {
				dirty = dirty or (if (composerImpl.i(content)) 256 else 128)
			}
			if (dirty and 0x93 == 146 && composerImpl.E()) {
				composerImpl.R()
			} else {
				// The position provider is rebuilt when alignment or handle changed.
				val invalid = (dirty and 0x70 == 32) or (dirty and 0xe == 4 || (dirty and 8 != 0 && composerImpl.g(handle)))
				var provider = composerImpl.N()
				if (invalid || provider === Composer.Empty) {
					provider = P.j_2(alignment, handle)
					composerImpl.i0(provider)
				}
				f1.k_2.a(provider as P.j_2, null, f1.y_2(false, true, true, 1, true, false), content, composerImpl,
				  (dirty shl 3 and 0x1c00) or 0x180, 2)
			}
			val scope = composerImpl.v()
			if (scope != null) {
				scope.d = { nextComposer: Composer, _: Int -> AnchoredPopup(handle, alignment, content, nextComposer, changed or 1) }
			}
		}
		
		/**
		 * Shows a debounced clickable reload icon with [text] below it.
		 */
		@JvmStatic
		fun ActionButton(text: String, onClick: () -> Unit, composer: Composer, changed: Int) {
			val composerImpl = composer
			composerImpl.a0(1441693515)
			// The icon resource is a constant, so its slot only records equality with itself.
			var dirty = if (changed and 6 == 0) (if (composerImpl.e(R.drawable.ic_reload_black)) 4 else 2) or changed else changed
			if (changed and 0x30 == 0) {
				dirty = dirty or (if (composerImpl.g(text)) 32 else 16)
			}
			if (changed and 0x180 == 0) {
				dirty = dirty or (if (composerImpl.g(null)) 256 else 128)
			}
			val dirty2 = if (changed and 0xc00 == 0) dirty or (if (composerImpl.i(onClick)) 2048 else 1024) else dirty
			if (dirty2 and 0x493 == 1170 && composerImpl.E()) {
				composerImpl.R()
			} else {
				val base = androidx.compose.ui.Modifier
				composerImpl.Y(-1421556775)
				val onClickChanged = dirty2 and 0x1c00 == 2048
				var rememberedHandler = composerImpl.N()
				// The click handler is remembered and rebuilt only when onClick changed.
				if (onClickChanged || rememberedHandler === Composer.Empty) {
					rememberedHandler = { onClick.invoke() }
					composerImpl.i0(rememberedHandler)
				}
				val clickHandler = rememberedHandler as () -> Unit
				composerImpl.r(false)
				// Defaults 3 forces enabled to true, so the false passed here has no effect.
				val clickableModifier = debouncedClickable(3, base, clickHandler, false)
				val centerHorizontally = Alignment.CenterHorizontally
				val columnPolicy = D.A_2.a(Arrangement.spacedBy(4.dp), centerHorizontally, composerImpl, 54)
				val columnHash = composerImpl.P
				val columnLocals = composerImpl.n()
				val columnModifier = composerImpl.materialize(clickableModifier)
				val factory = F0.k_2.b
				composerImpl.c0()
				if (composerImpl.O) {
					composerImpl.m(factory)
				} else {
					composerImpl.l0()
				}
				U.e_2.J(composerImpl, columnPolicy, F0.k_2.g)
				U.e_2.J(composerImpl, columnLocals, F0.k_2.f)
				val setCompositeKeyHash = F0.k_2.j
				if (composerImpl.O || composerImpl.N() != columnHash) {
					t3.a_2.q(columnHash, composerImpl, columnHash, setCompositeKeyHash)
				}
				U.e_2.J(composerImpl, columnModifier, F0.k_2.d)
				y_2.q(x0.c_2.M(R.drawable.ic_reload_black, composerImpl, dirty2 and 0xe), null, null, null, null, 0.0F, null, composerImpl, 48, 124)
				val fontSize = v_2.y(11)
				val fontWeight = FontWeight(400)
				val color = AppColors.reloadTextColor
				l3_2.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
				  M_2(color, fontSize, fontWeight, 0L, null, 0, 0L, null, 16777208), composerImpl, dirty2 shr 3 and 0xe, 0, 65534)
				composerImpl.r(true)
			}
			val scope = composerImpl.v()
			if (scope != null) {
				scope.d = { nextComposer: Composer, _: Int -> ActionButton(text, onClick, nextComposer, changed or 1) }
			}
		}
		
		/**
		 * Shows a settings row with a title, an optional subtitle, an arrow icon and an optional
		 * progress indicator below it.
		 *
		 * @param modifier Modifier to be applied to the settings item.
		 * @param title The title of the settings item.
		 * @param subtitle The subtitle of the settings item; not shown when null or empty.
		 * @param isLoading Shows the progress indicator when true.
		 * @param isTitleEmphasized Passed to the title content.
		 * @param onClick Callback function to be invoked when the settings item is clicked.
		 */
		@JvmStatic
		fun SettingsItem(
		  modifier: androidx.compose.ui.Modifier,
		  title: String,
		  subtitle: String?,
		  isLoading: Boolean,
		  isTitleEmphasized: Boolean,
		  onClick: () -> Unit,
		  composer: Composer,
		  changed: Int,
		) {
			val composerImpl = composer
			composerImpl.a0(-1388341121)
			var dirty = if (changed and 6 == 0) (if (composerImpl.g(modifier)) 4 else 2) or changed else changed
			if (changed and 0x30 == 0) {
				dirty = dirty or (if (composerImpl.g(title)) 32 else 16)
			}
			if (changed and 0x180 == 0) {
				dirty = dirty or (if (composerImpl.g(subtitle)) 256 else 128)
			}
			if (changed and 0xc00 == 0) {
				dirty = dirty or (if (composerImpl.h(isLoading)) 2048 else 1024)
			}
			if (changed and 0x6000 == 0) {
				dirty = dirty or (if (composerImpl.h(isTitleEmphasized)) 16384 else 8192)
			}
			if (changed and 0x30000 == 0) {
				dirty = dirty or (if (composerImpl.i(onClick)) 131072 else 65536)
			}
			if (dirty and 0x12493 == 74898 && composerImpl.E()) {
				composerImpl.R()
			} else {
				val background = androidx.compose.foundation.a_2.b(modifier, t_2.h, RectangleShape)
				composerImpl.Y(1665601905)
				val onClickChanged = dirty and 0x70000 == 131072
				var rememberedHandler = composerImpl.N()
				if (onClickChanged || rememberedHandler === Composer.Empty) {
					rememberedHandler = { onClick.invoke() }
					composerImpl.i0(rememberedHandler)
				}
				val clickHandler = rememberedHandler as () -> Unit
				composerImpl.r(false)
				val clickableModifier = debouncedClickable(3, background, clickHandler, false)
				val vertical = Arrangement.Top
				val start = Alignment.Start
				val outerPolicy = D.A_2.a(vertical, start, composerImpl, 0)
				val outerHash = composerImpl.P
				val outerLocals = composerImpl.n()
				val outerModifier = composerImpl.materialize(clickableModifier)
				val factory = F0.k_2.b
				composerImpl.c0()
				if (composerImpl.O) {
					composerImpl.m(factory)
				} else {
					composerImpl.l0()
				}
				val setMeasurePolicy = F0.k_2.g
				U.e_2.J(composerImpl, outerPolicy, setMeasurePolicy)
				val setLocals = F0.k_2.f
				U.e_2.J(composerImpl, outerLocals, setLocals)
				val setCompositeKeyHash = F0.k_2.j
				if (composerImpl.O || composerImpl.N() != outerHash) {
					t3.a_2.q(outerHash, composerImpl, outerHash, setCompositeKeyHash)
				}
				val setModifier = F0.k_2.d
				U.e_2.J(composerImpl, outerModifier, setModifier)
				val base = androidx.compose.ui.Modifier
				val padding = 12f
				val rowArea = t3.a_2.c(base, padding, composerImpl, base, 1.0F)
				val centerVertically = Alignment.CenterVertically
				val rowPolicy = z0_2.b(Arrangement.Start, centerVertically, composerImpl, 48)
				val rowHash = composerImpl.P
				val rowLocals = composerImpl.n()
				val rowModifier = composerImpl.materialize(rowArea)
				composerImpl.c0()
				if (composerImpl.O) {
					composerImpl.m(factory)
				} else {
					composerImpl.l0()
				}
				U.e_2.J(composerImpl, rowPolicy, setMeasurePolicy)
				U.e_2.J(composerImpl, rowLocals, setLocals)
				if (composerImpl.O || composerImpl.N() != rowHash) {
					t3.a_2.q(rowHash, composerImpl, rowHash, setCompositeKeyHash)
				}
				U.e_2.J(composerImpl, rowModifier, setModifier)
				val weighted = D0_2.a.a(base, 1.0F, true)
				val textPolicy = D.A_2.a(vertical, start, composerImpl, 0)
				val textHash = composerImpl.P
				val textLocals = composerImpl.n()
				val textModifier = composerImpl.materialize(weighted)
				composerImpl.c0()
				if (composerImpl.O) {
					composerImpl.m(factory)
				} else {
					composerImpl.l0()
				}
				U.e_2.J(composerImpl, textPolicy, setMeasurePolicy)
				U.e_2.J(composerImpl, textLocals, setLocals)
				if (composerImpl.O || composerImpl.N() != textHash) {
					t3.a_2.q(textHash, composerImpl, textHash, setCompositeKeyHash)
				}
				U.e_2.J(composerImpl, textModifier, setModifier)
				TitleLayout.Content(androidx.compose.foundation.layout.c_2.q(base, null, 3),
				  composableLambda(composerImpl, -1636510949, true, SettingsTitle(2, title, isTitleEmphasized)), composerImpl, 54)
				composerImpl.Y(-412436278)
				// An empty subtitle is treated like null and not shown.
				if (subtitle != null && subtitle.length != 0) {
					val color = AppColors.subtitleColor
					val fontSize = v_2.y(13)
					val fontWeight = FontWeight.Normal
					l3_2.b(subtitle, androidx.compose.foundation.layout.c_2.c(base, 1.0F), color, fontSize, null, fontWeight, null, 0L, null, null,
					  0L, 0, false, 0, 0, null, null, composerImpl, 200112, 0, 131024)
				}
				composerImpl.r(false)
				composerImpl.r(true)
				D.d_2.b(composerImpl, androidx.compose.foundation.layout.c_2.n(base, 8))
				y_2.q(x0.c_2.M(R.drawable.ic_arrow_blue, composerImpl, 0), null, null, null, null, 0.0F, null, composerImpl, 48, 124)
				t3.a_2.s(composerImpl, true, base, padding, composerImpl)
				composerImpl.Y(-1646597102)
				if (isLoading) {
					K0_2.e(null, AppColors.progressColor, 1, 0.0F, composerImpl, 432, 9)
				}
				composerImpl.r(false)
				composerImpl.r(true)
			}
			val scope = composerImpl.v()
			if (scope != null) {
				scope.d = { nextComposer: Composer, _: Int ->
					SettingsItem(modifier, title, subtitle, isLoading, isTitleEmphasized, onClick, nextComposer, changed or 1)
				}
			}
		}
		
		/**
		 * Renders an item of a reorderable layout in a box; the dragged item and the item being
		 * dropped get a raised graphics layer, other items use [animateItemModifier].
		 *
		 * @param state The reorderable state holding the dragged and dropped items.
		 * @param key The unique key of the item; used when [position] is null.
		 * @param modifier The modifier to be applied to the box.
		 * @param animateItemModifier The modifier used while the item is neither dragged nor dropped.
		 * @param shouldAnimateWhileDragging Passed to the graphics layer of the dragged item.
		 * @param position The index of the item, or null to compare by [key].
		 * @param content The content of the item; receives whether the item is dragged.
		 */
		@JvmStatic
		fun ReorderableItemContent(
		  state: L9.o_2,
		  key: Any?,
		  modifier: androidx.compose.ui.Modifier,
		  animateItemModifier: androidx.compose.ui.Modifier,
		  shouldAnimateWhileDragging: Boolean,
		  position: Int?,
		  content: ComposableLambda,
		  composer: Composer,
		  changed: Int,
		) {
			val composerImpl = composer
			composerImpl.a0(148083348)
			val isDragging: Boolean
			// With a position the item is matched by index; without one its key is compared to the
			// dragged key.
			if (position != null) {
				isDragging = position == state.f()
			} else {
				val value = state.k.getValue()
				isDragging = key == (if (value != null) state.k(value) else null)
			}
			val base = androidx.compose.ui.Modifier
			val itemModifier: androidx.compose.ui.Modifier
			if (isDragging) {
				itemModifier = androidx.compose.ui.graphics.a_2.a(g0.a_2.e(base, 1.0F), L9.h_2(shouldAnimateWhileDragging, state, 0))
			} else {
				val isDropping: Boolean
				// An item being dropped keeps the raised layer until the drop ends.
				if (position != null) {
					val value = state.f.c.getValue()
					isDropping = position == value?.a
				} else {
					val value = state.f.c.getValue()
					isDropping = key == value?.b
				}
				itemModifier = if (isDropping) {
					androidx.compose.ui.graphics.a_2.a(g0.a_2.e(base, 1.0F), L9.h_2(shouldAnimateWhileDragging, state, 1))
				} else {
					animateItemModifier
				}
			}
			val boxArea = modifier.g(itemModifier)
			composerImpl.Z(733328855)
			val measurePolicy = D.t_2.f(Alignment.TopStart, false, composerImpl, 0)
			composerImpl.Z(-1323940314)
			val density = composerImpl.l(LocalDensity)
			val layoutDirection = composerImpl.l(LocalLayoutDirection)
			val viewConfiguration = composerImpl.l(LocalViewConfiguration)
			val factory = F0.k_2.b
			val skippableContent = e0_2.j(boxArea)
			composerImpl.c0()
			if (composerImpl.O) {
				composerImpl.m(factory)
			} else {
				composerImpl.l0()
			}
			composerImpl.x = false
			U.e_2.J(composerImpl, measurePolicy, F0.k_2.g)
			U.e_2.J(composerImpl, density, F0.k_2.e)
			U.e_2.J(composerImpl, layoutDirection, F0.k_2.h)
			U.e_2.J(composerImpl, viewConfiguration, F0.k_2.i)
			composerImpl.q()
			v0_2.r(0, skippableContent, SkippableUpdater(composerImpl), composerImpl, 2058660585)
			composerImpl.Z(-2137368960)
			content.invoke(androidx.compose.foundation.layout.b_2.a, isDragging, composerImpl, (changed shr 12 and 0x380) or 6)
			v0_2.s(composerImpl, false, false, true, false)
			composerImpl.r(false)
			val scope = composerImpl.v()
			if (scope != null) {
				scope.d = { nextComposer: Composer, _: Int ->
					ReorderableItemContent(state, key, modifier, animateItemModifier, shouldAnimateWhileDragging, position, content, nextComposer,
					  changed or 1)
				}
			}
		}
		
		/**
		 * Renders a reorderable item of a lazy list through [ReorderableItemContent], animating its
		 * placement with a 400 stiffness spring.
		 *
		 * @param reorderableState The reorderable state of the list.
		 * @param key The unique key of the item.
		 * @param position The index of the item; bit 8 of [defaults] makes it null.
		 * @param content A composable function that defines the content of the item.
		 */
		@JvmStatic
		fun androidx.compose.foundation.lazy.a_2.LazyReorderableItem(
		  reorderableState: L9.o_2,
		  key: Any?,
		  modifier: androidx.compose.ui.Modifier,
		  position: Int?,
		  enabled: Boolean,
		  content: ComposableLambda,
		  composer: Composer,
		  changed: Int,
		  defaults: Int,
		) {
			val itemScope = this
			val composerImpl = composer
			composerImpl.a0(994089414)
			val base = androidx.compose.ui.Modifier
			// Bit 8 of defaults drops position so the item is matched by key.
			val index: Int? = if (defaults and 8 != 0) null else position
			val visibilityThresholds = IntOffset
			val threshold = IntOffset(1, 1)
			val placementSpec = spring(stiffness = 400.0F, visibilityThreshold = threshold)
			val element = with(itemScope) { base.animateItem(null, placementSpec, null) }
			val stateDefaults = L9.o_2.p
			val shifted = changed shr 3
			// The modifier and enabled arguments are ignored: the base modifier and true are
			// always passed.
			ReorderableItemContent(reorderableState, key, base, element, true, index, content, composerImpl,
			  (shifted and 0xe000) or ((shifted and 0xe) or 0x48 or (shifted and 0x380)) or (0x70000 and (changed shl 3)) or (changed and 0x380000))
			val scope = composerImpl.v()
			if (scope != null) {
				scope.d = { nextComposer: Composer, _: Int ->
					itemScope.LazyReorderableItem(reorderableState, key, base, index, true, content, nextComposer, changed or 1, defaults)
				}
			}
		}
		
		/**
		 * Shows [handle] in an [AnchoredPopup] aligned to the left or right depending on
		 * [isInverted], [layoutDirection] and [crossed].
		 *
		 * @param size The size of the handle; unspecified when taken by default.
		 * @param modifier The modifier to apply to the handle.
		 */
		@JvmStatic
		fun LayoutDirectionBox(
		  handle: P.k_2,
		  isInverted: Boolean,
		  layoutDirection: LayoutDirection,
		  crossed: Boolean,
		  size: Long,
		  modifier: androidx.compose.ui.Modifier,
		  composer: Composer,
		  changed: Int,
		) {
			val composerImpl = composer
			composerImpl.a0(-843755800)
			var handleSize = size
			var dirty = if (changed and 6 == 0) {
				(if (if (changed and 8 == 0) composerImpl.g(handle) else composerImpl.i(handle)) 4 else 2) or changed
			} else {
				changed
			}
			if (changed and 0x30 == 0) {
				dirty = dirty or (if (composerImpl.h(isInverted)) 32 else 16)
			}
			if (changed and 0x180 == 0) {
				dirty = dirty or (if (composerImpl.g(layoutDirection)) 256 else 128)
			}
			if (changed and 0xc00 == 0) {
				dirty = dirty or (if (composerImpl.h(crossed)) 2048 else 1024)
			}
			if (changed and 0x6000 == 0) {
				// The size slot is always marked unchanged.
				dirty = dirty or 0x2000
			}
			if (changed and 0x30000 == 0) {
				dirty = dirty or (if (composerImpl.g(modifier)) 131072 else 65536)
			}
			if (dirty and 0x12493 == 74898 && composerImpl.E()) {
				composerImpl.R()
			} else {
				composerImpl.T()
				val flags: Int
				if (changed and 1 != 0 && !composerImpl.C()) {
					composerImpl.R()
					flags = dirty and 0xe000.inv()
				} else {
					flags = dirty and 0xe000.inv()
					// This hidden value is what the handle receives when size is taken by default;
					// the size argument is then overwritten.
					handleSize = 9205357640488583168L
				}
				composerImpl.s()
				val rtl = LayoutDirection.Rtl
				val ltr = LayoutDirection.Ltr
				val pointsLeft: Boolean
				if (isInverted) {
					P.A_2.a
					// The handle points left for left-to-right not crossed or right-to-left
					// crossed when inverted; otherwise the opposite.
					pointsLeft = layoutDirection == ltr && !crossed || layoutDirection == rtl && crossed
				} else {
					P.A_2.a
					pointsLeft = !(layoutDirection == ltr && !crossed || layoutDirection == rtl && crossed)
				}
				val alignment = if (pointsLeft) g0.a_2.b else g0.a_2.a
				val handleFlags = flags and 0xe
				val invalid = (flags and 0x70 == 32) or (handleFlags == 4 || (flags and 8 != 0 && composerImpl.i(handle))) or
				  composerImpl.h(pointsLeft)
				var rememberedSemantics = composerImpl.N()
				if (invalid || rememberedSemantics === Composer.Empty) {
					rememberedSemantics = P.e_2(handle, isInverted, pointsLeft)
					composerImpl.i0(rememberedSemantics)
				}
				val semanticsModifier = M0.n_2.a(modifier, false, rememberedSemantics as Function1<Any?, Unit>)
				val viewConfiguration = composerImpl.l(LocalViewConfiguration)
				AnchoredPopup(handle, alignment, c0.n_2.c(280174801, P.c_2(viewConfiguration, handleSize, pointsLeft, semanticsModifier, handle),
				  composerImpl), composerImpl, handleFlags or 0x180)
			}
			val scope = composerImpl.v()
			if (scope != null) {
				scope.d = { nextComposer: Composer, _: Int ->
					LayoutDirectionBox(handle, isInverted, layoutDirection, crossed, handleSize, modifier, nextComposer, changed or 1)
				}
			}
		}
		
		/**
		 * Shows a fixed-size spacer that draws the handle through a composed modifier.
		 */
		@JvmStatic
		fun DrawnHandle(modifier: androidx.compose.ui.Modifier, visibility: Function0<*>, isStart: Boolean, composer: Composer, changed: Int) {
			val composerImpl = composer
			composerImpl.a0(2111672474)
			var dirty = if (changed and 6 == 0) (if (composerImpl.g(modifier)) 4 else 2) or changed else changed
			if (changed and 0x30 == 0) {
				dirty = dirty or (if (composerImpl.i(visibility)) 32 else 16)
			}
			val dirty2 = if (changed and 0x180 == 0) dirty or (if (composerImpl.h(isStart)) 256 else 128) else dirty
			if (dirty2 and 0x93 == 146 && composerImpl.E()) {
				composerImpl.R()
			} else {
				val sized = androidx.compose.foundation.layout.c_2.l(modifier, P.A_2.a, P.A_2.b)
				val drawFactory = P.h_2(isStart, visibility)
				D.d_2.b(composerImpl, g0.a_2.b(sized, NoInspectorInfo, drawFactory))
			}
			val scope = composerImpl.v()
			if (scope != null) {
				scope.d = { nextComposer: Composer, _: Int -> DrawnHandle(modifier, visibility, isStart, nextComposer, changed or 1) }
			}
		}
		
		/**
		 * Shows two selection lines between two weighted spacers.
		 *
		 * @param modifier The modifier to be applied to the column.
		 * @param selectorOptions The color, height and inset of the lines.
		 * @param spacerWeight The weight of the spacers above and below the lines.
		 */
		@JvmStatic
		fun SelectorOptionsRow(modifier: androidx.compose.ui.Modifier, selectorOptions: SelectorOptions, spacerWeight: Int, composer: Composer, changed: Int) {
			val composerImpl = composer
			composerImpl.a0(-2054862378)
			val fillModifier = modifier.g(androidx.compose.foundation.layout.c_2.c)
			val vertical = Arrangement.Top
			val start = Alignment.Start
			val outerPolicy = D.A_2.a(vertical, start, composerImpl, 0)
			val outerHash = composerImpl.P
			val outerLocals = composerImpl.n()
			val outerModifier = composerImpl.materialize(fillModifier)
			val factory = F0.k_2.b
			composerImpl.c0()
			if (composerImpl.O) {
				composerImpl.m(factory)
			} else {
				composerImpl.l0()
			}
			val setMeasurePolicy = F0.k_2.g
			U.e_2.J(composerImpl, outerPolicy, setMeasurePolicy)
			val setLocals = F0.k_2.f
			U.e_2.J(composerImpl, outerLocals, setLocals)
			val setCompositeKeyHash = F0.k_2.j
			if (composerImpl.O || composerImpl.N() != outerHash) {
				t3.a_2.q(outerHash, composerImpl, outerHash, setCompositeKeyHash)
			}
			val setModifier = F0.k_2.d
			U.e_2.J(composerImpl, outerModifier, setModifier)
			val base = androidx.compose.ui.Modifier
			// The spacers share the remaining height against a fixed weight of 1.13 for the lines
			// area.
			val weight = spacerWeight.toFloat()
			D.t_2.a(androidx.compose.foundation.layout.c_2.c(C_2.b(base, weight), 1.0F), composerImpl, 0)
			val linesArea = androidx.compose.foundation.layout.c_2.c(C_2.b(base, 1.13F), 1.0F)
			val linesPolicy = D.A_2.a(Arrangement.SpaceEvenly, start, composerImpl, 6)
			val linesHash = composerImpl.P
			val linesLocals = composerImpl.n()
			val linesModifier = composerImpl.materialize(linesArea)
			composerImpl.c0()
			if (composerImpl.O) {
				composerImpl.m(factory)
			} else {
				composerImpl.l0()
			}
			U.e_2.J(composerImpl, linesPolicy, setMeasurePolicy)
			U.e_2.J(composerImpl, linesLocals, setLocals)
			if (composerImpl.O || composerImpl.N() != linesHash) {
				t3.a_2.q(linesHash, composerImpl, linesHash, setCompositeKeyHash)
			}
			U.e_2.J(composerImpl, linesModifier, setModifier)
			val lineArea = androidx.compose.foundation.layout.c_2.e(base, selectorOptions.width.value)
			val inset = selectorOptions.cornerEffect
			val insetLine = b1.n_2.w(lineArea, inset)
			val shape = RectangleShape
			val color = selectorOptions.color
			D.t_2.a(androidx.compose.foundation.layout.c_2.c(androidx.compose.foundation.a_2.b(insetLine, color, shape), 1.0F), composerImpl, 0)
			D.t_2.a(androidx.compose.foundation.layout.c_2.c(androidx.compose.foundation.a_2.b(b1.n_2.w(androidx.compose.foundation.layout.c_2.e(base,
			  selectorOptions.width.value), inset), color, shape), 1.0F), composerImpl, 0)
			composerImpl.r(true)
			D.t_2.a(androidx.compose.foundation.layout.c_2.c(C_2.b(base, weight), 1.0F), composerImpl, 0)
			composerImpl.r(true)
			val scope = composerImpl.v()
			if (scope != null) {
				scope.d = { nextComposer: Composer, _: Int -> SelectorOptionsRow(modifier, selectorOptions, spacerWeight, nextComposer, changed or 1) }
			}
		}
		
		/**
		 * Shows five stars for [rating] followed by the rating as text.
		 *
		 * A fraction of 0.5 or more rounds up to a filled star; a fraction between 0.1 and 0.49
		 * shows a partly filled star.
		 *
		 * @param rating The rating value to be displayed.
		 */
		@JvmStatic
		fun StarRating(rating: Double, maxStars: Int, composer: Composer, changed: Int) {
			val composerImpl = composer
			var starCount = maxStars
			composerImpl.a0(1061938153)
			// The maxStars slot is always marked unchanged, so it never stops a skip.
			val dirty = (if (changed and 6 == 0) (if (composerImpl.c(rating)) 4 else 2) or changed else changed) or 0x30
			if (dirty and 0x13 == 18 && composerImpl.E()) {
				composerImpl.R()
			} else {
				val whole = rating.toInt()
				val fraction = rating - whole
				// A fraction between 0.49 and 0.5 shows neither a partial nor an extra star; 3.495
				// shows three full stars.
				val hasPartialStar = 0.1 <= fraction && fraction <= 0.49
				// Example: 3.6 gives four filled stars and 3.3 three filled stars and one partial
				// star.
				val filledStars = if (fraction >= 0.5) whole + 1 else whole
				val centerVertically = Alignment.CenterVertically
				val base = androidx.compose.ui.Modifier
				val rowPolicy = z0_2.b(Arrangement.Start, centerVertically, composerImpl, 48)
				val rowHash = composerImpl.P
				val rowLocals = composerImpl.n()
				val rowModifier = composerImpl.materialize(base)
				val factory = F0.k_2.b
				composerImpl.c0()
				if (composerImpl.O) {
					composerImpl.m(factory)
				} else {
					composerImpl.l0()
				}
				U.e_2.J(composerImpl, rowPolicy, F0.k_2.g)
				U.e_2.J(composerImpl, rowLocals, F0.k_2.f)
				val setCompositeKeyHash = F0.k_2.j
				if (composerImpl.O || composerImpl.N() != rowHash) {
					t3.a_2.q(rowHash, composerImpl, rowHash, setCompositeKeyHash)
				}
				U.e_2.J(composerImpl, rowModifier, F0.k_2.d)
				composerImpl.Y(-1726252820)
				// Five stars are always drawn; maxStars is not used for the count.
				for (index in 0 until 5) {
					var resource: Int
					if (index < filledStars) {
						resource = R.drawable.ic_star_filled
					} else {
						resource = R.drawable.ic_star_outline
						if (index == filledStars && hasPartialStar) {
							resource = R.drawable.ic_non_full_star
						}
					}
					y_2.q(x0.c_2.M(resource, composerImpl, 0), null, null, null, null, 0.0F, null, composerImpl, 48, 124)
				}
				composerImpl.r(false)
				D.d_2.b(composerImpl, androidx.compose.foundation.layout.c_2.n(base, 8))
				// The rating text is printed unrounded, so 3.6 shows as 3.6 beside four filled
				// stars.
				val text = rating.toString()
				val fontSize = v_2.y(13)
				val fontWeight = FontWeight(400)
				val color = Color(4278190080L)
				val style = M_2(color, fontSize, fontWeight, 0L, null, 0, 0L, null, 16777208)
				l3_2.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composerImpl, 0, 0, 65534)
				composerImpl.r(true)
				starCount = 5
			}
			val scope = composerImpl.v()
			if (scope != null) {
				scope.d = { nextComposer: Composer, _: Int -> StarRating(rating, starCount, nextComposer, changed or 1) }
			}
		}
		
		/**
		 * Shows a [CalendarPane]; unless the defaults are skipped, [mirrorView] and
		 * [animatedOpacity] become true and [dayOut] becomes the default content.
		 */
		@JvmStatic
		fun CalendarWithDefaults(
		  modifier: androidx.compose.ui.Modifier,
		  firstDayOfWeek: DayOfWeek,
		  date: LocalDate,
		  mirrorView: Boolean,
		  selectEffectEnabled: Boolean,
		  animatedOpacity: Boolean,
		  calendarState: M8.c_2,
		  weekDay: Function4<Any?, Any?, Composer, Int, Unit>,
		  day: Function4<Any?, Any?, Composer, Int, Unit>,
		  dayIn: Function4<Any?, Any?, Composer, Int, Unit>,
		  dayOut: Function3<Any?, Composer, Int, Unit>,
		  composer: Composer,
		  changed: Int,
		) {
			val composerImpl = composer
			composerImpl.a0(1661839097)
			val modifierDirty = if (changed and 0xe == 0) changed or (if (composerImpl.g(modifier)) 4 else 2) else changed
			val weekDirty = (if (changed and 0x70 == 0) modifierDirty or (if (composerImpl.g(firstDayOfWeek)) 32 else 16) else modifierDirty) or 0xc00
			var dirty = (if (changed and 0xe000 == 0) weekDirty or (if (composerImpl.h(selectEffectEnabled)) 16384 else 8192) else weekDirty) or
			  0x30000
			if (changed and 0x380000 == 0) {
				dirty = dirty or (if (composerImpl.g(calendarState)) 1048576 else 524288)
			}
			if (changed and 0x1c00000 == 0) {
				dirty = dirty or (if (composerImpl.g(weekDay)) 8388608 else 4194304)
			}
			if (changed and 0xe000000 == 0) {
				dirty = dirty or (if (composerImpl.g(day)) 67108864 else 33554432)
			}
			if (changed and 0x70000000 == 0) {
				dirty = dirty or (if (composerImpl.g(dayIn)) 536870912 else 268435456)
			}
			composerImpl.T()
			var mirror = mirrorView
			var animated = animatedOpacity
			val outContent: Function3<Any?, Composer, Int, Unit>
			// When defaults are not skipped, mirror and animated become true and dayOut is
			// replaced by the default content.
			if (changed and 1 != 0 && !composerImpl.C()) {
				composerImpl.R()
				outContent = dayOut
			} else {
				outContent = M8.f_2.a
				mirror = true
				animated = true
			}
			composerImpl.s()
			val shifted = dirty shl 3
			CalendarPane(calendarState, modifier, firstDayOfWeek, date, mirror, selectEffectEnabled, animated, weekDay, day, dayIn, outContent,
			  composerImpl,
			  (0xe000 and shifted) or ((shifted and 0x380) or ((dirty shr 18 and 0xe) or 0x1000 or (shifted and 0x70))) or (0x70000 and shifted) or
			    (0x380000 and shifted) or (dirty and 0x1c00000) or (dirty and 0xe000000) or (dirty and 0x70000000), 6)
			val scope = composerImpl.v()
			if (scope != null) {
				scope.d = { nextComposer: Composer, _: Int ->
					CalendarWithDefaults(modifier, firstDayOfWeek, date, mirror, selectEffectEnabled, animated, calendarState, weekDay, day, dayIn,
					  outContent, nextComposer, changed or 1)
				}
			}
		}
		
		/**
		 * Shows a row with one box per week day, each showing [dayContent].
		 *
		 * @param weekDays The days of the week to show.
		 * @param modifier Used only when the composition is skipped.
		 * @param dayContent The content to be displayed for each day.
		 */
		@JvmStatic
		fun WeekDayHeader(
		  weekDays: S8.a_2,
		  modifier: androidx.compose.ui.Modifier,
		  dayContent: Function4<Any?, Any?, Composer, Int, Unit>,
		  composer: Composer,
		  changed: Int,
		) {
			val selectionState = Q8.a_2.a
			val composerImpl = composer
			composerImpl.a0(395997190)
			val daysDirty = if (changed and 0xe == 0) (if (composerImpl.g(weekDays)) 4 else 2) or changed else changed
			var dirty = (if (changed and 0x70 == 0) daysDirty or (if (composerImpl.g(selectionState)) 32 else 16) else daysDirty) or 0x180
			if (changed and 0x1c00 == 0) {
				dirty = dirty or (if (composerImpl.g(dayContent)) 2048 else 1024)
			}
			val rowModifier: androidx.compose.ui.Modifier
			// The modifier argument is used only when the header is skipped; otherwise the plain
			// base modifier is used.
			if (dirty and 0x16db == 1170 && composerImpl.E()) {
				composerImpl.R()
				rowModifier = modifier
			} else {
				rowModifier = androidx.compose.ui.Modifier
				val rowArea = androidx.compose.foundation.layout.c_2.p(androidx.compose.foundation.layout.c_2.c(rowModifier, 1.0F), null, 3)
				// The arrangement depends on the flag of weekDays.
				val arrangement = if (weekDays.a) Arrangement.End else Arrangement.Start
				composerImpl.Z(693286680)
				val rowPolicy = z0_2.b(arrangement, Alignment.Top, composerImpl, 0)
				composerImpl.Z(-1323940314)
				val density = composerImpl.l(LocalDensity)
				val layoutDirection = composerImpl.l(LocalLayoutDirection)
				val viewConfiguration = composerImpl.l(LocalViewConfiguration)
				val factory = F0.k_2.b
				val skippableContent = e0_2.j(rowArea)
				composerImpl.c0()
				if (composerImpl.O) {
					composerImpl.m(factory)
				} else {
					composerImpl.l0()
				}
				composerImpl.x = false
				U.e_2.J(composerImpl, rowPolicy, F0.k_2.g)
				U.e_2.J(composerImpl, density, F0.k_2.e)
				U.e_2.J(composerImpl, layoutDirection, F0.k_2.h)
				U.e_2.J(composerImpl, viewConfiguration, F0.k_2.i)
				composerImpl.q()
				v0_2.r(0, skippableContent, SkippableUpdater(composerImpl), composerImpl, 2058660585)
				composerImpl.Z(-678309503)
				composerImpl.Z(1540412254)
				weekDays.b.forEachIndexed { index, item ->
					val weekDay = item
					// Each box takes an equal share of the width that is still free
					val cellArea = androidx.compose.foundation.layout.c_2.c(rowModifier, 1.0F / (7 - index))
					composerImpl.Z(733328855)
					val boxPolicy = D.t_2.f(Alignment.TopStart, false, composerImpl, 0)
					composerImpl.Z(-1323940314)
					val cellDensity = composerImpl.l(LocalDensity)
					val cellLayoutDirection = composerImpl.l(LocalLayoutDirection)
					val cellViewConfiguration = composerImpl.l(LocalViewConfiguration)
					val cellFactory = F0.k_2.b
					val cellContent = e0_2.j(cellArea)
					composerImpl.c0()
					if (composerImpl.O) {
						composerImpl.m(cellFactory)
					} else {
						composerImpl.l0()
					}
					composerImpl.x = false
					U.e_2.J(composerImpl, boxPolicy, F0.k_2.g)
					U.e_2.J(composerImpl, cellDensity, F0.k_2.e)
					U.e_2.J(composerImpl, cellLayoutDirection, F0.k_2.h)
					U.e_2.J(composerImpl, cellViewConfiguration, F0.k_2.i)
					composerImpl.q()
					v0_2.r(0, cellContent, SkippableUpdater(composerImpl), composerImpl, 2058660585)
					composerImpl.Z(-2137368960)
					dayContent.invoke(androidx.compose.foundation.layout.b_2.a, N8.b_2(weekDay), composerImpl, (dirty shr 3 and 0x380) or 6)
					v0_2.s(composerImpl, false, false, true, false)
					composerImpl.r(false)
				}
				v0_2.s(composerImpl, false, false, false, true)
				composerImpl.r(false)
				composerImpl.r(false)
			}
			val scope = composerImpl.v()
			if (scope != null) {
				scope.d = { nextComposer: Composer, _: Int -> WeekDayHeader(weekDays, rowModifier, dayContent, nextComposer, changed or 1) }
			}
		}
		
		/**
		 * Parses the configuration from [json].
		 *
		 * @throws H7.a_2 when a sound state or remote log level has an unknown value.
		 */
		@JvmStatic
		@Throws(H7.a_2::class, JSONException::class)
		fun parseConfig(json: JSONObject): S7.a_2 {
			// The raw text is captured before any field is read, so the returned config keeps the
			// full original JSON including keys this parser ignores.
			val raw = json.toString()
			val entries = json.getJSONArray("ds")
			val list = ArrayList<S7.c_2>()
			var position = 0
			// Each entry must match one of the four sound states; the labelled continue skips the
			// throw below, so an entry whose "dss" matches none aborts the whole parse instead of
			// being dropped.
			entries@ while (position < entries.length()) {
				val entry = entries.getJSONObject(position)
				val id = entry.getString("i")
				// "chk" defaults to true and "alna" to false when absent; "dss" defaults to 0,
				// which still has to match a known state.
				val chk = entry.optBoolean("chk", true)
				val alna = entry.optBoolean("alna", false)
				val soundState = entry.optInt("dss", 0)
				for (state in s7.q_2.c(4)) {
					if (s7.q_2.a(state) == soundState) {
						// "adcv" defaults to 0.01 when the entry does not carry it.
						val adcv = entry.optDouble("adcv", 0.01)
						// "afov" is read and its value discarded, so a present but non-boolean
						// value is tolerated here.
						entry.optBoolean("afov", false)
						list.add(S7.c_2(id, chk, alna, state, adcv))
						// The index advances only on success; without this increment the loop
						// would re-read the same entry forever.
						position++
						continue@entries
					}
				}
				throw H7.a_2(AdErrorCode.ENUM_UNKNOWN_SOUND_STATE, soundState)
			}
			// "sn" is required: getBoolean throws JSONException when it is missing, unlike the
			// optional keys below.
			val sn = json.getBoolean("sn")
			// "rmcl" is only read for its type check; when present but not a boolean, getBoolean
			// throws JSONException.
			if (json.has("rmcl")) {
				json.getBoolean("rmcl")
			}
			// Defaults apply only when the key is absent; a present key of the wrong type still
			// throws JSONException.
			val pcdb = if (json.has("pcdb")) json.getInt("pcdb") else 250000
			val arnims = if (json.has("arnims")) json.getLong("arnims") else 1800000L
			val dovd = if (json.has("dovd")) json.getBoolean("dovd") else false
			val rdy = if (json.has("rdy")) json.getBoolean("rdy") else false
			// Without "nsdcs" the codes are an immutable empty list; with it they are a fresh
			// mutable list, possibly empty.
			var codes: List<Int> = Collections.emptyList()
			if (json.has("nsdcs")) {
				val codeArray = json.getJSONArray("nsdcs")
				val values = ArrayList<Int>()
				codes = values
				for (i in 0 until codeArray.length()) {
					values.add(codeArray.getInt(i))
				}
			}
			// Without "sdms" a default message set is used; inside it each missing string becomes
			// null.
			var messages = S7.b_2()
			if (json.has("sdms")) {
				val sdms = json.getJSONObject("sdms")
				val adchk = if (sdms.has("adchk")) sdms.getString("adchk") else null
				val bc = if (sdms.has("bc")) sdms.getString("bc") else null
				val errbc = if (sdms.has("errbc")) sdms.getString("errbc") else null
				messages = S7.b_2(adchk, bc, errbc)
			}
			// The log level is only validated, not stored; an unknown value still fails the whole
			// parse.
			if (json.has("rloglv")) {
				val level = json.getInt("rloglv")
				val levels = s7.q_2.c(6)
				var i = 0
				while (true) {
					if (i >= levels.size) {
						throw H7.a_2(AdErrorCode.ENUM_UNKNOWN_REMOTE_LOG_LEVEL, level)
					}
					if (s7.q_2.a(levels[i]) == level) {
						break
					}
					i++
				}
			}
			return S7.a_2(raw, list, sn, pcdb, arnims, dovd, rdy, codes, messages)
		}
		
		/**
		 * Packs [value] into the high 32 bits and [flag] into the low 32 bits of a long.
		 */
		@JvmStatic
		fun packFloatWithFlag(value: Float, flag: Boolean): Long =
		  ((if (flag) 1L else 0L) and 0xffffffffL) or (value.toBits().toLong() shl 32)
		
		/**
		 * Waits in the final pass until no pointer of the current event is pressed any more.
		 */
		@JvmStatic
		suspend fun awaitPointersReleased(scope: AwaitPointerEventScope) {
			// The first check uses the changes already in the current event, so it returns at once
			// when nothing is pressed and no new event is awaited.
			var changes: List<*> = scope.f.s.a
			while (true) {
				var pressed = false
				for (i in 0 until changes.size) {
					if ((changes[i] as PointerInputChange).d) {
						pressed = true
						break
					}
				}
				if (!pressed) {
					return
				}
				// Only events in the final pass are awaited, after every other handler has seen
				// them.
				changes = scope.a(PointerEventPass.Final).a
			}
		}
		
		/**
		 * Runs [block] inside the pointer event scope of [scope] with the current coroutine context.
		 */
		@JvmStatic
		suspend fun runInPointerScope(scope: PointerInputScope, block: suspend (AwaitPointerEventScope) -> Unit) {
			val context = coroutineContext
			scope.H0(A.k0_2(context, block, null))
		}
		
		/**
		 * Pops the back stack when there is a current entry.
		 */
		@JvmStatic
		fun NavController.popBackStackIfPossible() {
			// Popping without a current entry is skipped, so calling this on an empty back stack
			// is a no-op.
			if (this.previousBackStackEntry != null) {
				this.s()
			}
		}
		
		/**
		 * Pops the back stack up to [route] when there is a current entry.
		 *
		 * @return Whether both the pop and the following call succeeded.
		 */
		@JvmStatic
		fun NavController.popBackStackTo(route: String): Boolean {
			val entry: NavBackStackEntry? = this.previousBackStackEntry
			var popped = false
			if (entry != null) {
				// The second call runs only when the pop to route succeeded, because of the
				// short-circuit.
				if (this.u(route, false, false) && this.c()) {
					popped = true
				}
			}
			return popped
		}
		
		/**
		 * Returns the scroll extent for a scrollbar from the first and last visible children.
		 */
		@JvmStatic
		fun scrollExtent(
		  state: androidx.recyclerview.widget.i0_2,
		  orientation: androidx.recyclerview.widget.A_2,
		  startChild: View?,
		  endChild: View?,
		  layoutManager: T_2,
		  smoothScrollbarEnabled: Boolean
		): Int {
			// All four conditions must hold; with no children, no items or a missing child the
			// result is 0.
			if (layoutManager.childCount != 0 && state.b() != 0 && startChild != null && endChild != null) {
				if (!smoothScrollbarEnabled) {
					// Without smooth scrolling the extent counts items: children at positions 3
					// and 7 give 5.
					return Math.abs(layoutManager.getPosition(startChild) - layoutManager.getPosition(endChild)) + 1
				}
				val span = orientation.b(endChild) - orientation.e(startChild)
				// The pixel span is capped at the available space returned by orientation.l().
				return Math.min(orientation.l(), span)
			}
			return 0
		}
		
		/**
		 * Returns the scroll offset for a scrollbar from the first and last visible children.
		 */
		@JvmStatic
		fun scrollOffset(
		  state: androidx.recyclerview.widget.i0_2,
		  orientation: androidx.recyclerview.widget.A_2,
		  startChild: View?,
		  endChild: View?,
		  layoutManager: T_2,
		  smoothScrollbarEnabled: Boolean,
		  reverseLayout: Boolean
		): Int {
			if (layoutManager.childCount != 0 && state.b() != 0 && startChild != null && endChild != null) {
				val minPosition = Math.min(layoutManager.getPosition(startChild), layoutManager.getPosition(endChild))
				val maxPosition = Math.max(layoutManager.getPosition(startChild), layoutManager.getPosition(endChild))
				// In reverse layout the items after the last visible one count as before it: 20
				// items with max position 15 give 4.
				val itemsBefore = if (reverseLayout) {
					Math.max(0, state.b() - maxPosition - 1)
				} else {
					Math.max(0, minPosition)
				}
				if (!smoothScrollbarEnabled) {
					return itemsBefore
				}
				// Average pixel size per visible item: a 500 px span over positions 0 to 4 gives
				// 100 px.
				val sizePerItem = Math.abs(orientation.b(endChild) - orientation.e(startChild)).toFloat() /
				  (Math.abs(layoutManager.getPosition(startChild) - layoutManager.getPosition(endChild)) + 1)
				// Adds the part of the start child scrolled past the start edge to the items
				// before it; 2 items before at 100 px with the start child at -30 px gives 230.
				return Math.round(itemsBefore * sizePerItem + (orientation.k() - orientation.e(startChild)))
			}
			return 0
		}
		
		/**
		 * Returns the scroll range for a scrollbar from the first and last visible children.
		 */
		@JvmStatic
		fun scrollRange(
		  state: androidx.recyclerview.widget.i0_2,
		  orientation: androidx.recyclerview.widget.A_2,
		  startChild: View?,
		  endChild: View?,
		  layoutManager: T_2,
		  smoothScrollbarEnabled: Boolean
		): Int {
			if (layoutManager.childCount != 0 && state.b() != 0 && startChild != null && endChild != null) {
				if (!smoothScrollbarEnabled) {
					return state.b()
				}
				// Estimates the total length as the average item size times the item count: 100 px
				// per item over 20 items gives 2000.
				return ((orientation.b(endChild) - orientation.e(startChild)).toFloat() /
				  (Math.abs(layoutManager.getPosition(startChild) - layoutManager.getPosition(endChild)) + 1) * state.b()).toInt()
			}
			return 0
		}
		
		/**
		 * Creates an asynchronous [Handler] for [looper]; below API 28 the hidden constructor is
		 * called through reflection, falling back to a plain handler.
		 */
		@JvmStatic
		fun newAsyncHandler(looper: Looper): Handler {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
				return Handler.createAsync(looper)
			}
			try {
				// The three-argument constructor is hidden below API 28; passing true asks for an
				// asynchronous handler.
				return Handler::class.java.getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType)
				  .newInstance(looper, null, true)
			} catch (e: InvocationTargetException) {
				// Failures thrown inside the constructor are rethrown unwrapped, so callers see
				// the original runtime exception or error.
				val cause = e.cause
				if (cause is RuntimeException) {
					throw cause
				}
				if (cause is Error) {
					throw cause
				}
				throw RuntimeException(cause)
			} catch (e: ReflectiveOperationException) {
				// Any other reflective failure falls back to a synchronous handler on the same
				// looper instead of failing.
				Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
				return Handler(looper)
			}
		}
		
		/**
		 * Draws the handle shape for [radius] into the shared bitmap, recreating the bitmap when it
		 * is too small, and returns it.
		 */
		@JvmStatic
		fun renderHandleBitmap(scope: CacheDrawScope, radius: Float): ImageBitmap {
			// The radius is rounded up before doubling so the square fits the whole circle: radius
			// 10.2 gives 22.
			val size = Math.ceil(radius.toDouble()).toFloat().toInt() * 2
			var bitmap = C9.m_2.d
			var canvas = C9.m_2.e
			var drawScope = C9.m_2.f
			// The bitmap is shared and only ever grows; a smaller radius reuses the larger bitmap,
			// so callers must not assume its size equals size.
			if (bitmap == null || canvas == null || size > bitmap.a.width || size > bitmap.a.height) {
				bitmap = ImageBitmap(size, size, ImageBitmapConfig.Alpha8)
				C9.m_2.d = bitmap
				canvas = Canvas(bitmap)
				C9.m_2.e = canvas
			}
			if (drawScope == null) {
				drawScope = CanvasDrawScope()
				C9.m_2.f = drawScope
			}
			val layoutDirection = scope.a.getLayoutDirection()
			val bitmapSize = y_2.I(bitmap.a.width, bitmap.a.height)
			val params = drawScope.a
			// The draw parameters of the shared scope are saved and restored below so that callers
			// keep their own density, direction, canvas and size.
			val previousDensity = params.a
			val previousDirection = params.b
			val previousCanvas = params.c
			val previousSize = params.d
			params.a = scope
			params.b = layoutDirection
			params.c = canvas
			params.d = bitmapSize
			canvas.n()
			// The whole bitmap is cleared first, since a reused bitmap still holds the previous
			// drawing.
			p0.d_2.o0(drawScope, t_2.b, 0L, drawScope.g(), 0.0F, null, null, 58)
			// The handle is a square over the top-left quarter plus a circle of the same radius at
			// (radius, radius).
			p0.d_2.o0(drawScope, Color(4278190080L), 0L, y_2.I(radius, radius), 0.0F, null, null, 120)
			p0.d_2.Z(drawScope, Color(4278190080L), radius, Offset(radius, radius), 0.0F, null, 120)
			// Draw calls are only valid between canvas.n() and this call; the parameters are
			// restored after it.
			canvas.i()
			params.a = previousDensity
			params.b = previousDirection
			params.c = previousCanvas
			params.d = previousSize
			return bitmap
		}

		/** The callers' name for [popBackStackIfPossible]: goes back unless the current screen is the graph's first. */
		@JvmStatic
		fun popIfNotRoot(navController: NavController) = navController.popBackStackIfPossible()

		/** The callers' back-to-a-tab action: returns to [route] when it is on the back stack (true), else stays (false). */
		@JvmStatic
		fun isRouteOnStack(navController: NavController, route: String): Boolean = navController.popBackStack(route, false)

		/** The callers' four-argument [clickable]: the 500 ms [debouncedClickable]. */
		@JvmStatic
		fun clickable(defaults: Int, modifier: androidx.compose.ui.Modifier, onClick: () -> Unit, enabled: Boolean): androidx.compose.ui.Modifier = debouncedClickable(defaults, modifier, onClick, enabled)

		/** The callers' two-argument [clickable] (the guide's clear icon): the plain click, not debounced. */
		@JvmStatic
		@JvmName("clickableOf")
		fun clickable(modifier: androidx.compose.ui.Modifier, onClick: () -> Unit): androidx.compose.ui.Modifier = modifier.clickable(onClick)

		/** The callers' name for [clickable] (a click without the pressed ripple). */
		@JvmStatic
		fun noRippleClickable(modifier: androidx.compose.ui.Modifier, onClick: () -> Unit): androidx.compose.ui.Modifier = modifier.clickable(onClick)

		/** The callers' name for [newAsyncHandler]. */
		@JvmStatic
		fun createHandler(looper: Looper): Handler = newAsyncHandler(looper)
	}
}
