package app.sections

/**
 * One section of the workplace detail's list: its id, the type its card is drawn by and whether it
 * is shown. (The first commit held it in its compiled Java form, whose getters the Kotlin
 * sections could not override as properties.)
 */
interface ListEntry {
    val id: String

    val itemType: Int

    val isVisible: Boolean
}
