/*
 * Posts a comment for a piece of content identified by its type and id. The caller fills
 * RequestValues. toRequestBody then merges the three optional attachment lists into one and wraps
 * it, together with the comment text, depth name and parentKey, in RequestParams. That payload is
 * serialized to a JSON request body, which is passed to the remote delegate along with the content
 * type name and id.
 */
package me.obteno.domain.usecase.comment

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import javax.inject.Inject
import kotlin.jvm.JvmField
import me.obteno.core.common.legacy_config.Comment.ContentsType
import me.obteno.core.common.legacy_config.Comment.Depth
import me.obteno.data.network.repository.CommentRemoteDelegate
import me.obteno.data.network.util.CoreNet
import me.obteno.domain.usecase.UseCaseV2
import okhttp3.RequestBody

class AddComment @Inject constructor(
    private val commentRepository: CommentRemoteDelegate
) :
    UseCaseV2<AddComment.RequestValues,
            Unit>() {

        override suspend fun invoke(requestValues: RequestValues) {
            // contentsType and contentsId are passed separately from the JSON body, and the type
            // goes as its enum name.
            commentRepository.addComment(requestValues.contentsType.name, requestValues.contentsId, requestValues.toRequestBody())
        }

    data class RequestParams(
        @Expose
        @SerializedName("comment")
        @JvmField
        val comment: String?,
        @Expose
        @SerializedName("depth")
        @JvmField
        val depth: String,
        @Expose
        @SerializedName("parentKey")
        @JvmField
        val parentKey: String?,
        @Expose
        @SerializedName("attachFileList")
        @JvmField
        val attachFileList: List<AttachFileInfo>
    )

    data class AttachFileInfo(
        @Expose
        @SerializedName("id")
        @JvmField
        val id: String,
        @Expose
        @SerializedName("fileName")
        @JvmField
        val fileName: String,
        @Expose
        @SerializedName("commentAttachType")
        @JvmField
        val commentAttachType: String
    )

    data class RequestValues(
        val contentsType: ContentsType,
        val contentsId: String,
        val comment: String?,
        val depth: Depth,
        val parentKey: String?,
        val attachImageFiles: List<AttachFileInfo>?,
        val attachDocumentFiles: List<AttachFileInfo>?,
        val attachVideoFiles: List<AttachFileInfo>?
    ) : UseCaseV2.RequestValues {
        fun toRequestBody(): RequestBody {
            // Files are appended in a fixed order: images, then documents, then videos. A null
            // list is skipped, so when all three are null the payload carries an empty
            // attachFileList rather than a null one.
            val attachedFiles = mutableListOf<AttachFileInfo>()

            attachImageFiles?.let {files ->
                attachedFiles.addAll(files)
            }

            attachDocumentFiles?.let { files ->
                attachedFiles.addAll(files)
            }

            attachVideoFiles?.let { files ->
                attachedFiles.addAll(files)
            }

            // depth is sent as its enum name, and toList() gives RequestParams a read-only copy of
            // the merged list.
            return CoreNet.createJsonBody(CoreNet.toJson2(
                RequestParams(
                    comment,
                    depth.name,
                    parentKey,
                    attachedFiles.toList()
                ))
            )
        }
    }
}
