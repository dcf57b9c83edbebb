/*
 * Maps one page of contents into a BoardPostListEntity: every item goes through ContentsMapper in
 * order, then total, totalElements, size, last and empty are set on the new entity.
 */
package app.mapper2

import app.board2.BoardPostListEntity
import me.obteno.data.network.model.FrContentsResponse

class ContentsPageMapper {
    fun toContentsPageModel(value: FrContentsResponse.PagingList): BoardPostListEntity {
        return BoardPostListEntity(
            content = value.content.map { ContentsMapper().map(it) }.toMutableList()
        ).also {
            it.total = value.total
            it.totalElements = value.totalElements
            it.size = value.size
            it.last = value.last
            it.empty = value.empty
        }
    }

}
