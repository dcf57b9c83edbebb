/*
 * The UI form of an away period: rest, meal, or another kind that carries a free-text reason.
 */
package modification

sealed interface AwayTypeInfo {
    data class Etc(val reason: String) : AwayTypeInfo

    data object Meal : AwayTypeInfo

    data object Rest : AwayTypeInfo
}
