/*
 * Maps a user grade DTO's id, name and icon into a GradeEntity, the same shape the legacy grade
 * mapper produces.
 */
package app.mapper

import app.model2.GradeEntity
import me.obteno.data.network.model.user.UserGradeInfoDto

class UserGradeInfoMapper {
    fun toDomain(domainModel: UserGradeInfoDto.Simple): GradeEntity {
        return GradeEntity(
            userGradeId = domainModel.userGradeId,
            userGradeName = domainModel.userGradeName,
            userGradeIcon = domainModel.userGradeIcon,
        )
    }
}
