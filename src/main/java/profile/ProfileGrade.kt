/*
 * Pairs a title with an optional value and an optional icon string.
 */
package profile

data class ProfileGrade(
    val title: String,
    val value: String?,
    val icon: String?
)
