/*
 * Suspends while building the link and may give null instead.
 */
package io.belriza.internal

/**
 * Gives the link that attributes an install to this user.
 */
interface LinkProvider {
    suspend fun buildLink(): String?
}
