package app.model2

/**
 * A user as the board, comment and target entities carry it (writer, commenter, solver,
 * recipient); UserMapper turns it into the shared User. Flags are the server's "1"/"0" strings,
 * and each nested part stays null when the response has none.
 */
data class UserInfo2(
    val userId: String? = null,
    val userName: String? = null,
    val userRegImg: String? = null,
    val empId: String? = null,
    val phone: String? = null,
    val groupInfo: GroupEntity? = null,
    val positionInfo: PositionEntity? = null,
    val userGradeInfo: GradeEntity? = null,
    val isLeader: String? = null,
    val isResign: String? = null,
    val hireDate: String? = null,
    val resignDate: String? = null,
    val workplaceInfo: WorkplaceEntity? = null
)
