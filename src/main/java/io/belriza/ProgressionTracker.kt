/*
 * Receives level start and finish calls and measures published events against them.
 */
package io.belriza

/**
 * Times progression steps (levels, quests) of the app.
 */
interface ProgressionTracker {
    fun onLevelStarted()

    /**
     * The elapsed milliseconds that the event closes, or -1.0.
     */
    fun measure(event: PublishableUserEvent): Double

    fun onLevelFinished()
}
