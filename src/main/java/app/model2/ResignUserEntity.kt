package app.model2

/**
 * Only userName and phone are required; the other fields may be null.
 */
data class ResignUserEntity(
        val userName: String,
        val userRegImg: String?,
        val email: String?,
        val phone: String,
        val snId: String?
)
