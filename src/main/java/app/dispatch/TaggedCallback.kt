/*
 * Adapts one target object to a dozen callback interfaces from media, task, persistence, drawing
 * and UI libraries, so a single small class can be handed to any of them. Each override casts the
 * immutable target to the type that callback needs and forwards to it or runs a short routine.
 * Overrides that serve several purposes branch on the tag fixed at construction, while the others
 * ignore it. A tag paired with a target of the wrong type fails only with a ClassCastException
 * when that callback fires. The largest routine, writeToRealm with tag 6, merges an API cache
 * response into the stored cache items.
 */
package app.dispatch

import ad.fivead.AdInstance
import ad.fivead.BaseSdk
import android.graphics.Canvas
import android.view.Display
import android.view.View
import app.cache.ApiCacheItem
import app.cache.CacheFcData
import app.extras.Key
import app.mapsearch.LocationUpdateHandler
import collection.DimensionSet
import com.altezo.android.model.response.CacheApiResponse
import com.altezo.android.viewmodel.AccountViewModel
import com.altezo.android.viewmodel.SupportRegistrationViewModel
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.exoplayer2.extractor.BinarySearchSeeker
import com.google.android.exoplayer2.extractor.FlacStreamMetadata
import com.google.android.exoplayer2.trackselection.ExoTrackSelection
import com.google.android.exoplayer2.trackselection.RandomTrackSelection
import com.google.android.exoplayer2.trackselection.TrackSelectionUtil
import com.google.android.exoplayer2.video.VideoFrameReleaseHelper
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.canvas.CanvasCompat
import com.google.android.material.carousel.MaskableFrameLayout
import com.google.common.collect.ImmutableList
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import io.realm.Realm
import io.realm.RealmQuery
import io.realm.internal.OsResults
import media.GestureListener
import media.SeekSource
import overlay.HotspotOverlay
import playback.ErrorState
import source.TrackGroupData
import trackselect.SelectionParameters
import trackselect.TrackCandidate
import trackselect.TrackFactory
import util.IntLogger
import viewcommand.RealmWriter
import viewcommand.ViewCommandArgs
import java.util.concurrent.CountDownLatch

