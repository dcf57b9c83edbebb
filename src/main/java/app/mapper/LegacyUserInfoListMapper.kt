/*
 * Maps a legacy user list body to UserInfoListEntity, each user via LegacyUserInfoMapper; a null
 * user list becomes an empty list.
 */
package app.mapper

import app.model2.UserInfoListEntity
import me.obteno.data.network.model.legacy.UserInfoListResponse

class LegacyUserInfoListMapper {
    fun toDomain(domainModel: UserInfoListResponse.Body): UserInfoListEntity {
        return UserInfoListEntity(
            users = domainModel.users?.map { LegacyUserInfoMapper().toDomain(it) } ?: emptyList()
        ).also {
            it.totalCount = domainModel.totalCount
            it.totalCnt = domainModel.totalCount
            // Only the exact string "1" counts as last.
            it.isLast = domainModel.isLast == "1"
        }
    }
}
