/*
 * Adds a disable flag and category list to the shared Div fields; deepCopy rebuilds an instance
 * carrying both.
 */
package me.obteno.io.architecture.data.board

import java.io.Serializable

import me.obteno.io.architecture.data.common.div.Div

data class BoardDiv(
    var isDisable: Boolean? = false,
    var categoryList: List<BoardCategory>? = null
) : Div(), Serializable {
    override fun copy(divId: String, divName: String, divIdx: Int): Div {
        return super.copy(divId, divName, divIdx)
    }

    fun deepCopy(
        isDisable: Boolean? = this.isDisable,
        categoryList: List<BoardCategory>? = this.categoryList
    ) : BoardDiv {
        val div = BoardDiv(isDisable, categoryList)
        // The data-class constructor only takes the two own fields, so id, name and index come
        // from copy.
        val div1 = copy(divId, divName, divIdx)
        div.divId = div1.divId
        div.divName = div1.divName
        div.divIdx = div1.divIdx
        return div
    }
}
