/*
 * Holds the name, optional email, phone and optional snId of a resigned user.
 */
package app.profile2

data class ResignUserInfo(
    val userName: String,
    val email: String?,
    val phone: String,
    val snId: String?
)
