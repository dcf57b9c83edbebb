/*
 * A closed set of actions that BoardPostDetailItem sends through its ResultListener; being sealed,
 * a when over them can cover every case without an else.
 */
package app.board

import me.obteno.io.architecture.data.board.BoardPost
import me.obteno.io.shared.workplace.Workplace

sealed class PostDetailAction {
    data class EditBookmarkAction(val contentsId: String, val position: Int) : PostDetailAction()
    data class EditEmojiAction(val contentsId: String, val emoji: String) : PostDetailAction()
    data class OpenPostEmpathyAction(val contentsId: String) :PostDetailAction()
    /**
     * contentsId is a var, unlike the other ids; fromNotice defaults to false, which the list
     * row's detail action relies on.
     */
    data class OpenPostDetailAction(var contentsId: String, val position: Int, val fromNotice: Boolean = false) : PostDetailAction()
    data class OpenWorkplaceDetail(val workplace: Workplace?) : PostDetailAction()
    data class OpenPlaceDetailAction(val place: Workplace?) : PostDetailAction()
    data class OpenProfileAction(val userId: String) : PostDetailAction()
    data class OpenBoardPostAction(val boardPost: BoardPost) : PostDetailAction()
}
