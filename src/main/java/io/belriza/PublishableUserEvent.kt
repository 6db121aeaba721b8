package io.belriza

/**
 * An event of the user, with the values of its dimensions.
 */
class PublishableUserEvent(val name: EventDetails, val dimensions: Map<EventDimension, String?>)
