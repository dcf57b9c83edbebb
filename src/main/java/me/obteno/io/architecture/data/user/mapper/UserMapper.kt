package me.obteno.io.architecture.data.user.mapper

import app.model2.UserInfo2
import me.obteno.io.architecture.data.grade.mapper.GradeMapper
import me.obteno.io.architecture.data.group.mapper.GroupMapper
import me.obteno.io.architecture.data.place.mapper.WorkplaceMapper
import me.obteno.io.architecture.data.position.mapper.PositionMapper
import me.obteno.io.shared.user.User

class UserMapper {

    /**
     * Copies the user fields one by one; group, position, grade and workplace are mapped only when
     * the entity has them, else they stay null on the User.
     */
    fun toUser(entity: UserInfo2): User {
        val user = User()
        user.userId = entity.userId
        user.userName = entity.userName
        user.userRegImg = entity.userRegImg
        user.empId = entity.empId
        user.phone = entity.phone
        user.groupInfo = entity.groupInfo?.let { GroupMapper().toGroup(it) }
        user.positionInfo = entity.positionInfo?.let { PositionMapper().toPosition(it) }
        user.userGradeInfo = entity.userGradeInfo?.let { GradeMapper().toGrade(it) }
        user.workplaceInfo = entity.workplaceInfo?.let { WorkplaceMapper().toWorkplace(it) }
        user.isLeader = entity.isLeader
        user.isResign = entity.isResign
        user.hireDate = entity.hireDate
        user.resignDate = entity.resignDate
        return user
    }
}
