package app.model2

/**
 * A user as the board, emoji and solve entities carry it, mapped from UserInfoDto.Simple or the
 * legacy user list; the nested group, position, grade and workplace parts may be absent.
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
