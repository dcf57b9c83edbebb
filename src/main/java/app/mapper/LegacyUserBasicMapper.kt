/*
 * Builds a user's GroupEntity from a flat legacy user record: only groupId and groupName come
 * over, and every other field passed here is empty or zero.
 */
package app.mapper

import app.model2.GroupEntity
import me.obteno.data.network.model.legacy.UserInfoListResponse

class LegacyUserBasicMapper {
    fun toDomain(domainModel: UserInfoListResponse.Info): GroupEntity {
        return GroupEntity(
            groupId = domainModel.groupId,
            groupName = domainModel.groupName,
            groupFullName = "",
            parentGroupId = "",
            parentGroupName = "",
            parentGroupFillName = "",
            groupDepthLevel = 0,
            groupUserCnt = 0,
            isManaged = ""
        )
    }
}
