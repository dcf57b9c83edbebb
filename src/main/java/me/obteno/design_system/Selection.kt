/*
 * Models one optional DateTime selection, where null means nothing is chosen.
 */
package me.obteno.design_system

import org.joda.time.DateTime

sealed class Selection {
    data class Single(
        val selected: DateTime? = null,
    ) : Selection()
}
