package app.model2

/**
 * A user's grade: id, name and icon.
 */
data class GradeEntity(
    val userGradeId: String? = null,
    val userGradeName: String? = null,
    val userGradeIcon: String? = null
)
