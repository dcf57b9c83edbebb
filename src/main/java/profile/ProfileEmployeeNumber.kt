/*
 * Pairs a title with an optional value, as its own type distinct from ProfileBasic.
 */
package profile

data class ProfileEmployeeNumber(
    val title: String,
    val value: String?
)
