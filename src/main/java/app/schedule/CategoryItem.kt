package app.schedule

/**
 * Heading row of the overtime lists (OT main and a user's OT tab); the heading shows its icon.
 */
class CategoryItem {
    var isHeader: Boolean = false

    fun hasIcon(): Boolean = isHeader
}
