/*
 * Defines the events a board row can send: star, move home, or an event carrying no board.
 */
package app.board.list

import me.obteno.io.architecture.data.board.Board

sealed class BoardEvent {
    data class OnClickStar(val item : Board) : BoardEvent()
    data class MoveToHome(val item : Board) : BoardEvent()
    object EmptyEvent : BoardEvent()
}
