package app.timeline

import U.*

import android.graphics.Path
import assertion.Assert
import app.binding.FactoryBinding
import com.google.common.collect.ImmutableList
import com.google.common.collect.Iterables
import content.AdRequest2
import drawing.AirportSwapAction
import encoder.TimetableAction
import format.Formatting
import subtitle.Cue
import transcode.ProviderBinding
import validation.HeaderChecks
import web.Scope

/**
 * One above Long.MIN_VALUE, so it stays distinct from the Long.MIN_VALUE that getNextSyncTime
 * returns for "no next time".
 */
private const val TIME_UNSET = -9223372036854775807L

/**
 * Each method casts entries to its own kind (Cue, String, AdRequest2, FactoryBinding,
 * ProviderBinding), so one instance must hold only one kind or a ClassCastException follows.
 */
class CueTimeline(variant: Int) : CueResolver {

    // Holds cues, header name/value pairs, trim path contents or class bindings, depending on the use.
    @JvmField
    val entries: ArrayList<Any?> = when (variant) {
        5 -> ArrayList(20)
        else -> ArrayList()
    }

    /**
     * Returns the cues active at `timeUs`, or an empty list if there are none.
     */
    override fun getCuesAt(timeUs: Long): ImmutableList<*> {
        // Cues are kept sorted by start time, so only the latest-started cue can be active;
        // earlier cues count as replaced even if their end has not passed.
        val firstNextCueIndex = findFirstCueAfter(timeUs)
        if (firstNextCueIndex == 0) {
            return ImmutableList.of<Any>()
        }
        val previousCue = entries[firstNextCueIndex - 1] as Cue
        val previousCueEndTimeUs = previousCue.endUs
        // An unset end keeps the cue active until a later one starts. The end is exclusive: a cue
        // spanning 1000..2000 is returned at 1999 but not at 2000.
        return if (previousCueEndTimeUs == TIME_UNSET || timeUs < previousCueEndTimeUs) {
            previousCue.cues
        } else {
            ImmutableList.of<Any>()
        }
    }

    /**
     * Adds the given cue to the timeline, keeping the cues ordered by start time.
     *
     * @param cue The cue to add to the timeline. Its start time must be set.
     * @param currentTimeUs The current time in microseconds.
     * @return Whether the cue is active at `currentTimeUs` and no later-starting cue has already
     *     started by then.
     */
    override fun addCue(cue: Cue, currentTimeUs: Long): Boolean {
        val cueStartTimeUs = cue.startUs
        Assert.checkArgument(cueStartTimeUs != TIME_UNSET)
        val cueEndTimeUs = cue.endUs
        var cueShouldBeActive = cueStartTimeUs <= currentTimeUs &&
            (cueEndTimeUs == TIME_UNSET || currentTimeUs < cueEndTimeUs)

        var insertionIndex = 0
        // Scans from the end and inserts after the last cue starting at or before this one, so
        // equal start times keep arrival order. A later-starting cue that has already started by
        // currentTimeUs replaces this one, so it is not reported active.
        for (i in entries.indices.reversed()) {
            if (cueStartTimeUs >= (entries[i] as Cue).startUs) {
                insertionIndex = i + 1
                break
            }
            if ((entries[i] as Cue).startUs <= currentTimeUs) {
                cueShouldBeActive = false
            }
        }
        // With starts [0, 100, 300], adding a cue at 200 while currentTimeUs is 350 inserts at
        // index 2 and returns false, because the cue at 300 has already started.
        entries.add(insertionIndex, cue)
        return cueShouldBeActive
    }

    /**
     * Returns the next time a cue starts or ends after `timeUs`, or [Long.MIN_VALUE] if there is none.
     */
    override fun getNextSyncTime(timeUs: Long): Long {
        return if (entries.isEmpty()) {
            Long.MIN_VALUE
        } else if (timeUs < (entries[0] as Cue).startUs) {
            (entries[0] as Cue).startUs
        } else {
            // Inside the gap before the next start, an earlier end counts only if it falls
            // strictly between timeUs and that start. With A 0..50 and B starting at 100: timeUs
            // 10 gives 50, timeUs 60 gives 100.
            for (i in 1 until entries.size) {
                if (timeUs < (entries[i] as Cue).startUs) {
                    val cueEndTimeUs = (entries[i - 1] as Cue).endUs
                    val cueStartTimeUs = (entries[i] as Cue).startUs
                    return if (cueEndTimeUs != TIME_UNSET && cueEndTimeUs > timeUs && cueEndTimeUs < cueStartTimeUs) {
                        cueEndTimeUs
                    } else {
                        cueStartTimeUs
                    }
                }
            }
            val lastCueEndTimeUs = (entries[entries.size - 1] as Cue).endUs
            if (lastCueEndTimeUs != TIME_UNSET && timeUs < lastCueEndTimeUs) {
                lastCueEndTimeUs
            } else {
                Long.MIN_VALUE
            }
        }
    }

