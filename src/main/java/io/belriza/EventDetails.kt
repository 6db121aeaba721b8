package io.belriza

/**
 * What an event is: its name, category, the element it is about and the action on it.
 */
data class EventDetails(val name: String, val category: String, val element: String, val action: String)
