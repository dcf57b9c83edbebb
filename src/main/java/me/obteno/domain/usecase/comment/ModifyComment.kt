/*
 * Edits an existing comment: the request merges its image, document and video attachment lists
 * into one list, serializes it with the comment text as JSON, and invoke sends that body with the
 * comment id to the remote delegate. Any attachment list may be null and is then skipped.
 */
package me.obteno.domain.usecase.comment

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import javax.inject.Inject

import kotlin.jvm.JvmField

import me.obteno.data.network.repository.CommentRemoteDelegate
import me.obteno.data.network.util.CoreNet
import me.obteno.domain.usecase.UseCaseV2

import okhttp3.RequestBody

/**
 * 코멘트 수정
 */
class ModifyComment @Inject constructor(private val commentRepository: CommentRemoteDelegate) : UseCaseV2<ModifyComment.RequestValues, Unit>() {

    override suspend fun invoke(request: RequestValues) {
        commentRepository.modifyComment(request.commentId, request.toRequestBody())
    }

    data class RequestValues(
        val commentId: String,
        val comment: String?,
        val attachImageFiles: List<AddComment.AttachFileInfo>?,
        val attachDocumentFiles: List<AddComment.AttachFileInfo>?,
        val attachVideoFiles: List<AddComment.AttachFileInfo>?
    ) : UseCaseV2.RequestValues {
        fun toRequestBody(): RequestBody {
            // Order is images, then documents, then videos; with images [a] and videos [b, c] the
            // list is [a, b, c].
            val attachFiles = mutableListOf<AddComment.AttachFileInfo>()
            attachImageFiles?.apply {
                attachFiles.addAll(this)
            }
            attachDocumentFiles?.apply {
                attachFiles.addAll(this)
            }
            attachVideoFiles?.apply {
                attachFiles.addAll(this)
            }

            // attachFileList is never null here: with all three lists null it is empty.
            val modifyCommentParams = RequestParams(comment, attachFiles.toList())
            return CoreNet.createJsonBody(CoreNet.toJson2(modifyCommentParams))
        }
    }

    data class RequestParams(
        @Expose
        @SerializedName("comment") @JvmField val comment: String?,

        @Expose
        @SerializedName("attachFileList") @JvmField val attachFileList: List<AddComment.AttachFileInfo>
    )

}
