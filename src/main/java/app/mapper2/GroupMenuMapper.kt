/*
 * Builds a BoardEntity for a group menu entry from the Menu response. Identity, image, favorite,
 * description and disabled fields match what GroupInfoMapper copies, so a menu entity and an info
 * entity for the same group agree on them.
 */
package app.mapper2

import app.board2.BoardEntity
import me.obteno.data.network.model.FrGroupResponse

class GroupMenuMapper {

    /**
     * The response's isNewContents goes to isNewContents; divList and isFrgOperator are not set
     * here.
     */
    fun toGroupMenuModel(value: FrGroupResponse.Menu): BoardEntity {
        return BoardEntity(
            frgIdx = value.frgIdx,
            frgId = value.frgId,
            frgName = value.frgName,
            imgPath = value.imgPath,
            isFavorites = value.isFavorites,
            favoritesIdx = value.favoritesIdx,
            frgDesc = value.frgDesc,
            isDisable = value.isDisable,
            isNewContents = value.isNewContents,
        )
    }

}
