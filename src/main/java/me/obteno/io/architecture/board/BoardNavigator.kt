package me.obteno.io.architecture.board

import me.obteno.io.data.G.BOARD.FRAGMENT_TYPE

/**
 * Where a board screen asks to go next: the fragment type to open, whether it joins the back stack,
 * and the data it opens with (the board, the board with its selected categories, or a post id).
 */
object BoardNavigator {

    data class Destination(
        val type: FRAGMENT_TYPE,
        val addToBackStack: Boolean,
        val data: Any?,
    )
}
