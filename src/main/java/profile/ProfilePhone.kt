/*
 * Describes a phone by its number and model, together with the isResign flag.
 */
package profile

data class ProfilePhone(
    val number: String,
    val model: String,
    val isResign: Boolean
)