    /**
     * Returns the last time a cue starts or ends at or before `timeUs`, or [TIME_UNSET] if there is none.
     */
    override fun getPreviousSyncTime(timeUs: Long): Long {
        if (entries.isEmpty() || timeUs < (entries[0] as Cue).startUs) {
            return TIME_UNSET
        }
        for (i in 1 until entries.size) {
            val cueStartTimeUs = (entries[i] as Cue).startUs
            if (timeUs == cueStartTimeUs) {
                return cueStartTimeUs
            } else if (timeUs < cueStartTimeUs) {
                val previousCue = entries[i - 1] as Cue
                val previousCueEndTimeUs = previousCue.endUs
                // With A 0..50 and B starting at 100: timeUs 30 gives 0 (A still running), timeUs
                // 70 gives 50.
                return if (previousCueEndTimeUs == TIME_UNSET || previousCueEndTimeUs > timeUs) {
                    previousCue.startUs
                } else {
                    previousCueEndTimeUs
                }
            }
        }
        val lastCue = Iterables.getLast(entries) as Cue
        val lastCueEndTimeUs = lastCue.endUs
        return if (lastCueEndTimeUs == TIME_UNSET || timeUs < lastCueEndTimeUs) {
            lastCue.startUs
        } else {
            lastCueEndTimeUs
        }
    }

    /**
     * Discards the cues from the timeline whose start time is at or before `timeUs`.
     */
    override fun discardBefore(timeUs: Long) {
        // The bound is inclusive, so this also drops the cue still active at timeUs.
        var firstRemainingCueIndex = findFirstCueAfter(timeUs)
        if (firstRemainingCueIndex > 0) {
            entries.subList(0, firstRemainingCueIndex).clear()
        }
    }

    /**
     * Discards all entries.
     */
    override fun clear() {
        entries.clear()
    }

    /**
     * A cue starting exactly at timeUs counts as started. Returns 0 when every cue starts after
     * timeUs and entries.size when none does.
     */
    fun findFirstCueAfter(timeUs: Long): Int {
        var firstNextCueIndex = -1
        for (i in entries.indices) {
            if (timeUs < (entries[i] as Cue).startUs) {
                firstNextCueIndex = i
                break
            }
        }
        if (firstNextCueIndex == -1) {
            firstNextCueIndex = entries.size
        }
        return firstNextCueIndex
    }

    /**
     * Adds a header after validating its name and value.
     */
    fun add(name: String, value: String) {
        HeaderChecks.checkName(name)
        HeaderChecks.checkValue(value, name)
        addLenient(name, value)
    }

    /**
     * Adds a header without validation; the value is trimmed.
     */
    fun addLenient(name: String, value: String) {
        // Headers are stored flat as name then value, so names sit at even indices; removeAll
        // relies on this layout.
        entries.add(name)
        entries.add(value.trim())
    }

    /**
     * Adds a header, validating only its name.
     */
    fun addUnsafeNonAscii(name: String, value: String) {
        if (name.length <= 0) {
            throw IllegalArgumentException("name is empty")
        }
        val length = name.length
        for (i in 0 until length) {
            val charAt = name[i]
            // Allows only '!' (0x21) through '~' (0x7e), which rejects space, control and
            // non-ASCII characters. The value is not checked.
            if ('!' > charAt || charAt >= '\u007f') {
                val message = Formatting.format("Unexpected char %#04x at %d in header name: %s", charAt.code, i, name)
                throw IllegalArgumentException(message)
            }
        }
        addLenient(name, value)
    }

    fun applyTrimPath(path: Path) {
        // Walks entries from last to first and skips null and hidden entries. Start 25 becomes
        // 0.25, and offset 90 becomes 0.25.
        for (i in entries.size - 1 downTo 0) {
            val trimPath = entries[i] as AdRequest2?
            if (trimPath != null && !trimPath.hidden) {
                AirportSwapAction.applyTrimPath(
                    path,
                    trimPath.start.floatValue() / 100.0f,
                    trimPath.end.floatValue() / 100.0f,
                    trimPath.offset.floatValue() / 360.0f
                )
            }
        }
    }

    /**
     * Every entry must be a String, because toTypedArray builds an Array<String>.
     */
    fun build(): Scope {
        @Suppress("UNCHECKED_CAST")
        return Scope((entries as List<String>).toTypedArray())
    }

    /**
     * The first binding whose resourceClass is a supertype of the argument wins, so registration
     * order sets priority.
     */
    @Synchronized
    fun getEncoder(resourceClass: Class<*>): TimetableAction? {
        val size = entries.size
        for (i in 0 until size) {
            val binding = entries[i] as FactoryBinding
            if (binding.resourceClass.isAssignableFrom(resourceClass)) {
                return binding.encoder
            }
        }
        return null
    }

    @Synchronized
    fun getTranscodeClasses(resourceClass: Class<*>, transcodeClass: Class<*>): ArrayList<Class<*>> {
        val list = ArrayList<Class<*>>()
        // A resource that already is a transcodeClass yields only that class, and the bindings are
        // not consulted.
        if (transcodeClass.isAssignableFrom(resourceClass)) {
            list.add(transcodeClass)
            return list
        }
        for (item in entries) {
            val binding = item as ProviderBinding
            // Each target class is collected once, in entry order.
            if (binding.fromClass.isAssignableFrom(resourceClass) && transcodeClass.isAssignableFrom(binding.toClass) && !list.contains(binding.toClass)) {
                list.add(binding.toClass)
            }
        }
        return list
    }

    /**
     * Removes every header whose name matches `name`, ignoring case.
     */
    fun removeAll(name: String) {
        var i = 0
        while (i < entries.size) {
            if (name.equals(entries[i] as String?, ignoreCase = true)) {
                entries.removeAt(i)
                entries.removeAt(i)
                // After a pair is removed, stepping back 2 and then forward 2 rechecks the same
                // index, which now holds the next name.
                i -= 2
            }
            i += 2
        }
    }
}
