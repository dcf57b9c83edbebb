package app.sections

/**
 * A section whose body folds; setExpanded gives the copy with the new state. Sealed, as the
 * detail's view model names every kind of it (its compiled Java form had lost that).
 */
sealed interface ExpandableItem : ListEntry {
    val isExpanded: Boolean

    fun setExpanded(isExpanded: Boolean): ExpandableItem
}
