/*
 * Holds a validation message with items, each pairing a Level02Item heading with its Level03Item
 * rows.
 */
package app.schedule.ui

import kotlinx.collections.immutable.PersistentList

data class Type03(
    override val message: String,
    val items: PersistentList<Type03Item>
) : ValidationBlock(message) {

    data class Type03Item(
        val level02: Level02Item,
        val level03: PersistentList<Level03Item>
    )
}
