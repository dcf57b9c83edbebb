/*
 * Maps a group Info response into a BoardEntity with identifiers, image, favorite state, operator
 * flag, description and disabled flag. Each div is converted through DivInfoFilterMapper, so
 * categories arrive in their Info form; a null divList stays null.
 */
package app.mapper2

import app.board2.BoardEntity
import me.obteno.data.network.model.FrGroupResponse

class GroupInfoMapper {
    fun toGroupModel(value: FrGroupResponse.Info): BoardEntity {
        return BoardEntity(
            frgIdx = value.frgIdx,
            frgId = value.frgId,
            frgName = value.frgName,
            imgPath = value.imgPath,
            isFavorites = value.isFavorites,
            favoritesIdx = value.favoritesIdx,
            isFrgOperator = value.isFrgOperator,
            frgDesc = value.frgDesc,
            isDisable = value.isDisable,
            divList = value.divList?.map { DivInfoFilterMapper().toDivInfoFilterModel(it) }?.toMutableList(),
        )
    }

}
