/*
 * Carries an error message with one top-level level and a list of items, each pairing a header and
 * detail with a further list, as a BaseError with a null cause. Equality, hashing and text for the
 * error and its items come from their fields, so errors with the same contents compare equal and
 * hash alike.
 */
package app.schedule.ui

import errors.BaseError
import kotlinx.collections.immutable.ImmutableList

class LevelledError(
    override val message: String,
    val level: Level01Item,
    val items: ImmutableList<LevelledError.LevelledItem>,
) : BaseError(message, null) {

    class LevelledItem(
        val header: Level02Item,
        val detail: Level03Item,
        val items: ImmutableList<Level04Item>,
    ) {
        /**
         * Items match only when header, detail and the nested list all match; the list compares
         * element by element, in order.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LevelledItem) return false

            if (header != other.header) return false
            if (detail != other.detail) return false
            if (items != other.items) return false

            return true
        }

        /**
         * Combines header, detail and items as result = 31 * result + next, in the same field
         * order as equals.
         */
        override fun hashCode(): Int {
            var result = header.hashCode()
            result = 31 * result + detail.hashCode()
            result = 31 * result + items.hashCode()
            return result
        }

        override fun toString(): String {
            return "Type01Item(level02=$header, level03=$detail, level04=$items)"
        }
    }

    /**
     * Message, level and items are each checked; the null cause passed to BaseError is not
     * compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LevelledError) return false

        if (message != other.message) return false
        if (level != other.level) return false
        if (items != other.items) return false

        return true
    }

    /**
     * Mixes message, then level, then items with factor 31; for example, hashes 1, 2 and 3 give
     * (1*31+2)*31+3 = 1026.
     */
    override fun hashCode(): Int {
        var result = message.hashCode()
        result = 31 * result + level.hashCode()
        result = 31 * result + items.hashCode()
        return result
    }

    override fun toString(): String {
        return "Type01(message=$message, level01=$level, items=$items)"
    }
}
