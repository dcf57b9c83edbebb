package attendance.punch

data class UserUiState(
    val userId: String,
    val userName: String,
    val userRegImg: String?,
    val groupName: String,
    val roleType: String
)
