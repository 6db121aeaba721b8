/*
 * Keys the dimension map of a publishable event: element name or element id.
 */
package io.belriza

enum class EventDimension {
    ELEMENT_NAME,
    ELEMENT_ID
}
