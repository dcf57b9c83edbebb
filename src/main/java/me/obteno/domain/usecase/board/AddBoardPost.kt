package me.obteno.domain.usecase.board

import app.model2.FileEntity
import app.model2.ImageEntity
import app.model2.VideoEntry
import app.model2.toBoardFile
import app.result.ApiResult
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import javax.inject.Inject
import kotlin.jvm.JvmField
import me.obteno.data.network.repository.BoardRemoteDelegate
import me.obteno.data.network.util.CoreNet
import me.obteno.domain.usecase.UseCase
import okhttp3.RequestBody

/**
 * Posts a new board post; on success the server's answer (the new post's id) is passed on.
 */
class AddBoardPost @Inject constructor(private val repository: BoardRemoteDelegate) : UseCase<AddBoardPost.Request, Any>() {

    /**
     * One attached image, document or video, as the add, edit and solve bodies send it.
     */
    data class Attachment(
        @Expose @SerializedName("id") @JvmField val id: String,
        @Expose @SerializedName("name") @JvmField val name: String
    )

    class Request(
        val categoryId: String,
        val workplaceId: String?,
        val etcWorkplace: String?,
        val title: String,
        val contents: String?,
        val imageList: List<ImageEntity>,
        val documentList: List<FileEntity>,
        val videoList: List<VideoEntry>,
        val noticeFlag: Boolean?,
        val labelId: String?
    ) : UseCase.RequestValues {

        /**
         * Builds the JSON body; empty attachment lists are sent as absent.
         */
        fun toRequestBody(): RequestBody {
            return RequestParam(
                categoryId = categoryId,
                workplaceId = workplaceId,
                etcWorkplace = etcWorkplace,
                title = title,
                contents = contents,
                imageList = imageList.map(ImageEntity::toBoardFile).ifEmpty { null },
                documentList = documentList.map(FileEntity::toBoardFile).ifEmpty { null },
                videoList = videoList.map { it.toBoardFile() }.ifEmpty { null },
                noticeFlag = noticeFlag,
                labelId = labelId
            ).let(CoreNet::toJson2)
                .let(CoreNet::createJsonBody)
        }
    }

    data class RequestParam(
        @Expose @SerializedName("categoryId") @JvmField val categoryId: String,
        @Expose @SerializedName("workplaceId") @JvmField val workplaceId: String?,
        @Expose @SerializedName("etcWorkplace") @JvmField val etcWorkplace: String?,
        @Expose @SerializedName("title") @JvmField val title: String,
        @Expose @SerializedName("contents") @JvmField val contents: String?,
        @Expose @SerializedName("imageList") @JvmField val imageList: List<Attachment>?,
        @Expose @SerializedName("documentList") @JvmField val documentList: List<Attachment>?,
        @Expose @SerializedName("videoList") @JvmField val videoList: List<Attachment>?,
        @Expose @SerializedName("noticeFlag") @JvmField val noticeFlag: Boolean?,
        @Expose @SerializedName("labelId") @JvmField val labelId: String?
    )

    override suspend fun invoke(requestValues: Request): ApiResult<Any> {
        return repository.addBoardPost(requestValues.toRequestBody())
    }
}
