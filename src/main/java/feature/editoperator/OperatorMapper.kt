/*
 * Converts operator data between the shared server types and the edit screen's UI model in both
 * directions. A ClientOperator becomes an OperatorUiModel with every nullable field flattened to
 * an empty string or false and the registration date reformatted, while the embedded User's extra
 * fields are captured in UserInfoForLegacy. toUser later rebuilds a User from that model, with
 * nested workplace, group, position and grade objects. Not every field survives the round trip:
 * the image becomes a full URL and the leader flag is recomputed from the role type.
 */
package feature.editoperator

import app.util.format
import feature.editoperator.EditOperatorUiState.OperatorUiModel
import feature.editoperator.EditOperatorUiState.OperatorUiModel.UserInfoForLegacy
import me.obteno.core.common.utils.DateTimePrintFormat
import me.obteno.io.shared.client.ClientOperator
import me.obteno.io.shared.grade.Grade
import me.obteno.io.shared.group.Group
import me.obteno.io.shared.position.Position
import me.obteno.io.shared.user.User
import me.obteno.io.shared.workplace.Workplace
import util2.parseDateTime

/**
 * A getter, so each access builds a new User and new nested objects; changes to the returned User
 * never reach the UI model.
 */
internal val EditOperatorUiState.OperatorUiModel.toUser: User
    get() =
        User().also { user ->
            user.userId = userId
            user.userName = name
            // Stores the full URL from userRegImgUrl, not the relative path that toOperatorUiModel
            // reads from userRegImg.
            user.userRegImg = userRegImgUrl

            // UserInfoForLegacy에서 직접 매핑
            user.empId = userInfoForLegacy.empId
            user.phone = userInfoForLegacy.phone
            user.hireDate = userInfoForLegacy.hireDate
            user.resignDate = userInfoForLegacy.resignDate
            user.email = userInfoForLegacy.email

            user.workplaceInfo =
                Workplace().also { workplace ->
                    workplace.workplaceId = userInfoForLegacy.workplaceId
                    workplace.workplaceName = userInfoForLegacy.workplaceName
                    workplace.workplaceCode = userInfoForLegacy.workplaceCode
                    workplace.isZallaLin = userInfoForLegacy.isZallaLin
                }

            // The group name comes from the top-level model field, the group id from the legacy
            // block.
            user.groupInfo =
                Group(
                    groupId = userInfoForLegacy.groupId,
                    groupName = groupName,
                )

            user.positionInfo =
                Position(
                    positionId = userInfoForLegacy.positionId,
                    positionName = userInfoForLegacy.positionName,
                )

            user.userGradeInfo =
                Grade(
                    userGradeId = userInfoForLegacy.gradeId,
                    userGradeName = userInfoForLegacy.gradeName,
                    userGradeIcon = userInfoForLegacy.gradeIcon,
                )

            user.userRoleType = userRoleType
            user.isAccountDelete = userInfoForLegacy.isAccountDelete
            user.accountDelDt = userInfoForLegacy.accountDeletedDate
            user.isMaternity = userInfoForLegacy.isMaternity
            // Derived rather than copied: role types "1", "2", "7" and "9" give "1", and any other
            // value, including an empty one, gives "0"; for example, role type "7" yields "1" and
            // "3" yields "0".
            user.isLeader =
                if (userRoleType in
                    listOf(
                        "1",
                        "2",
                        "7",
                        "9",
                    )
                ) {
                    "1"
                } else {
                    "0"
                }
            user.isResign = userInfoForLegacy.isResign
            user.isAuth = userInfoForLegacy.isAuth
        }

internal fun ClientOperator.toOperatorUiModel(): OperatorUiModel {
    val totalCount = totalCount
    val operatorUser = operatorUserInfo

    // A null regDate gives an empty registrationDate; otherwise it is parsed and printed with the
    // yyyyMMddEEEHHmm print format. totalCount is copied into every model built from this
    // operator.
    return OperatorUiModel(
        totalCount = totalCount,
        userId = operatorUser.userId.orEmpty(),
        userRoleType = operatorUser.userRoleType.orEmpty(),
        name = operatorUser.userName.orEmpty(),
        userRegImg = operatorUser.userRegImg.orEmpty(),
        groupName = operatorUser.groupInfo?.groupName.orEmpty(),
        registrationDate =
            regDate
                ?.let { it.parseDateTime() }
                ?.let { it.format(DateTimePrintFormat.yyyyMMddEEEHHmm) }
                .orEmpty(),
        userInfoForLegacy = operatorUser.toUserInfoForLegacy,
    )
}

/**
 * Missing workplace, group, position or grade objects leave their fields as empty strings, and
 * missing booleans become false, so the result never holds null.
 */
internal val User.toUserInfoForLegacy: UserInfoForLegacy
    get() =
        UserInfoForLegacy(
            email = email.orEmpty(),
            empId = empId.orEmpty(),
            phone = phone.orEmpty(),
            isResign = isResign.orEmpty(),
            resignDate = resignDate.orEmpty(),
            groupId = groupInfo?.groupId.orEmpty(),
            isAuth = isAuth.orEmpty(),
            hireDate = hireDate.orEmpty(),
            workplaceId = workplaceInfo?.workplaceId.orEmpty(),
            workplaceName = workplaceInfo?.workplaceName.orEmpty(),
            workplaceCode = workplaceInfo?.workplaceCode.orEmpty(),
            isZallaLin = workplaceInfo?.isZallaLin ?: false,
            positionId = positionInfo?.positionId.orEmpty(),
            positionName = positionInfo?.positionName.orEmpty(),
            gradeId = userGradeInfo?.userGradeId.orEmpty(),
            gradeName = userGradeInfo?.userGradeName.orEmpty(),
            gradeIcon = userGradeInfo?.userGradeIcon.orEmpty(),
            isMaternity = isMaternity ?: false,
            isAccountDelete = isAccountDelete.orEmpty(),
            accountDeletedDate = accountDelDt.orEmpty(),
        )
