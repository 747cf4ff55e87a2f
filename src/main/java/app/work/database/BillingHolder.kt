/*
 * Adapts one object to many unrelated callback and helper interfaces. `type` picks a branch in the
 * one-argument constructor and in accept, and `target` holds the single collaborator that each
 * method casts to its own expected type and then delegates to. Which methods work on an instance
 * therefore depends on what target holds: a LazyListState for list-position queries, a
 * LazyListLayoutInfo for orientation and bounds, a Parcel for the write helpers, a
 * CancellableContinuation for the HTTP callbacks, or a WorkDatabase for job ids. A method whose
 * cast does not fit throws ClassCastException. The companion object holds the work-table schema:
 * createAllTables issues the CREATE statements, and validateMigration checks an existing database
 * against the same shapes, table by table.
 */
package app.work.database

import android.content.res.AssetManager
import android.os.Looper
import android.os.Parcel
import android.view.KeyEvent
import androidx.work.impl.WorkDatabase
import api.BaseResponseCallback
import api.ListFetchCallback
import api.ListLoadCallback
import app.actions.AdStateHolder
import app.actions.MotionState
import androidx.compose.foundation.gestures.Orientation
import app.animation.AnimationResult
import app.animation.AnimationSpec
import app.animation.FlingAnimator
import app.animation.LoadingCallback
import app.bookmark.ConfigHolder
import app.cache.BoundedCache
import app.compose.theme.CommuteItemRenderer
import app.compose.theme.ComposeScreens
import app.compose.theme.Density
import app.compose.theme.LayoutDirection
import app.compose.theme.TextStyleHolder
import app.compose.theme.UnitType
import app.dimension.BillingResult
import app.dimension.DefaultHolder
import app.errors.CompositeException
import app.extras.Key
import app.filecache.Flow2
import app.functions.Consumer2
import app.http.ResponseWrapper
import app.input.EventListener
import app.input.KeyCodes
import app.input.ShortcutModifierCheck
import app.keys.KeyCodeMatcher
import app.keys.KeyEventWrapper
import app.keys.PainterResources
import app.lazylist.DragItemData
import app.lazylist.LazyListLayoutInfo
import app.lazylist.LazyListState
import app.lazylist.MeasuredItem
import app.loader.AssetLoader
import app.loader.DataSource
import app.loader.DataSpec
import app.loader.Loader
import app.loader.LoaderFactory
import app.motion.AnimationSpecs2
import app.motion.ScrollStateHolder
import app.net.HttpCall
import app.net.HttpCallback
import app.net.HttpException
import app.net.HttpResponse
import app.net.ResponseConverter
import app.observe.Observer
import app.pool.PoolConfig
import app.pool.PoolOption
import app.pool.source.PoolSource
import app.result.ActivityResultHolder
import app.result.ActivityResultListener
import app.storage.AnimationContext
import app.stream.ResultObserver
import app.text.ComposeUtils
import app.transform.Transformer2
import app.ui.transit.DragItem
import app.ui.transit.ItemBounds
import app.ui.transit.ItemPadding
import app.ui3.AppUiUtils
import app.work.migration.ValidationResult
import app.work.model.Preference
import app.work.schema.TableColumn
import app.work.schema.TableForeignKey
import app.work.schema.TableIndex
import app.work.schema.TableInfo
import com.android.billingclient.api.ProxyBillingActivityV2
import com.google.android.gms.internal.play_billing.zze
import core.disposable.Disposable
import graphics.BookmarkListScreen
import graphics.CounterToken
import graphics.PathWrapper
import graphics.TransitLinkButton
import java.util.Optional
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CompletableDeferred

/**
 * The primary constructor is private, so instances come only from the three secondary
 * constructors. target is a var, so the collaborator can be swapped after construction; every
 * method re-reads and re-casts it on each call.
 */
