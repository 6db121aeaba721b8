package io.belriza

import android.content.Context
import android.content.SharedPreferences
import io.belriza.util.SharedPrefsCache
import io.belriza.util.SharedPrefsCache.withIO
import kotlinx.coroutines.runBlocking

/**
 * Measures duration of operations, like for example how much time all the levels took from start until finish.
 *
 * Supports multiple operation instances running in parallel.
 * Operation instances are uniquely identified based on event
 * parameters, category and event type.
 *
 * For example, this allows measuring durations between operations such as:
 * - Start level and finish level
 * - Start quest and fail quest
 *
 * By default, duration measuring is implemented for events describing progression
 * steps within an app, with event types such as: Start level X, Finish Level X,
 * Fail Level X, Start Quest Y, Complete Quest Y etc.
 *
 * In order to allow accurate counting behavior, this implementation keeps
 * track of ongoing level & quests durations outside the application life cycle. It stores these durations in the shared
 * preferences.
 */
class EventTimeTracker @JvmOverloads constructor(
    context: Context,
    private val timeSource: TimeSource = SystemTimeSource()
) : ProgressionTracker {
    override fun onLevelStarted() = processStoredEntries { record, source -> record.resume(source) }

    /**
     * Returns the elapsed milliseconds, or -1.0 when the event has no rule, starts a new record,
     * or finds no stored start. This blocks the calling thread.
     */
    override fun measure(event: PublishableUserEvent): Double = runBlocking {

        rules[event.name]?.let { rule ->
            when (val stopFor = rule.stopFor) {
                null -> {
                    // Repeating a start with the same key overwrites the stored record, so timing
                    // restarts from zero.
                    storeEvent(event, rule.relevantDimensions, prefs)
                    -1.0
                }
                else -> trackDuration(event, stopFor, rule.relevantDimensions, prefs)
            }
        } ?: -1.0
    }

    override fun onLevelFinished() = processStoredEntries { record, source -> record.pause(source) }

    private fun trackDuration(event: PublishableUserEvent, stopFor: Array<EventDetails>, relevantDimensions: Array<EventDimension>, preferences: SharedPreferences): Double {
        var duration = -1.0
        var key: String
        var record: TimeRecord?

        stopFor.forEach {
            key = buildKey(it, event.dimensions, relevantDimensions)
            record = TimeRecord.load(key, preferences, timeSource)

            // The first start event with a stored record wins. Its record is removed, so a second
            // stop for the same key returns -1.0.
            record?.let {
                    it.pause(timeSource)

                    duration = it.elapsed.toDouble()

                    withIO(preferences, removeKeyAction(key))

                    // This non-local return leaves trackDuration, not just the forEach.
                    return duration
                }
        }

        return duration
    }

    // Removes the stored record of a finished operation.
    private fun removeKeyAction(key: String): SharedPreferences.() -> Unit = {
        edit().remove(key).apply()
    }

    private fun storeEvent(event: PublishableUserEvent, relevantDimensions: Array<EventDimension>, preferences: SharedPreferences) = withIO(preferences) {
        val edit = this.edit()
        val key = buildKey(event.name, event.dimensions, relevantDimensions)
        val record = TimeRecord(key, timeSource)

        record.save(edit)
        edit.apply()
    }

    private fun processStoredEntries(action: (TimeRecord, TimeSource) -> Unit) = withIO(prefs) {
        // Android applies an editor's clear() before its puts, so only records re-saved below
        // survive. Expired, unparsable and non-string entries are dropped.
        val edit = this.edit().clear()

        this.all.forEach { entry ->
            if (entry.value is String) {
                try {
                    val record = TimeRecord.parse(entry.key, entry.value as String, timeSource)

                    if (!record.isExpired(timeSource)) {
                        action(record, timeSource)
                        record.save(edit)
                    }
                } catch (ex: Throwable) {
                    // There was a problem, continue with the rest.
                }
            }
        }
        edit.apply()
    }

    private class Rule(val stopFor: Array<EventDetails>?, val relevantDimensions: Array<EventDimension>) {
        constructor(relevantDimensions: Array<EventDimension>) : this(null, relevantDimensions)
    }

    /**
     * Start events get a rule without stopFor, so measure stores a new record for them; stop
     * events get a rule whose stopFor lists the start events whose records they close.
     */
    private fun register(startEvents: Array<EventDetails>, stopEvents: Array<EventDetails>, relevantDimensions: Array<EventDimension>) {
        // Sorting by ordinal makes start and stop events build their keys in the same dimension
        // order. This sorts the caller's array in place.
        relevantDimensions.sortWith(Comparator(::compareDimensions))

        val startRule = Rule(relevantDimensions)
        val stopRule = Rule(startEvents, relevantDimensions)

        startEvents.forEach { rules[it] = startRule }
        stopEvents.forEach { rules[it] = stopRule }
    }

    private fun compareDimensions(d1: EventDimension, d2: EventDimension): Int = d1.ordinal - d2.ordinal

    private fun buildKey(details: EventDetails, map: Map<EventDimension, String?>, relevantDimensions: Array<EventDimension>) = StringBuilder().apply {
        append(details.name)
        append(':')
        append(details.category)
        append(':')
        append(details.element)
        append(':')
        append(details.action)

        relevantDimensions.forEach {
            // A missing dimension becomes an empty value, so start and stop events that both lack
            // it still share a key.
            val value = map[it] ?: ""

            append(':')
            append(it.toString())
            append(':')
            append(value)
        }
    }.toString()

    private val prefs = SharedPrefsCache.open(context, "belriza-event-time-tracker", Context.MODE_PRIVATE)
    private var rules: MutableMap<EventDetails, Rule> = hashMapOf()

    /**
     * Must come after the rules initializer, because property initializers and init blocks run in
     * declaration order and register writes into rules.
     */
    init {
        register(arrayOf(UserEvent.PROGRESSION_LEVEL_START),
            arrayOf(UserEvent.PROGRESSION_LEVEL_FINISH, UserEvent.PROGRESSION_LEVEL_FAIL),
            arrayOf(EventDimension.ELEMENT_NAME, EventDimension.ELEMENT_ID))

        register(arrayOf(UserEvent.PROGRESSION_QUEST_START),
            arrayOf(UserEvent.PROGRESSION_QUEST_FINISH, UserEvent.PROGRESSION_QUEST_FAIL),
            arrayOf(EventDimension.ELEMENT_NAME, EventDimension.ELEMENT_ID))
    }

    /**
     * A time record that is written to a key-value store, so that
     * future time recording instances can be restored.
     */
    internal class TimeRecord(private val key: String, timeSource: TimeSource) {
        var elapsed: Long = 0
        private var startTime: Long = timeSource.now()
        /**
         * A new record starts out running.
         */
        private var resumedAt: Long = startTime

        fun save(editor: SharedPreferences.Editor) {
            editor.putString(key, "$startTime:$elapsed:$resumedAt")
        }

        // Records started more than 30 days ago are expired.
        fun isExpired(timeSource: TimeSource): Boolean {
            val e = timeSource.now() - 2592000000L
            return this.startTime < e
        }

        /**
         * Calling pause() on already paused timer has no effect.
         */
        fun pause(timeSource: TimeSource) {
            // A resumedAt of 0 marks a paused record. For example, resumedAt 1000 and now 4000
            // adds 3000 to elapsed.
            if (resumedAt > 0) {
                elapsed += timeSource.now() - resumedAt
            }

            resumedAt = 0
        }

        fun resume(timeSource: TimeSource) {
            resumedAt = timeSource.now()
        }

        companion object {
            fun load(key: String, preferences: SharedPreferences, timeSource: TimeSource) = withIO(preferences, timeRecordLoader(preferences, key, timeSource))

            private fun timeRecordLoader(preferences: SharedPreferences, key: String, timeSource: TimeSource): SharedPreferences.() -> TimeRecord? = {
                preferences.getString(key, null)?.let { parse(key, it, timeSource) }
            }

            fun parse(key: String, data: String, timeSource: TimeSource): TimeRecord {
                // The data has the form "startTime:elapsed:resumedAt". A non-numeric part throws
                // NumberFormatException, and fewer than three parts throws
                // IndexOutOfBoundsException.
                val parts = data.split(":".toRegex(), 3)
                return TimeRecord(key, timeSource).apply {
                    startTime = parts[0].toLong()
                    elapsed = parts[1].toLong()
                    resumedAt = parts[2].toLong()
                }
            }
        }
    }

    private class SystemTimeSource : TimeSource {
        override fun now(): Long {
            return System.currentTimeMillis()
        }
    }

    /**
     * Provides a representation of current time.
     */
    interface TimeSource {
        /**
         * The current unix time, in milliseconds.
         *
         * @return unix time
         */
        fun now(): Long
    }
}