// One class for many small callbacks; the tag picks the behaviour and the type of target.
class TaggedCallback(val target: Any, val tag: Int) :
    OnSuccessListener<Any?>, TrackFactory, GestureListener, OnCompleteListener<Any?>,
    SynchronizationGuard.CriticalSection<Any?>, BinarySearchSeeker.SeekTimestampConverter,
    TrackSelectionUtil.AdaptiveTrackSelectionFactory, VideoFrameReleaseHelper.DisplayHelper.Listener,
    RealmWriter, CanvasCompat.CanvasOperation, Deferred.DeferredHandler<Any?>,
    Continuation<Any?, Any?> {
    /**
     * Builds one TrackCandidate per track in the group, all sharing the same SelectionParameters
     * target. For example, a group of length 3 yields candidates for track indices 0, 1 and 2.
     * formatSupports needs at least group.length entries or the indexing throws.
     */
    override fun createTracks(rendererIndex: Int, group: TrackGroupData, formatSupports: IntArray): ImmutableList<Any> {
        val builder = ImmutableList.builder<Any>()
        for (trackIndex in 0 until group.length) {
            val formatSupport = formatSupports[trackIndex]
            // The cast runs inside the loop, so an empty group returns an empty list without ever
            // checking the target's type.
            val parameters = this.target as SelectionParameters
            builder.add(TrackCandidate(rendererIndex, group, trackIndex, parameters, formatSupport))
        }
        return builder.build()
    }

    /**
     * Hit-tests the touch point against the overlay and returns at once when nothing is hit.
     * Otherwise the hit item's type is mapped to an action code from 1 to 8, and any other code
     * does nothing.
     */
    override fun handleGesture(x: Float, y: Float) {
        val hotspotOverlay = this.target as HotspotOverlay
        val hitItem = hotspotOverlay.findHitItem(x, y) ?: return
        when (BaseSdk.actionFor(hitItem.type)) {
            1 -> {
                // Action 1 hides the ad view of every instance the ad manager returns.
                for (instance in hotspotOverlay.eventListener.adManager.snapshot()) {
                    instance.adView.hide()
                }
            }

            2 -> {
                hotspotOverlay.host.expand()
            }

            3 -> {
                hotspotOverlay.host.collapse()
            }

            4 -> {
                for (instance in hotspotOverlay.eventListener.stateManager.snapshot()) {
                    val errorHandler = instance.errorHandler
                    // Whether the controller is active is read before the lock is taken, so the
                    // new state reflects the value seen at that moment.
                    val active = errorHandler.controller().isActive
                    val listeners = ArrayList<AdInstance>()
                    // Under the lock, the state is replaced with an ErrorState whose code is 2
                    // when the controller is inactive and 3 when it is active. Details and payload
                    // are carried over unchanged. The listeners are copied out inside the same
                    // lock so that they can be notified after it is released.
                    val newState = synchronized(errorHandler.lock) {
                        val current = errorHandler.state as ErrorState
                        val code = if (!active) 2 else 3
                        val errorState = ErrorState(code, current.details, current.payload)
                        errorHandler.state = errorState
                        errorHandler.items.copyTo(listeners)
                        errorState
                    }
                    for (listener in listeners) {
                        // Each listener gets its own CounterToken, tag 28, carrying the new state.
                        // It is posted to that listener's handler, so delivery runs on the
                        // handler's thread rather than inside the gesture call.
                        val token = CounterToken(28, listener, newState)
                        listener.handler.post(token)
                    }
                }
            }

            5 -> {
                hotspotOverlay.host.reset()
            }

            6 -> {
                hotspotOverlay.eventListener.dispose()
            }

            7 -> {
                // Action 7 opens only items that carry a URL, and a null url does nothing.
                hitItem.url?.let { hotspotOverlay.eventListener.openUrl(it) }
            }

            8 -> {
                hotspotOverlay.host.close()
            }

            else -> {}
        }
    }

    /**
     * Tag 6 merges a CacheApiResponse into the stored ApiCacheItem rows, and tag 7 writes a
     * CacheFcData target. Any other tag clears the needs-update flag on an ApiCacheItem target and
     * writes it back. The caller must already be inside a Realm transaction, which the bulk-insert
     * path checks explicitly.
     */
    override fun writeToRealm(realm: Realm) {
        when (this.tag) {
            6 -> {
                val response = this.target as CacheApiResponse
                realm.d()
                val query = RealmQuery(realm, ApiCacheItem::class.java)
                realm.d()
                realm.a()
                // Loads every cached item, as findAll() would.
                val sharedRealm = realm.e
                val mode = OsResults.h
                val tableQuery = query.b
                tableQuery.c()
                val nativeCreateResults = OsResults.nativeCreateResults(sharedRealm.nativePtr, tableQuery.b)
                val table = tableQuery.a
                val osResults = OsResults(sharedRealm, table, nativeCreateResults)
                val itemClass = query.c
                val key = Key(realm, osResults, itemClass)
                val results = io.realm.O_2(realm, osResults, key)
                results.a.d()
                results.b.c()
                // There are two paths. When items are already stored, each section present in the
                // response is matched by itemId and then updated or inserted on its own. When
                // nothing is stored, every present section is converted and inserted in one bulk
                // call.
                if (!results.isEmpty()) {
                    val data = response.response
                    // A response without a body returns before any write, on both paths.
                    if (data == null) return
                    if (data.airplaneCompany != null) {
                        // Each section scans the same results with a fresh iterator, so every
                        // lookup is a linear pass from the first item.
                        val iterator = io.realm.q_2(results)
                        var found: ApiCacheItem?
                        while (true) {
                            // The scan stops at the first item whose itemId matches, and later
                            // items with the same id are left untouched. Running out of items
                            // leaves found null, which leads to an insert.
                            while (true) {
                                if (!iterator.hasNext()) {
                                    found = null
                                    break
                                }
                                found = iterator.next() as ApiCacheItem
                                if (found.itemId == "airplane/company") break
                            }
                            if (found != null) {
                                val copy = realm.o(found)
                                val updateTime = data.airplaneCompany.updateTime
                                // A stored item is rewritten only when isUpdateTimeChanged reports
                                // a difference. For example, stored time T1 and response time T2
                                // set flagNeedUpdate to true and the time to T2. A response with
                                // the same time leaves the row and its flag unchanged.
                                if (copy.isUpdateTimeChanged(updateTime)) {
                                    copy.flagNeedUpdate = true
                                    copy.updateTime = updateTime
                                    realm.u(copy)
                                }
                            } else {
                                // A new row gets the fixed itemId before it is written, because
                                // later merges find rows only by that id.
                                val item = data.airplaneCompany.toRealmDataItem()
                                item.itemId = "airplane/company"
                                realm.u(item)
                            }
                            break
                        }
                    }
                    // Same match-or-insert step for the pallet section under its own id.
                    if (data.palletInfo != null) {
                        val iterator = io.realm.q_2(results)
                        var found: ApiCacheItem?
                        while (true) {
                            while (true) {
                                if (!iterator.hasNext()) {
                                    found = null
                                    break
                                }
                                found = iterator.next() as ApiCacheItem
                                if (found.itemId == "pallet-info") break
                            }
                            if (found != null) {
                                val copy = realm.o(found)
                                val updateTime = data.palletInfo.updateTime
                                if (copy.isUpdateTimeChanged(updateTime)) {
                                    copy.flagNeedUpdate = true
                                    copy.updateTime = updateTime
                                    realm.u(copy)
                                }
                            } else {
                                val item = data.palletInfo.toRealmDataItem()
                                item.itemId = "pallet-info"
                                realm.u(item)
                            }
                            break
                        }
                    }
                    // Same match-or-insert step for the ticket sales section.
                    if (data.torvofenTicketSales != null) {
                        val iterator = io.realm.q_2(results)
                        var found: ApiCacheItem?
                        while (true) {
                            while (true) {
                                if (!iterator.hasNext()) {
                                    found = null
                                    break
                                }
                                found = iterator.next() as ApiCacheItem
                                if (found.itemId == "ticket/seles-info") break
                            }
                            if (found != null) {
                                val copy = realm.o(found)
                                val updateTime =
                                    data.torvofenTicketSales.updateTime
                                if (copy.isUpdateTimeChanged(updateTime)) {
                                    copy.flagNeedUpdate = true
                                    copy.updateTime = updateTime
                                    realm.u(copy)
                                }
                            } else {
                                val item =
                                    data.torvofenTicketSales.toRealmDataItem()
                                item.itemId = "ticket/seles-info"
                                realm.u(item)
                            }
                            break
                        }
                    }
                    // Same match-or-insert step for the hotel pack sales section.
                    if (data.torvofenHotelPackSales != null) {
                        val iterator = io.realm.q_2(results)
                        var found: ApiCacheItem?
                        while (true) {
                            while (true) {
                                if (!iterator.hasNext()) {
                                    found = null
                                    break
                                }
                                found = iterator.next() as ApiCacheItem
                                if (found.itemId == "hotel-pack/seles-info") break
                            }
                            if (found != null) {
                                val copy = realm.o(found)
                                val updateTime =
                                    data.torvofenHotelPackSales.updateTime
                                if (copy.isUpdateTimeChanged(updateTime)) {
                                    copy.flagNeedUpdate = true
                                    copy.updateTime = updateTime
                                    realm.u(copy)
                                }
                            } else {
                                val item =
                                    data.torvofenHotelPackSales.toRealmDataItem()
                                item.itemId = "hotel-pack/seles-info"
                                realm.u(item)
                            }
                            break
                        }
                    }
                    // Single scan without the outer loop and with the branches swapped (null means
                    // insert), giving the same result as the sections above.
                    if (data.calendarHoliday != null) {
                        val iterator = io.realm.q_2(results)
                        var found: ApiCacheItem?
                        while (true) {
                            if (!iterator.hasNext()) {
                                found = null
                                break
                            }
                            found = iterator.next() as ApiCacheItem
                            if (found.itemId == "calendar/holiday") break
                        }
                        if (found == null) {
                            val item = data.calendarHoliday.toRealmDataItem()
                            item.itemId = "calendar/holiday"
                            realm.u(item)
                        } else {
                            val copy = realm.o(found)
                            val updateTime = data.calendarHoliday.updateTime
                            if (copy.isUpdateTimeChanged(updateTime)) {
                                copy.flagNeedUpdate = true
                                copy.updateTime = updateTime
                                realm.u(copy)
                            }
                        }
                    }
                } else {
                    // Converts each non-null section and tags it with its itemId, skipping null
                    // sections. For example, a response holding only palletInfo and
                    // calendarHoliday yields a list of two items.
                    val items = ArrayList<ApiCacheItem>()
                    val data = response.response
                    if (data == null) return
                    val airplaneItem = data.airplaneCompany?.toRealmDataItem()
                    if (airplaneItem != null) {
                        airplaneItem.itemId = "airplane/company"
                        items.add(airplaneItem)
                    }

                    val palletItem = data.palletInfo?.toRealmDataItem()
                    if (palletItem != null) {
                        palletItem.itemId = "pallet-info"
                        items.add(palletItem)
                    }

                    val ticketItem = data.torvofenTicketSales?.toRealmDataItem()
                    if (ticketItem != null) {
                        ticketItem.itemId = "ticket/seles-info"
                        items.add(ticketItem)
                    }

                    val hotelPackItem = data.torvofenHotelPackSales?.toRealmDataItem()
                    if (hotelPackItem != null) {
                        hotelPackItem.itemId = "hotel-pack/seles-info"
                        items.add(hotelPackItem)
                    }

                    val holidayItem = data.calendarHoliday?.toRealmDataItem()
                    if (holidayItem != null) {
                        holidayItem.itemId = "calendar/holiday"
                        items.add(holidayItem)
                    }

                    // The transaction check runs after conversion and before the write. It throws
                    // outside a transaction even when the list is empty.
                    if (!realm.l()) {
                        throw IllegalStateException("Changing Realm data can only be done from inside a transaction.")
                    }
                    // The bulk insert is skipped when the response had no sections at all.
                    if (items.isNotEmpty()) {
                        realm.c.g.k(realm, items)
                    }
                }
            }

            7 -> {
                val cacheFcData = this.target as CacheFcData
                // Tag 7 writes the target exactly as given.
                realm.u(cacheFcData)
            }

            else -> {
                // Clearing flagNeedUpdate here undoes the true value that the tag 6 merge sets
                // when an updateTime changes.
                val item = this.target as ApiCacheItem
                item.flagNeedUpdate = false
                realm.u(item)
            }
        }
    }

    /**
     * Ignores the tag and builds the selection through the static helper on the
     * RandomTrackSelection.Factory target.
     */
    override fun createAdaptiveTrackSelection(definition: ExoTrackSelection.Definition): ExoTrackSelection {
        return RandomTrackSelection.Factory.a(this.target as RandomTrackSelection.Factory, definition)
    }

    /**
     * Runs inside the synchronization guard and returns the chosen call's result. Tag 16 cleans up
     * the event store, 17 loads client metrics, 18 goes to the Uploader helper, and any other tag
     * goes to the WorkInitializer helper.
     */
    override fun execute(): Any? {
        return when (this.tag) {
            16 -> {
                (this.target as EventStore).cleanUp()
            }

            17 -> {
                (this.target as ClientHealthMetricsStore).loadClientMetrics()
            }

            18 -> {
                Uploader.c(this.target as Uploader)
            }

            else -> {
                WorkInitializer.a(this.target as WorkInitializer)
            }
        }
    }

    /**
     * Tag 25 passes the provider to the native component proxy. Any other tag passes it, with a
     * CrashlyticsRemoteConfigListener target, to the remote config proxy helper.
     */
    override fun handle(provider: Provider<Any?>) {
        when (this.tag) {
            25 -> {
                CrashlyticsNativeComponentDeferredProxy.b(
                    this.target as CrashlyticsNativeComponentDeferredProxy,
                    provider
                )
            }

            else -> {
                RemoteConfigDeferredProxy.a(this.target as CrashlyticsRemoteConfigListener, provider)
            }
        }
    }

    /**
     * Tag 14 hands the finished task to the account view model. Any other tag hands it to the
     * support registration view model's token handler.
     */
    override fun onComplete(task: Task<Any?>) {
        when (this.tag) {
            14 -> {
                AccountViewModel.onTokenComplete(this.target as AccountViewModel, task)
            }

            else -> {
                SupportRegistrationViewModel.handleFcmTokenResult(
                    this.target as SupportRegistrationViewModel,
                    task
                )
            }
        }
    }

    /**
     * Forwards the new default display to the release helper target, ignoring the tag.
     */
    override fun onDefaultDisplayChanged(display: Display) {
        VideoFrameReleaseHelper.a(this.target as VideoFrameReleaseHelper, display)
    }

    override fun onSuccess(o: Any?) {
        // Tags 1, 10, 11 and 12 call their target (app.facility.LocationCodeHandler,
        // app.alarm.ui.LocationAlarmCallback, app.timetable.select.CallbackForwarder and ScreenLambda)
        // as the function it is, so this class does not wait on those screens (ScreenLambda needs
        // EKMainActivity, which needs this class through the API cache).
        when (this.tag) {
            1 -> {
                (this.target as Function1<Any?, Any?>).invoke(o)
            }

            10 -> {
                (this.target as Function1<Any?, Any?>).invoke(o)
            }

            11 -> {
                (this.target as Function1<Any?, Any?>).invoke(o)
            }

            12 -> {
                (this.target as Function1<Any?, Any?>).invoke(o)
            }

            // Tag 8 also calls its target as a one-argument function. Every other tag treats the
            // target as a LocationUpdateHandler and casts the value to a nullable Location, so a
            // success value of any other type throws ClassCastException.
            8 -> (this.target as Function1<Any?, Any?>).invoke(o)

            else -> {
                (this.target as LocationUpdateHandler).invoke(o as android.location.Location?)
            }
        }
    }

    /**
     * The arguments are ignored. The result comes from the drag handle helper called with the
     * target and the view.
     */
    override fun perform(view: View, arguments: ViewCommandArgs): Boolean {
        return BottomSheetDragHandleView.c(this.target as BottomSheetDragHandleView, view)
    }

    /**
     * Ignores the tag and passes the canvas to the static helper on the MaskableFrameLayout
     * target.
     */
    override fun run(canvas: Canvas) {
        MaskableFrameLayout.b(this.target as MaskableFrameLayout, canvas)
    }

    /**
     * Tag 27 continues through the session reporting coordinator. Tag 28 pairs the task with a
     * CountDownLatch target, and any other tag pairs it with a Runnable target. Whatever the
     * helper returns becomes the continuation's result.
     */
    override fun then(task: Task<Any?>): Any? {
        return when (this.tag) {
            27 -> {
                SessionReportingCoordinator.b(
                    this.target as SessionReportingCoordinator,
                    task
                )
            }

            28 -> {
                Utils.a(this.target as CountDownLatch, task)
            }

            else -> {
                CrashlyticsWorker.d(this.target as Runnable, task)
            }
        }
    }

    /**
     * Tag 4 converts microseconds to a sample index: timeUs times sampleRate, divided by one
     * million, clamped to the range 0 to totalSamples minus 1. Multiplying first keeps the
     * fractional seconds. For example, 1,500,000 µs at 44,100 Hz gives 66,150, which becomes
     * 49,999 when totalSamples is 50,000. Any other tag asks the FlacStreamMetadata target for the
     * sample number.
     */
    override fun timeUsToTargetTime(timeUs: Long): Long {
        return when (this.tag) {
            4 -> {
                val seekSource = this.target as SeekSource
                IntLogger.constrain(timeUs * seekSource.sampleRate / 1000000L, 0L, seekSource.totalSamples - 1L)
            }

            else -> {
                (this.target as FlacStreamMetadata).getSampleNumber(timeUs)
            }
        }
    }

}
