package app.mapper

import app.model2.GroupEntity
import me.obteno.data.network.model.GroupInfoDto

class GroupInfoSimpleMapper {
    /**
     * Carries the group depth and full name from the DTO; parentGroupName, fullGroupName, counts
     * and leaderUserId get fixed placeholders.
     */
    fun toDomain(domainModel: GroupInfoDto.Simple): GroupEntity {
        return GroupEntity(
            groupId = domainModel.groupId,
            groupName = domainModel.groupName,
            groupDepth = domainModel.groupDepth,
            groupFullName = domainModel.groupFullName,
            parentGroupName = "",
            fullGroupName = "",
            positions = null,
            userCount = 0,
            childGroupCount = 0,
            leaderUserId = "0"
        )
    }
}
