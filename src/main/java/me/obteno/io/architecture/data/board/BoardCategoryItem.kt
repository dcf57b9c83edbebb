/*
 * Holds one board list row: its item type, optional count, board and title.
 */
package me.obteno.io.architecture.data.board

import me.obteno.io.data.G.BOARD.BOARD_LIST_ITEM_TYPE

data class BoardCategoryItem(
    var type: BOARD_LIST_ITEM_TYPE,
    var count: String? = "",
    val data: Board? = null,
    val title: String? = ""
)
