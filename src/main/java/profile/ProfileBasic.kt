/*
 * Pairs a display title with a value that may be null.
 */
package profile

data class ProfileBasic(
    val title: String,
    val value: String?
)
