/*
 * Pulls the grade id, name and icon out of a flat legacy user record into a GradeEntity.
 */
package app.mapper

import app.model2.GradeEntity
import me.obteno.data.network.model.legacy.UserInfoListResponse

class LegacyUserGradeMapper {
    fun toDomain(domainModel: UserInfoListResponse.Info): GradeEntity {
        return GradeEntity(
            userGradeId = domainModel.userGradeId,
            userGradeName = domainModel.userGradeName,
            userGradeIcon = domainModel.userGradeIcon,
        )
    }
}
