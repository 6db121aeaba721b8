/*
 * Checks EventTimeTracker's durations for progression events, with a clock the test sets through
 * now. A start event gives -1 and is remembered. A finish or fail of the same kind, with the same
 * element name and id, gives the milliseconds since that start, leaving out level time between
 * onLevelFinished and onLevelStarted. Starts older than thirty days are dropped.
 */
package io.belriza

import io.belriza.UserEvent.PROGRESSION_LEVEL_FAIL
import io.belriza.UserEvent.PROGRESSION_LEVEL_FINISH
import io.belriza.UserEvent.PROGRESSION_LEVEL_START
import io.belriza.UserEvent.PROGRESSION_QUEST_FAIL
import io.belriza.UserEvent.PROGRESSION_QUEST_FINISH
import io.belriza.UserEvent.PROGRESSION_QUEST_START
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class EventTimeTrackerTest {
    private var now = 1_000L
    private val tracker by lazy {
        // The time source reads the field on each call, so assigning now moves the clock.
        EventTimeTracker(RuntimeEnvironment.getApplication(), object : EventTimeTracker.TimeSource { override fun now() = now })
    }

    private fun measure(details: EventDetails, id: String = "7") = tracker.measure(
        PublishableUserEvent(details, mapOf(EventDimension.ELEMENT_NAME to "forest", EventDimension.ELEMENT_ID to id)))

    @Test
    fun levelTimeLeavesOutTimeBetweenFinishedAndStarted() {
        assertEquals(-1.0, measure(PROGRESSION_LEVEL_START), 0.0)
        now = 3_000
        tracker.onLevelFinished()
        now = 10_000
        tracker.onLevelStarted()
        now = 11_000
        // The level ran from 1,000 to 3,000 and from 10,000 to 11,000: 2,000 + 1,000 = 3,000, with
        // the 7,000 ms pause left out.
        assertEquals(3_000.0, measure(PROGRESSION_LEVEL_FINISH), 0.0)
    }

    @Test
    fun unmatchedStopsAndEventsWithoutRuleGiveMinusOne() {
        assertEquals(-1.0, measure(PROGRESSION_QUEST_FAIL), 0.0)
        assertEquals(-1.0, measure(EventDetails("purchase", "store", "item", "buy")), 0.0)
        measure(PROGRESSION_QUEST_START)
        now = 1_500
        // The element id differs, so the quest start at 1,000 is not matched.
        assertEquals(-1.0, measure(PROGRESSION_QUEST_FAIL, id = "8"), 0.0)
        // A level fail cannot match a quest start.
        assertEquals(-1.0, measure(PROGRESSION_LEVEL_FAIL), 0.0)
        assertEquals(500.0, measure(PROGRESSION_QUEST_FAIL), 0.0)
        // The match at 1,500 used the start up, so a second fail finds none.
        assertEquals(-1.0, measure(PROGRESSION_QUEST_FAIL), 0.0)
    }

    @Test
    fun recordsOlderThanThirtyDaysAreDropped() {
        measure(PROGRESSION_LEVEL_START)
        now = 2_000
        measure(PROGRESSION_QUEST_START)
        // 2,592,000,000 ms is thirty days. The level start at 1,000 is now one millisecond past
        // that limit, while the quest start at 2,000 is still inside it.
        now = 1_000 + 2_592_000_000L + 1
        tracker.onLevelFinished()
        assertEquals(-1.0, measure(PROGRESSION_LEVEL_FINISH), 0.0)
        // Quest time is now minus 2,000: 2,592,001,001 - 2,000 = 2,591,999,001.
        assertEquals(2_591_999_001.0, measure(PROGRESSION_QUEST_FINISH), 0.0)
    }
}
