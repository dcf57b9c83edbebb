package app.schedule

/** The header row of the overtime lists (the column titles above the days). */
class CategoryItem {
    var isHeader: Boolean = false
}
