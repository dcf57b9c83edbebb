/*
 * Same shape as DivFilterMapper but for the Info response; categories go through
 * CategoryInfoMapper and so also carry writer, recipient and notification settings. A null list
 * stays null.
 */
package app.mapper2

import app.board2.BoardDivEntity
import me.obteno.data.network.model.FrDivResponse

class DivInfoFilterMapper {
    fun toDivInfoFilterModel(value: FrDivResponse.Info): BoardDivEntity {
        return BoardDivEntity().also {
            it.divId = value.divId
            it.divName = value.divName
            it.divIdx = value.divIdx
            it.isDisable = value.isDisable
            it.categoryList = value.categoryList?.map { category -> CategoryInfoMapper().toCategoryModel(category) }?.toMutableList()
        }
    }
}
