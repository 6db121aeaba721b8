/*
 * Builds every constant from an element and an action through one helper.
 */
package io.belriza

/**
 * The progression events.
 */
object UserEvent {
    @JvmField val PROGRESSION_LEVEL_START = progression("level", "start")
    @JvmField val PROGRESSION_LEVEL_FINISH = progression("level", "finish")
    @JvmField val PROGRESSION_LEVEL_FAIL = progression("level", "fail")
    @JvmField val PROGRESSION_QUEST_START = progression("quest", "start")
    @JvmField val PROGRESSION_QUEST_FINISH = progression("quest", "finish")
    @JvmField val PROGRESSION_QUEST_FAIL = progression("quest", "fail")

    /**
     * For example, level and start give the name progression_level_start, with category
     * progression, element level and action start.
     */
    private fun progression(element: String, action: String) =
        EventDetails("progression_${element}_$action", "progression", element, action)
}
