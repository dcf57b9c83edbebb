/*
 * Pairs an activity type and date string with an optional history entry or comment for a board
 * post.
 */
package me.obteno.io.architecture.data.board

import java.io.Serializable

import me.obteno.io.data.G.BOARD.ActiveType

data class BoardPostActivity(var activeType : ActiveType,
                             var activeDt   : String,
                             var history    : BoardPostHistory?  = null,
                             var comment    : BoardPostComment?  = null) : Serializable {

}
