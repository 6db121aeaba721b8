/*
 * Runs a repeating coroutine on the Main dispatcher; start cancels any earlier job first, so only
 * one runs.
 */
package io.belriza.timer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

internal class Ticker {
    private var job: Job? = null
    fun cancel() {
        job?.cancel()
    }

    fun start(interval: Long, onTick: suspend (time: Long) -> Unit) {
        job?.cancel()

        job = CoroutineScope(Dispatchers.Main).launch {
            var elapsedTime = 0L
            while (isActive) {
                delay(interval)
                // Counts intervals, not wall time: interval 1000 gives 1000, 2000, 3000.
                elapsedTime += interval
                onTick(elapsedTime)
            }
        }
    }
}
