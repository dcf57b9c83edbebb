package app.sections

import kotlinx.collections.immutable.ImmutableList

/** A row of a section's body. */
interface ListRow : BaseItem {
    /** A row with a column and its detail entries. */
    interface ActionRow : ListRow {
        val column: Int

        val detail: ImmutableList<*>
    }

    /** A row with a start and an end. */
    interface TimedRow : ListRow {
        val endHour: Int

        val startHour: Int
    }
}
