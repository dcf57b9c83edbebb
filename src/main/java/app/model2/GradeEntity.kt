package app.model2

/**
 * A user's grade as the user entities carry it; GradeMapper turns it into the shared Grade.
 */
data class GradeEntity(
    val userGradeId: String? = null,
    val userGradeName: String? = null,
    val userGradeIcon: String? = null
)
