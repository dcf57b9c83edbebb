/*
 * Carries an error message with a list of entries, each grouping a level, a detail and its own
 * list of items, as a BaseError with a null cause. The error and its entries build equality,
 * hashing and text from their fields, so two errors built from the same message and entries
 * compare equal and hash alike.
 */
package app.schedule.ui

import errors.BaseError
import kotlinx.collections.immutable.ImmutableList

class ItemsError(
    override val message: String,
    val items: ImmutableList<ItemsError.ItemsEntry>,
) : BaseError(message, null) {

    class ItemsEntry(
        val level: Level01Item,
        val detail: Level02Item,
        val items: ImmutableList<Level03Item>,
    ) {
        /**
         * Entries are equal only when level, detail and items all match; items compares as lists,
         * so order counts.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ItemsEntry) return false

            if (level != other.level) return false
            if (detail != other.detail) return false
            if (items != other.items) return false

            return true
        }

        /**
         * Folds the same three fields as equals with factor 31, so entries that are equal get the
         * same hash.
         */
        override fun hashCode(): Int {
            var result = level.hashCode()
            result = 31 * result + detail.hashCode()
            result = 31 * result + items.hashCode()
            return result
        }

        override fun toString(): String {
            return "Type0201Item(level01=$level, level02=$detail, level03=$items)"
        }
    }

    /**
     * The null cause given to BaseError is never compared; only message and items decide equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ItemsError) return false

        if (message != other.message) return false
        if (items != other.items) return false

        return true
    }

    override fun hashCode(): Int {
        var result = message.hashCode()
        result = 31 * result + items.hashCode()
        return result
    }

    override fun toString(): String {
        return "Type0201(message=$message, items=$items)"
    }
}
