package app.mapper

import app.model2.GroupEntity
import me.obteno.data.network.model.legacy.UserInfoListResponse

/**
 * Only groupId and groupName come from the legacy user row; the other fields are fixed
 * placeholders.
 */
class LegacyUserBasicMapper {
    fun toDomain(domainModel: UserInfoListResponse.Info): GroupEntity {
        return GroupEntity(
            groupId = domainModel.groupId,
            groupName = domainModel.groupName,
            parentGroupName = "",
            fullGroupName = "",
            positions = null,
            userCount = 0,
            childGroupCount = 0,
            leaderUserId = "0"
        )
    }
}
