/*
 * Builds a BoardDivEntity from a Filter response, copying the div's id, name, index and disabled
 * flag and mapping its categories with CategorySimpleMapper; a null category list stays null.
 */
package app.mapper2

import app.board2.BoardDivEntity
import me.obteno.data.network.model.FrDivResponse

class DivFilterMapper {

    fun toDivFilterModel(value: FrDivResponse.Filter): BoardDivEntity {
        return BoardDivEntity().also {
            it.divId = value.divId
            it.divName = value.divName
            it.divIdx = value.divIdx
            it.isDisable = value.isDisable
            it.categoryList = value.categoryList?.map { category -> CategorySimpleMapper().toCategorySimpleModel(category) }?.toMutableList()
        }

    }


}