class BillingHolder private constructor(@JvmField val type: Int, @JvmField var target: Any?) : LoadingCallback,
    ActivityResultListener, Consumer2, Transformer2, Flow2, EventListener,
    CounterToken, Observer, ResultObserver, HttpCallback, ResponseConverter, LoaderFactory, DataSource {

    /**
     * Only type 23 gets a main-looper handler from ComposeUtils.createHandler. Every other type
     * gets a DefaultHolder(4). This constructor therefore fits only paths whose methods expect one
     * of those two objects, or never read target.
     */
    constructor(type: Int) : this(
        type,
        when (type) {
            23 -> ComposeUtils.createHandler(Looper.getMainLooper())
            else -> DefaultHolder(4)
        }
    )

    // Leaves the target unset.
    constructor(type: Int, flag: Boolean) : this(type, null)

    /**
     * Same fields as the primary constructor, with the arguments in reverse order. The (Any?, Int)
     * order gives it a signature distinct from the primary (Int, Any?) one, so both can exist.
     */
    constructor(target: Any?, type: Int) : this(type, target)

    /**
     * Reads the billing response code from the returned intent and forwards it, with the intent
     * extras, to the activity's receiver J when one is set. It logs any result that is not a plain
     * success and finishes the activity on every path.
     */
    override fun onActivityResult(o: Any?) {
        val result = o as ActivityResultHolder
        val ProxyBillingActivityV2 = target as ProxyBillingActivityV2
        val intent = result.data
        val responseCode: Int = zze.zzf(intent, "ProxyBillingActivityV2").a
        val resultReceiver = ProxyBillingActivityV2.J
        // With no receiver the response code is simply dropped, but the activity is still finished
        // below.
        if (resultReceiver != null) {
            resultReceiver.send(responseCode, intent?.extras)
        }
        val resultCode = result.resultCode
        // Logs when either check fails. For example, resultCode 0 with responseCode 0 still logs
        // because 0 is not -1 (Activity.RESULT_OK), and resultCode -1 with responseCode 3 logs
        // because of the nonzero code.
        if (resultCode != -1 || responseCode != 0) {
            zze.zzl(
                "ProxyBillingActivityV2",
                "Alternative billing only dialog finished with resultCode " + resultCode + " and " +
                        "billing's responseCode: " + responseCode
            )
        }
        // Runs last, after the receiver has been notified, so the result is delivered before the
        // activity goes away.
        ProxyBillingActivityV2.finish()
    }

    /**
     * type picks the callback: 5 means ListFetchCallback, 6 means BaseResponseCallback, and any
     * other value means ListLoadCallback. Each branch calls onLoading(false) before onSuccess, so
     * the loading state is cleared before the result arrives.
     */
    override fun accept(o: Any?) {
        when (type) {
            5 -> {
                val b = target as ListFetchCallback
                b.onLoading(false)
                b.onSuccess(o)
            }

            6 -> {
                val b = target as BaseResponseCallback
                b.onLoading(false)
                b.onSuccess(o)

            }

            else -> {
                // In the default branch o must be a non-null List; otherwise this cast throws
                // before onLoading or onSuccess runs.
                val list = o as List<*>
                val b = target as ListLoadCallback
                b.onLoading(false)
                b.onSuccess(list)

            }
        }
    }

    /**
     * Hands back target itself, cast to AdStateHolder.
     */
    override fun stateHolder(): AdStateHolder {
        return target as AdStateHolder
    }

    /**
     * Queries layoutInfo() on every call instead of caching it, so the count follows the state's
     * current layout info.
     */
    override fun itemCount(): Int {
        return (target as LazyListState).layoutInfo().totalItemsCount
    }

    /**
     * Pure pass-through to a ResultObserver held in target.
     */
    override fun onSubscribe(disposable: Disposable?) {
        (target as ResultObserver).onSubscribe(disposable)
    }

    /**
     * target is itself a ResponseConverter. Its result is wrapped so that a null conversion
     * becomes Optional.empty() rather than null. The input must be a ResponseWrapper.
     */
    override fun convert(o: Any?): Any? {
        return Optional.ofNullable((target as ResponseConverter).convert(o as ResponseWrapper))
    }

    /**
     * Low-level writer used by writeTextUnit; target must be a Parcel.
     */
    fun writeByte2(b: Byte) {
        (target as Parcel).writeByte(b)
    }

    /**
     * Resuming with a failure makes the suspended caller throw t at its suspension point.
     */
    override fun onFailure(call: HttpCall, t: Throwable) {
        (target as CancellableContinuation<Any?>).resumeWith(Result.failure(t))
    }

    /**
     * Assembles a PoolConfig from the seven slots of the ConfigHolder in target.
     * PoolConfig.DEFAULT is read, but its fields do not enter the result.
     */
    override fun provide(): PoolConfig {
        val defaults = PoolConfig.DEFAULT
        val configHolder = target as ConfigHolder
        val first = configHolder.first as PoolSource
        val fifth = configHolder.fifth as PoolOption
        val sixth = configHolder.sixth as PoolOption
        val second = configHolder.second as PoolSource
        val third = configHolder.third as PoolSource
        val fourth = configHolder.fourth as PoolSource
        val seventh = configHolder.seventh as Key
        // Arguments go in slot order, first through seventh. The casts above read the slots in a
        // different order, but they only check types, so that order has no effect.
        return PoolConfig(first, second, third, fourth, fifth, sixth, seventh)
    }

    /**
     * Index of the last visible item, or 0 when nothing is visible. An empty viewport and a
     * viewport whose last item is index 0 both return 0.
     */
    override fun lastVisibleItemIndex(): Int {
        val dragItemData = (target as LazyListState).layoutInfo().visibleItems.lastOrNull() as DragItemData?
        return if (dragItemData != null) (dragItemData as MeasuredItem).index else 0
    }

    override suspend fun performFling(
        initialVelocity: MotionState,
        towards: Float,
        limit: Float,
        block: AnimationSpec?
    ): AnimationResult {
        // The limit does not go to fling directly; it becomes part of the animation spec built by
        // AnimationSpecs2.create. target must be a ScrollStateHolder.
        return FlingAnimator.fling(
            initialVelocity,
            towards, AnimationSpecs2.create(28, 0.0F, limit),
            target as ScrollStateHolder, block
        )
    }

    /**
     * Delegates the jump to LazyListState.scrollToItem with the same index and pixel offset.
     */
    override fun snapToItem(index: Int, offset: Int) {
        (target as LazyListState).scrollToItem(index, offset)
    }

    /**
     * If the item is visible, returns its measured offset. Otherwise estimates the distance from
     * the average visible item size. Example: visible sizes 100, 120 and 80 total 300, so the
     * average is 100; spacing 8 makes each step 108. With first visible index 5, scroll offset 30
     * and target index 10, the result is (10-5)*108-30 = 510. Indexes before the first visible one
     * give negative values.
     */
    override fun calculateDistanceTo(index: Int): Float {
        val lazyListLayoutInfo: LazyListLayoutInfo = (target as LazyListState).layoutInfo()
        // Returning early keeps the average below from dividing by a zero item count.
        if (lazyListLayoutInfo.visibleItems.isEmpty()) {
            return 0.0f
        }
        val visibleItems = lazyListLayoutInfo.visibleItems
        val count = visibleItems.size
        var dragItemData: DragItemData? = null
        var position = 0
        // Linear scan over the visible items; the first item whose index matches is used.
        while (true) {
            if (position < count) {
                val item = visibleItems[position]
                if ((item as MeasuredItem).index == index) {
                    dragItemData = item as DragItemData
                    break
                }
                position++
            } else {
                break
            }
        }
        return if (dragItemData == null) {
            // Estimate from the average visible item size plus spacing.
            val size = visibleItems.size
            var totalSize = 0
            var itemIndex = 0
            while (itemIndex < size) {
                totalSize += (visibleItems[itemIndex] as MeasuredItem).size
                itemIndex++
            }
            // Integer division truncates, so sizes 100 and 101 average to 100, not 100.5. Spacing
            // is added once per item step.
            val averageSize: Int = totalSize / visibleItems.size + lazyListLayoutInfo.mainAxisSpacing
            ((index - firstVisibleItemIndex()) * averageSize).toFloat() - firstVisibleItemScrollOffset()
        } else {
            (dragItemData as MeasuredItem).offset.toFloat()
        }
    }

    /**
     * Success is judged by the raw response. A success resumes with the body, which may be null.
     * Anything else resumes with an HttpException that wraps the whole response, so the caller can
     * inspect it.
     */
    override fun onResponse(call: HttpCall, response: HttpResponse) {
        val successful = response.raw.isSuccessful()
        val continuation = target as CancellableContinuation<Any?>
        if (successful) {
            continuation.resumeWith(Result.success(response.body))
        } else {
            continuation.resumeWith(
                Result.failure(
                    HttpException(
                        response
                    )
                )
            )
        }
    }

    /**
     * size, layoutDirection and density are ignored. The outline comes only from the PathWrapper
     * in target, so it is the same at every size.
     */
    override fun createOutline(size: Long, layoutDirection: LayoutDirection?, density: Density?): BookmarkListScreen {
        val transitLinkG = target as PathWrapper
        return TransitLinkButton(transitLinkG)
    }

    /**
     * Maps a key event to an int command code in three tiers. If the predicate accepts the event
     * and Shift is down, only Z maps (to 47). If the predicate accepts it without Shift, C or
     * Insert give 17, V 18, X 19, A 26, Y 47 and Z 46. Otherwise plain navigation and editing keys
     * map, with a separate Shift table. Every unmatched key returns 0.
     */
    override fun map(event: KeyEvent): Int {
        val predicate = target as ShortcutModifierCheck
        val invoke = predicate.invoke(KeyEventWrapper(event)) as Boolean
        if (invoke && event.isShiftPressed) {
            // The Shift branch looks up the key with CommuteItemRenderer.keyFromCode on the raw
            // key code, while the non-Shift branch below uses PainterResources.keyOf on the whole
            // event.
            return if (KeyCodeMatcher.matches(CommuteItemRenderer.keyFromCode(event.keyCode), KeyCodes.keyZ)) 47 else 0
        } else if (predicate.invoke(KeyEventWrapper(event)) as Boolean) {
            val key = PainterResources.keyOf(event)
            if (KeyCodeMatcher.matches(key, KeyCodes.keyC) || KeyCodeMatcher.matches(key, KeyCodes.insert)) {
                return 17
            }
            if (KeyCodeMatcher.matches(key, KeyCodes.keyV)) {
                return 18
            }
            if (KeyCodeMatcher.matches(key, KeyCodes.keyX)) {
                return 19
            }
            return if (KeyCodeMatcher.matches(key, KeyCodes.keyA)) 26
            else if (KeyCodeMatcher.matches(key, KeyCodes.keyY)) 47
            else if (KeyCodeMatcher.matches(key, KeyCodes.keyZ)) 46
            else 0
        } else {
            // Reached only when the predicate rejected the event. Any Ctrl combination it did not
            // accept maps to 0 before a single key is checked.
            if (event.isCtrlPressed) return 0

            val key = CommuteItemRenderer.keyFromCode(event.keyCode)
            // Shift plus a navigation key gets its own code range, 27 to 32 and 39 to 40.
            // Shift+Insert gives 18, the same code as V above and as the paste key below.
            if (event.isShiftPressed) {
                return when {
                    KeyCodeMatcher.matches(key, KeyCodes.directionLeft) -> 27
                    KeyCodeMatcher.matches(key, KeyCodes.directionRight) -> 28
                    KeyCodeMatcher.matches(key, KeyCodes.directionUp) -> 29
                    KeyCodeMatcher.matches(key, KeyCodes.directionDown) -> 30
                    KeyCodeMatcher.matches(key, KeyCodes.pageUp) -> 31
                    KeyCodeMatcher.matches(key, KeyCodes.pageDown) -> 32
                    KeyCodeMatcher.matches(key, KeyCodes.moveHome) -> 39
                    KeyCodeMatcher.matches(key, KeyCodes.moveEnd) -> 40
                    KeyCodeMatcher.matches(key, KeyCodes.insert) -> 18
                    else -> 0
                }

            } else if (KeyCodeMatcher.matches(key, KeyCodes.directionLeft)) {
                // Unshifted arrows give 1, 2, 11 and 12. Page keys give 13 and 14, and Home/End
                // give 7 and 8.
                return 1
            } else if (KeyCodeMatcher.matches(key, KeyCodes.directionRight)) {
                return 2
            } else if (KeyCodeMatcher.matches(key, KeyCodes.directionUp)) {
                return 11
            } else if (KeyCodeMatcher.matches(key, KeyCodes.directionDown)) {
                return 12
            } else if (KeyCodeMatcher.matches(key, KeyCodes.pageUp)) {
                return 13
            } else if (KeyCodeMatcher.matches(key, KeyCodes.pageDown)) {
                return 14
            } else if (KeyCodeMatcher.matches(key, KeyCodes.moveHome)) {
                return 7
            } else if (KeyCodeMatcher.matches(key, KeyCodes.moveEnd)) {
                return 8
            } else if (KeyCodeMatcher.matches(key, KeyCodes.enter)) {
                // Editing keys share codes with the shortcut tier: paste, cut and copy give 18, 19
                // and 17, the same as V, X and C above.
                return 44
            } else if (KeyCodeMatcher.matches(key, KeyCodes.backspace)) {
                return 20
            } else if (KeyCodeMatcher.matches(key, KeyCodes.delete)) {
                return 21
            } else if (KeyCodeMatcher.matches(key, KeyCodes.paste)) {
                return 18
            } else if (KeyCodeMatcher.matches(key, KeyCodes.cut)) {
                return 19
            } else if (KeyCodeMatcher.matches(key, KeyCodes.copy)) {
                return 17
            } else {
                return if (KeyCodeMatcher.matches(key, KeyCodes.tab)) 45 else 0
            }
        }
    }

    /**
     * dataSpec is ignored. The loader is built over the AssetManager in target, and this object is
     * passed as its third argument.
     */
    override fun build(dataSpec: DataSpec): Loader {
        return AssetLoader(0, target as AssetManager, this)
    }

    /**
     * Used by calculateDistanceTo to subtract the partial scroll of the first visible item from
     * its estimate.
     */
    override fun firstVisibleItemScrollOffset(): Int {
        val position = (target as LazyListState).scrollPosition
        return position.scrollOffset.getIntValue()

    }

    /**
     * A null response throws at once. A non-null response is not passed on: the downstream
     * observer receives a new BoundedCache(0) in its place.
     */
    override fun onNext(response: Any?) {

        if (response as HttpResponse? == null) {
            throw NullPointerException("response == null")
        }
        val bounder = BoundedCache(0)
        (target as ResultObserver).onNext(bounder)
    }

    override fun onComplete() {
        (target as ResultObserver).onComplete()
    }

    /**
     * A non-null error is not forwarded as an error. Downstream gets onNext(BoundedCache(0)) and
     * then onComplete. A null error throws inside the try, and that exception reaches downstream
     * through onError.
     */
    override fun onError(e: Throwable?) {
        val v = target as ResultObserver

        try {

            if (e == null) {
                throw NullPointerException("error == null")
            }
            v.onNext(BoundedCache(0))
        } catch (th: Throwable) {
            try {
                v.onError(th)
            } catch (th2: Throwable) {
                // If the downstream onError itself throws, throwIfFatal is called first, and then
                // both throwables are reported together as one CompositeException.
                AppUiUtils.throwIfFatal(th2)
                ComposeScreens.reportError(CompositeException(th, th2))
            }
            return
        }
        v.onComplete()
    }

    override fun buildFetcher(assets: AssetManager?, path: String?): com.bumptech.glide.load.data.e_2 {
        // Uses neither target nor type; assets and path are passed straight into the fetcher with
        // 0.
        return com.bumptech.glide.load.data.j_2(assets, path, 0)
    }

    /**
     * Index of the first visible item, read from the scroll position; used by calculateDistanceTo
     * as the base of its estimate.
     */
    override fun firstVisibleItemIndex(): Int {
        val position = (target as LazyListState).scrollPosition
        return position.index.getIntValue()

    }

    /**
     * Writes a packed text unit to the Parcel: first a one-byte tag, then the float value whenever
     * the unit is not 0. Units equal to 0, 1 shl 32 and 2 shl 32 map to tags 0, 1 and 2; any other
     * unit maps to tag 0. Example: a unit of 1 shl 32 writes byte 1 followed by a float, while
     * unit 0 writes only byte 0. A reader must check the same condition to know whether a float
     * follows.
     */
    fun writeTextUnit(j: Long) {
        var i: Int
        val fontUnit = TextStyleHolder.unitType(j)
        if (UnitType.isSame(fontUnit, 0L)) {
            i = 0
        } else if (UnitType.isSame(fontUnit, 4294967296L)) {
            i = 1
        } else if (UnitType.isSame(fontUnit, 8589934592L)) {
            i = 2
        } else {
            i = 0
        }
        writeByte2(i.toByte())
        if (!UnitType.isSame(
                TextStyleHolder.unitType(
                    j
                ), 0L
            )
        ) {
            // The float is taken from the same packed value, so the tag and the value written
            // always come from one argument j.
            writeFloat2(TextStyleHolder.unitValue(j))
        }
    }

    fun writeFloat2(f: Float) {
        (target as Parcel).writeFloat(f)
    }

    /**
     * Here target must be a LazyListLayoutInfo, not the LazyListState the list-position methods
     * expect, so one instance cannot serve both groups.
     */
    fun getOverscrollMode(): Orientation {
        return (target as LazyListLayoutInfo).overscrollMode
    }

    /**
     * Splits the packed viewport size by orientation. Ordinal 0 (Vertical) takes the low 32 bits
     * and ordinal 1 (Horizontal) takes the high 32 bits. Example: a value of (1080 shl 32) or 1920
     * gives 1920 vertically and 1080 horizontally. The bounds then run from padding.start to that
     * extent minus padding.end.
     */
    fun itemBounds(padding: ItemPadding): ItemBounds {
        val position = padding.start
        val ordinal: Int = getOverscrollMode().ordinal
        val j: Long = when (ordinal) {
            0 -> {
                (target as LazyListLayoutInfo).viewportSize() and 4294967295L
            }

            1 -> {
                (target as LazyListLayoutInfo).viewportSize() shr 32
            }

            else -> {
                // Orientation has only the two entries handled above, so this branch throws only
                // if the enum gains another entry.
                throw NoWhenBranchMatchedException()
            }
        }
        return ItemBounds(position, j.toInt() - padding.end)
    }

    /**
     * Builds a new list on every access; callers that read it twice get two separate lists. Each
     * DragItem is created with the orientation current at the time of the read.
     */
    val items: ArrayList<DragItem>
        get() {

            val visibleItems: List<DragItemData> =
                (target as LazyListLayoutInfo).visibleItems as List<DragItemData>
            val arrayListM = ArrayList<DragItem>()
            for (item in visibleItems) {
                arrayListM.add(DragItem(item, getOverscrollMode()))
            }
            return arrayListM
        }

    /**
     * Hands out job ids from a counter stored under next_job_scheduler_id. It returns the stored
     * value and saves the next one, with Integer.MAX_VALUE wrapping to 0. Example: stored 5 with
     * maxId 10 returns 5 and saves 6. A missing value returns 0 and saves 1. Stored 11 with maxId
     * 10 saves 12, then overwrites it with 1 and returns 0.
     */
    fun nextJobSchedulerId(maxId: Int): Int {
        val JobId: Int
        // Locking on the class object, rather than on this instance, serialises every caller in
        // the process, whatever database it holds.
        val LOCK_OBJECT = BillingHolder::class.java
        synchronized(LOCK_OBJECT) {
            (target as WorkDatabase).c()
            val currentId: Int
            try {
                val l1: Long? = (target as WorkDatabase).j().getLongValue("next_job_scheduler_id")
                currentId = if (l1 != null) l1.toInt() else 0
                // Wrapping at MAX_VALUE keeps currentId + 1 from overflowing to a negative number.
                val newId = if (currentId == Integer.MAX_VALUE) 0 else currentId + 1
                (target as WorkDatabase).j().insertPreference(
                    Preference(
                        "next_job_scheduler_id",
                        newId
                    )
                )
                (target as WorkDatabase).h()
            } finally {
                (target as WorkDatabase).f()
            }
            // The range check runs after f(), so the reset write to 1 happens outside the
            // c()/h()/f() bracket, though still inside the lock.
            JobId = if (currentId in 0..maxId) currentId else {
                (target as WorkDatabase).j().insertPreference(Preference("next_job_scheduler_id", 1))
                0
            }
        }
        return JobId
    }

    /**
     * A null result throws NullPointerException before complete is called, and the deferred stays
     * incomplete.
     */
    fun completeDeferred(result: BillingResult?) {
        (target as CompletableDeferred<BillingResult>).complete(result!!)
    }

    companion object {
        /**
         * Checks seven tables in a fixed order: Dependency, WorkSpec, WorkTag, SystemIdInfo,
         * WorkName, WorkProgress, Preference. For each it builds the expected TableInfo and
         * compares it with TableInfo.read. It returns a failed result on the first mismatch, with
         * both shapes in the message, so later tables go unchecked. In each TableColumn, the
         * leading number is the column's position in the PRIMARY KEY of the matching CREATE TABLE
         * in createAllTables (0 if not in the key), and the boolean matches NOT NULL.
         */
        @JvmStatic
        fun validateMigration(connection: AnimationContext): ValidationResult {

            // The capacity argument is only a sizing hint; the map is compared by its entries.
            val columnsEdges = HashMap<String, TableColumn>(2)
            columnsEdges["work_spec_id"] =
                TableColumn(
                    1,
                    "work_spec_id",
                    "TEXT", null, true, 1
                )
            columnsEdges["prerequisite_id"] =
                TableColumn(
                    2,
                    "prerequisite_id",
                    "TEXT", null, true, 1
                )
            // Both foreign keys point at WorkSpec.id with cascading update and delete. They are
            // held in a set, so the order in which they are added does not matter.
            val foreignKeysEdges = HashSet<TableForeignKey>(2)
            foreignKeysEdges.add(
                TableForeignKey(
                    "WorkSpec",
                    "CASCADE",
                    "CASCADE", listOf("work_spec_id"), listOf("id")
                )
            )
            foreignKeysEdges.add(
                TableForeignKey(
                    "WorkSpec",
                    "CASCADE",
                    "CASCADE", listOf("prerequisite_id"), listOf("id")
                )
            )
            val indicesEdges = HashSet<TableIndex>(2)
            indicesEdges.add(
                TableIndex(
                    "index_Dependency_work_spec_id",
                    listOf("work_spec_id"), false
                )
            )
            indicesEdges.add(
                TableIndex(
                    "index_Dependency_prerequisite_id",
                    listOf("prerequisite_id"), false
                )
            )
            val expectedEdges = TableInfo(
                "Dependency",
                columnsEdges,
                foreignKeysEdges,
                indicesEdges
            )
            val existingEdges = TableInfo.read(connection, "Dependency")
            // Relies on TableInfo equality covering the name, columns, foreign keys and indices
            // built above.
            if (expectedEdges != existingEdges) {
                return ValidationResult(
                    false, "Dependency(androidx.work.impl.model.Dependency).\n"
                            + " Expected:\n" + expectedEdges + "\n"
                            + " Found:\n" + existingEdges
                )
            }
            // 25 columns follow. Only input_merger_class_name, required_network_type and
            // content_uri_triggers have false as their not-null flag, matching the three columns
            // without NOT NULL in the CREATE statement.
            val columnsWorkSpec = HashMap<String, TableColumn>(25)
            columnsWorkSpec["id"] =
                TableColumn(
                    1,
                    "id",
                    "TEXT", null, true, 1
                )
            columnsWorkSpec["state"] =
                TableColumn(
                    0,
                    "state",
                    "INTEGER", null, true, 1
                )
            columnsWorkSpec["worker_class_name"] =
                TableColumn(
                    0,
                    "worker_class_name",
                    "TEXT", null, true, 1
                )
            columnsWorkSpec["input_merger_class_name"] =
                TableColumn(
                    0,
                    "input_merger_class_name",
                    "TEXT", null, false, 1
                )
            columnsWorkSpec["input"] =
                TableColumn(
                    0,
                    "input",
                    "BLOB", null, true, 1
                )
            columnsWorkSpec["output"] =
                TableColumn(
                    0,
                    "output",
                    "BLOB", null, true, 1
                )
            columnsWorkSpec["initial_delay"] =
                TableColumn(
                    0,
                    "initial_delay",
                    "INTEGER", null, true, 1
                )
            columnsWorkSpec["interval_duration"] =
                TableColumn(
                    0,
                    "interval_duration",
                    "INTEGER", null, true, 1
                )
            columnsWorkSpec["flex_duration"] =
                TableColumn(
                    0,
                    "flex_duration",
                    "INTEGER", null, true, 1
                )
            columnsWorkSpec["run_attempt_count"] =
                TableColumn(
                    0,
                    "run_attempt_count",
                    "INTEGER", null, true, 1
                )
            columnsWorkSpec["backoff_policy"] =
                TableColumn(
                    0,
                    "backoff_policy",
                    "INTEGER", null, true, 1
                )
            columnsWorkSpec["backoff_delay_duration"] =
                TableColumn(
                    0,
                    "backoff_delay_duration",
                    "INTEGER", null, true, 1
                )
            columnsWorkSpec["period_start_time"] =
                TableColumn(
                    0,
                    "period_start_time",
                    "INTEGER", null, true, 1
                )
            columnsWorkSpec["minimum_retention_duration"] =
                TableColumn(
                    0,
                    "minimum_retention_duration",
                    "INTEGER", null, true, 1
                )
            columnsWorkSpec["schedule_requested_at"] =
                TableColumn(
                    0,
                    "schedule_requested_at",
                    "INTEGER", null, true, 1
                )
            columnsWorkSpec["run_in_foreground"] =
                TableColumn(
                    0,
                    "run_in_foreground",
                    "INTEGER", null, true, 1
                )
            columnsWorkSpec["out_of_quota_policy"] =
                TableColumn(
                    0,
                    "out_of_quota_policy",
                    "INTEGER", null, true, 1
                )
            columnsWorkSpec["required_network_type"] =
                TableColumn(
                    0,
                    "required_network_type",
                    "INTEGER", null, false, 1
                )
            columnsWorkSpec["requires_charging"] =
                TableColumn(
                    0,
                    "requires_charging",
                    "INTEGER", null, true, 1
                )
            columnsWorkSpec["requires_device_idle"] =
                TableColumn(
                    0,
                    "requires_device_idle",
                    "INTEGER", null, true, 1
                )
            columnsWorkSpec["requires_battery_not_low"] =
                TableColumn(
                    0,
                    "requires_battery_not_low",
                    "INTEGER", null, true, 1
                )
            columnsWorkSpec["requires_storage_not_low"] =
                TableColumn(
                    0,
                    "requires_storage_not_low",
                    "INTEGER", null, true, 1
                )
            columnsWorkSpec["trigger_content_update_delay"] =
                TableColumn(
                    0,
                    "trigger_content_update_delay",
                    "INTEGER", null, true, 1
                )
            columnsWorkSpec["trigger_max_content_delay"] =
                TableColumn(
                    0,
                    "trigger_max_content_delay",
                    "INTEGER", null, true, 1
                )
            columnsWorkSpec["content_uri_triggers"] =
                TableColumn(
                    0,
                    "content_uri_triggers",
                    "BLOB", null, false, 1
                )
            // WorkSpec references no other table; every other table here points back to its id.
            val foreignKeysWorkSpec =
                HashSet<TableForeignKey>(0)
            val indicesWorkSpec = HashSet<TableIndex>(2)
            indicesWorkSpec.add(
                TableIndex(
                    "index_WorkSpec_schedule_requested_at",
                    listOf("schedule_requested_at"), false
                )
            )
            indicesWorkSpec.add(
                TableIndex(
                    "index_WorkSpec_period_start_time",
                    listOf("period_start_time"), false
                )
            )
            val expectedWorkSpec = TableInfo(
                "WorkSpec", columnsWorkSpec,
                foreignKeysWorkSpec, indicesWorkSpec
            )
            val existingWorkSpec = TableInfo.read(connection, "WorkSpec")
            if (expectedWorkSpec != existingWorkSpec) {
                return ValidationResult(
                    false, "WorkSpec(androidx.work.impl.model.WorkSpec).\n"
                            + " Expected:\n" + expectedWorkSpec + "\n"
                            + " Found:\n" + existingWorkSpec
                )
            }
            val columnsWorkTag = HashMap<String, TableColumn>(2)
            columnsWorkTag["tag"] =
                TableColumn(
                    1,
                    "tag",
                    "TEXT", null, true, 1
                )
            columnsWorkTag["work_spec_id"] =
                TableColumn(
                    2,
                    "work_spec_id",
                    "TEXT", null, true, 1
                )
            // WorkTag, WorkName and WorkProgress each have a single foreign key from work_spec_id
            // to WorkSpec.id.
            val foreignKeysWorkTag = HashSet<TableForeignKey>(1)
            foreignKeysWorkTag.add(
                TableForeignKey(
                    "WorkSpec",
                    "CASCADE",
                    "CASCADE", listOf("work_spec_id"), listOf("id")
                )
            )
            val indicesWorkTag = HashSet<TableIndex>(1)
            indicesWorkTag.add(
                TableIndex(
                    "index_WorkTag_work_spec_id",
                    listOf("work_spec_id"), false
                )
            )
            val expectedWorkTag = TableInfo(
                "WorkTag",
                columnsWorkTag,
                foreignKeysWorkTag,
                indicesWorkTag
            )
            val existingWorkTag = TableInfo.read(connection, "WorkTag")
            if (expectedWorkTag != existingWorkTag) {
                return ValidationResult(
                    false, "WorkTag(androidx.work.impl.model.WorkTag).\n"
                            + " Expected:\n" + expectedWorkTag + "\n"
                            + " Found:\n" + existingWorkTag
                )
            }
            val columnsSystemIdInfo = HashMap<String, TableColumn>(2)
            columnsSystemIdInfo["work_spec_id"] =
                TableColumn(
                    1,
                    "work_spec_id",
                    "TEXT", null, true, 1
                )
            columnsSystemIdInfo["system_id"] =
                TableColumn(
                    0,
                    "system_id",
                    "INTEGER", null, true, 1
                )
            val foreignKeysSystemIdInfo =
                HashSet<TableForeignKey>(1)
            foreignKeysSystemIdInfo.add(
                TableForeignKey(
                    "WorkSpec",
                    "CASCADE",
                    "CASCADE", listOf("work_spec_id"), listOf("id")
                )
            )
            // SystemIdInfo has no secondary index; its single-column primary key on work_spec_id
            // is its only key.
            val indicesSystemIdInfo = HashSet<TableIndex>(0)
            val expectedSystemIdInfo = TableInfo(
                "SystemIdInfo", columnsSystemIdInfo,
                foreignKeysSystemIdInfo, indicesSystemIdInfo
            )
            val existingSystemIdInfo = TableInfo.read(connection, "SystemIdInfo")
            if (expectedSystemIdInfo != existingSystemIdInfo) {
                return ValidationResult(
                    false, "SystemIdInfo(androidx.work.impl.model.SystemIdInfo).\n"
                            + " Expected:\n" + expectedSystemIdInfo + "\n"
                            + " Found:\n" + existingSystemIdInfo
                )
            }
            val columnsWorkName = HashMap<String, TableColumn>(2)
            columnsWorkName["name"] =
                TableColumn(
                    1,
                    "name",
                    "TEXT", null, true, 1
                )
            columnsWorkName["work_spec_id"] =
                TableColumn(
                    2,
                    "work_spec_id",
                    "TEXT", null, true, 1
                )
            val foreignKeysWorkName = HashSet<TableForeignKey>(1)
            foreignKeysWorkName.add(
                TableForeignKey(
                    "WorkSpec",
                    "CASCADE",
                    "CASCADE", listOf("work_spec_id"), listOf("id")
                )
            )
            val indicesWorkName = HashSet<TableIndex>(1)
            indicesWorkName.add(
                TableIndex(
                    "index_WorkName_work_spec_id",
                    listOf("work_spec_id"), false
                )
            )
            val expectedWorkName = TableInfo(
                "WorkName", columnsWorkName,
                foreignKeysWorkName, indicesWorkName
            )
            val existingWorkName = TableInfo.read(connection, "WorkName")
            if (expectedWorkName != existingWorkName) {
                return ValidationResult(
                    false, "WorkName(androidx.work.impl.model.WorkName).\n"
                            + " Expected:\n" + expectedWorkName + "\n"
                            + " Found:\n" + existingWorkName
                )
            }
            val columnsWorkProgress = HashMap<String, TableColumn>(2)
            columnsWorkProgress["work_spec_id"] =
                TableColumn(
                    1,
                    "work_spec_id",
                    "TEXT", null, true, 1
                )
            columnsWorkProgress["progress"] =
                TableColumn(
                    0,
                    "progress",
                    "BLOB", null, true, 1
                )
            val foreignKeysWorkProgress = HashSet<TableForeignKey>(1)
            foreignKeysWorkProgress.add(
                TableForeignKey(
                    "WorkSpec",
                    "CASCADE",
                    "CASCADE", listOf("work_spec_id"), listOf("id")
                )
            )
            // WorkProgress likewise has only its primary key on work_spec_id and no extra index.
            val indicesWorkProgress = HashSet<TableIndex>(0)
            val expectedWorkProgress = TableInfo(
                "WorkProgress", columnsWorkProgress,
                foreignKeysWorkProgress, indicesWorkProgress
            )
            val existingWorkProgress = TableInfo.read(connection, "WorkProgress")
            if (expectedWorkProgress != existingWorkProgress) {
                return ValidationResult(
                    false, "WorkProgress(androidx.work.impl.model.WorkProgress).\n"
                            + " Expected:\n" + expectedWorkProgress + "\n"
                            + " Found:\n" + existingWorkProgress
                )
            }
            // Preference stores key/value pairs such as the next_job_scheduler_id counter used by
            // nextJobSchedulerId. long_value may be NULL, and that method turns a null read into
            // 0.
            val columnsPreference = HashMap<String, TableColumn>(2)
            columnsPreference["key"] =
                TableColumn(
                    1,
                    "key",
                    "TEXT", null, true, 1
                )
            columnsPreference["long_value"] =
                TableColumn(
                    0,
                    "long_value",
                    "INTEGER", null, false, 1
                )
            val foreignKeysPreference =
                HashSet<TableForeignKey>(0)
            val indicesPreference = HashSet<TableIndex>(0)
            val expectedPreference = TableInfo(
                "Preference", columnsPreference,
                foreignKeysPreference, indicesPreference
            )
            val existingPreference = TableInfo.read(connection, "Preference")
            if (expectedPreference != existingPreference) {
                return ValidationResult(
                    false, "Preference(androidx.work.impl.model.Preference).\n"
                            + " Expected:\n" + expectedPreference + "\n"
                            + " Found:\n" + existingPreference
                )
            }
            // Reached only when all seven tables matched; no message is needed.
            return ValidationResult(true, null)
        }

        /**
         * Every statement uses IF NOT EXISTS, so running this against a database that already has
         * the tables leaves them unchanged. Tables that reference WorkSpec are created before
         * WorkSpec, which SQLite accepts because foreign-key targets are resolved when rows
         * change, not when the table is created.
         */
        @JvmStatic
        fun createAllTables(connection: AnimationContext) {
            connection.execute(
                "CREATE TABLE IF NOT EXISTS `Dependency` (`work_spec_id` TEXT NOT NULL, " +
                        "`prerequisite_id` TEXT NOT NULL, PRIMARY KEY(`work_spec_id`, `prerequisite_id`), " +
                        "FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE " +
                        "CASCADE , FOREIGN KEY(`prerequisite_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE" +
                        " ON DELETE CASCADE )"
            )
            // Indexes are created right after their table. Their names and columns must match the
            // TableIndex entries that validateMigration expects.
            connection.execute(
                "CREATE INDEX IF NOT EXISTS `index_Dependency_work_spec_id` ON " +
                        "`Dependency` (`work_spec_id`)"
            )
            connection.execute(
                "CREATE INDEX IF NOT EXISTS `index_Dependency_prerequisite_id` ON " +
                        "`Dependency` (`prerequisite_id`)"
            )
            connection.execute(
                "CREATE TABLE IF NOT EXISTS `WorkSpec` (`id` TEXT NOT NULL, `state` INTEGER NOT " +
                        "NULL, `worker_class_name` TEXT NOT NULL, `input_merger_class_name` TEXT, `input` BLOB " +
                        "NOT NULL, `output` BLOB NOT NULL, `initial_delay` INTEGER NOT NULL, " +
                        "`interval_duration` INTEGER NOT NULL, `flex_duration` INTEGER NOT " +
                        "NULL, `run_attempt_count` INTEGER NOT NULL, `backoff_policy` INTEGER NOT NULL, " +
                        "`backoff_delay_duration` INTEGER NOT NULL, `period_start_time` INTEGER NOT " +
                        "NULL, `minimum_retention_duration` INTEGER NOT NULL, " +
                        "`schedule_requested_at` INTEGER NOT NULL, `run_in_foreground` INTEGER NOT NULL, " +
                        "`out_of_quota_policy` INTEGER NOT NULL, `required_network_type` INTEGER, " +
                        "`requires_charging` INTEGER NOT NULL, `requires_device_idle` INTEGER NOT " +
                        "NULL, `requires_battery_not_low` INTEGER NOT NULL, " +
                        "`requires_storage_not_low` INTEGER NOT NULL, " +
                        "`trigger_content_update_delay` INTEGER NOT NULL, `trigger_max_content_delay` INTEGER " +
                        "NOT NULL, `content_uri_triggers` BLOB, PRIMARY KEY(`id`))"
            )
            connection.execute(
                "CREATE INDEX IF NOT EXISTS `index_WorkSpec_schedule_requested_at` ON " +
                        "`WorkSpec` (`schedule_requested_at`)"
            )
            connection.execute(
                "CREATE INDEX IF NOT EXISTS `index_WorkSpec_period_start_time` ON " +
                        "`WorkSpec` (`period_start_time`)"
            )
            connection.execute(
                "CREATE TABLE IF NOT EXISTS `WorkTag` (`tag` TEXT NOT NULL, `work_spec_id` " +
                        "TEXT NOT NULL, PRIMARY KEY(`tag`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) " +
                        "REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )"
            )
            connection.execute(
                "CREATE INDEX IF NOT EXISTS `index_WorkTag_work_spec_id` ON " +
                        "`WorkTag` (`work_spec_id`)"
            )
            connection.execute(
                "CREATE TABLE IF NOT EXISTS `SystemIdInfo` (`work_spec_id` TEXT NOT NULL, `system_id` " +
                        "INTEGER NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) " +
                        "REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )"
            )
            connection.execute(
                "CREATE TABLE IF NOT EXISTS `WorkName` (`name` TEXT NOT NULL, " +
                        "`work_spec_id` TEXT NOT NULL, PRIMARY KEY(`name`, `work_spec_id`), " +
                        "FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON " +
                        "DELETE CASCADE )"
            )
            connection.execute(
                "CREATE INDEX IF NOT EXISTS `index_WorkName_work_spec_id` ON " +
                        "`WorkName` (`work_spec_id`)"
            )
            connection.execute(
                "CREATE TABLE IF NOT EXISTS `WorkProgress` (`work_spec_id` " +
                        "TEXT NOT NULL, `progress` BLOB NOT NULL, PRIMARY KEY(`work_spec_id`), " +
                        "FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON " +
                        "DELETE CASCADE )"
            )
            connection.execute(
                "CREATE TABLE IF NOT EXISTS `Preference` (`key` TEXT NOT NULL, `long_value` " +
                        "INTEGER, PRIMARY KEY(`key`))"
            )
            // This table holds one identity-hash row. INSERT OR REPLACE on the fixed id 42 below
            // keeps exactly one row however often this runs.
            connection.execute("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
            connection.execute(
                "INSERT OR REPLACE INTO room_master_table (id,identity_hash) " +
                        "VALUES(42, 'c103703e120ae8cc73c9248622f3cd1e')"
            )
        }
    }
}
