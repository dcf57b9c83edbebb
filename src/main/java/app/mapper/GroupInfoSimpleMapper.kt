package app.mapper

import app.model2.GroupEntity
import me.obteno.data.network.model.GroupInfoDto

class GroupInfoSimpleMapper {
    /**
     * Carries the group depth and full name from the DTO; the parent fields, level, count
     * and isManaged, which the DTO does not carry, get empty or zero placeholders.
     */
    fun toDomain(domainModel: GroupInfoDto.Simple): GroupEntity {
        return GroupEntity(
            groupId = domainModel.groupId,
            groupName = domainModel.groupName,
            groupDepth = domainModel.groupDepth,
            groupFullName = domainModel.groupFullName,
            parentGroupId = "",
            parentGroupName = "",
            parentGroupFillName = "",
            groupDepthLevel = 0,
            groupUserCnt = 0,
            isManaged = ""
        )
    }
}
