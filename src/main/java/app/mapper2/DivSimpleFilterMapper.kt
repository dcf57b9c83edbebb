/*
 * Produces a BoardDivEntity holding only the div's id and name; index, disabled flag and
 * categories are left unassigned.
 */
package app.mapper2

import app.board2.BoardDivEntity
import me.obteno.data.network.model.FrDivResponse

class DivSimpleFilterMapper {
    fun toDivSimpleFilterModel(value: FrDivResponse.Simple): BoardDivEntity {
        return BoardDivEntity().also {
            it.divId = value.divId
            it.divName = value.divName
        }
    }

}
