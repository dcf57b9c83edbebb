/*
 * Creates a minimal BoardEntity holding only the group's index, id, name, image path and
 * description; favorite, operator, disabled and div fields are not set.
 */
package app.mapper2

import app.board2.BoardEntity
import me.obteno.data.network.model.FrGroupResponse

class GroupSimpleMapper {

    fun toGroupSimpleModel(value: FrGroupResponse.Simple): BoardEntity {
        return BoardEntity(
            frgIdx = value.frgIdx,
            frgId = value.frgId,
            frgName = value.frgName,
            imgPath = value.imgPath,
            frgDesc = value.frgDesc,
        )
    }

}
