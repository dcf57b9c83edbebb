package app.sections

/** A section whose body folds; setExpanded gives the copy with the new state. */
interface ExpandableItem : ListEntry {
    val isExpanded: Boolean

    fun setExpanded(isExpanded: Boolean): ExpandableItem
}
