package util2

/**
 * Extended function to check if the given integer is a valid index of the list.
 * @param element The nullable index to check for.
 * @return `true` if the element lies within the list's indices, `false` otherwise (also for `null`).
 */
fun List<Int?>.contains(element: Int?): Boolean {
    // Checks the argument against this list's index range, not against its elements, so it never
    // matches stored values.
    return element?.let { this.indices.contains(it)}?:run{ false }
}
