/*
 * Holds the state and callbacks for one comment row: text, attachments, author, parent reply and
 * click handlers, all set by the caller after construction. The getters are computed again on
 * every read: they derive visibility flags from parentCommentInfo, a mention-styled text from
 * comment, and user forms from user. Mention taps in the built text go through onClickProfile.
 */
package me.obteno.io.architecture.widget.common

import app.comment.ui.AttachItem
import app.comment.ui.toCommentUserUiState
import app.comment.ui.CommentUserUiState
import app.comment.ui.ReplyUiState

import android.text.SpannableStringBuilder

import me.obteno.io.architecture.common.domain.usecase.GetTranslatedTextBase
import me.obteno.io.architecture.common.view.TranslatedContent
import me.obteno.io.architecture.util.mentions.AtTagUtils
import me.obteno.io.architecture.widget.utils.Widget
import me.obteno.io.shared.user.User
import me.obteno.io.shared.user.UserLegacy

class CommentWidget(val viewType: Int = 1) : Widget() {
    var commentId: String? = null
    var comment: String? = null

    var attachImage: String? = null
    var attachImages: List<AttachItem.Image>? = null
    var attachDocs: List<AttachItem.Document>? = null
    var attachVideo: AttachItem.Video? = null

    var date: String? = null
    var user: User? = null
    var usecase: GetTranslatedTextBase? = null
    var isModify: Boolean = false
    var isAt: Boolean = false
    var onModifyClick: ((String?) -> Unit)? = null
    var onDeleteClick: ((String?) -> Unit)? = null
    var onReplyClick: ((String?) -> Unit)? = null
    var onClickProfile: ((String?) -> Unit)? = null
    var onParentCommentClick: ((String?) -> Unit)? = null
    var position: Int = -1
    var translatedAtTagComment: TranslatedContent? = null
    var onClickAttachImage: ((String?) -> Unit)? = null
    var parentCommentInfo: ReplyUiState? = null

    val commentUserUiState: CommentUserUiState?
        get() {
            return user?.toCommentUserUiState()
        }

    /**
     * With no parent reply, all four parent flags are false. With a parent, the name shows only
     * when that parent is not deleted.
     */
    val parentCommentNameVisible: Boolean
        get() = parentCommentInfo?.let { it.isDelete.not() } ?: false

    /**
     * The image placeholder shows only for an attachment-only parent, one with attachments and
     * blank text such as "  ". Such a parent hides the text line below.
     */
    val parentCommentImageVisible: Boolean
        get() = parentCommentInfo?.let { it.isAttach && it.comment.text.isBlank() }
            ?: false

    val parentCommentTextVisible: Boolean
        get() = parentCommentInfo?.let { it.comment.text.isBlank().not() }
            ?: false

    val parentCommentDividerVisible: Boolean
        get() = parentCommentInfo != null

    /**
     * A null comment is built from an empty string, so this never returns null. Each tapped
     * mention passes that user's UserId, which may be null, to onClickProfile.
     */
    val atTagComment: SpannableStringBuilder
        get() = comment?.let {
            AtTagUtils.buildMentionText(it, isModify) { user ->
                onClickProfile?.invoke(user?.UserId)
            }
        } ?: AtTagUtils.buildMentionText("", isModify) { user -> onClickProfile?.invoke(user?.UserId) }

    val userLegacy: UserLegacy
        get() = UserLegacy(user)

    fun onClickProfile(id: String) {
        onClickProfile?.invoke(id)
    }
}
