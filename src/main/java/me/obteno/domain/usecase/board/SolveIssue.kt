/*
 * Sends a solve-issue request for one piece of content. RequestValues holds the content id, the
 * text and optional image, document and video lists. buildBody turns each attachment into a board
 * file entry and serializes a RequestParam to a JSON body. invoke passes the id and that body to
 * the repository and reduces its result to a Unit success or an error holding only the status
 * code, so any response payload is dropped.
 */
package me.obteno.domain.usecase.board

import app.model2.FileEntity
import app.model2.ImageEntity
import app.model2.VideoEntry
import app.model2.toBoardFile
import app.result.ApiResult
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import me.obteno.data.network.repository.BoardRemoteDelegate
import me.obteno.data.network.util.CoreNet
import me.obteno.domain.usecase.UseCase
import okhttp3.RequestBody
import javax.inject.Inject
import kotlin.jvm.JvmField

class SolveIssue @Inject constructor(
    private val repository: BoardRemoteDelegate
) : UseCase<SolveIssue.RequestValues, Unit>() {
    override suspend fun invoke(requestValues: RequestValues): ApiResult<Unit> {
        // The when has no else branch, so Success and Error cover every ApiResult; an error keeps
        // only its statusCode.
        return when (val addBoardPostResult =
            repository.solveIssue(requestValues.contentsId, requestValues.buildBody())) {
            is ApiResult.Success -> {
                ApiResult.Success(Unit)
            }
            is ApiResult.Error -> {
                ApiResult.Error(addBoardPostResult.statusCode)
            }
        }
    }

    /**
     * The SerializedName values are the JSON keys. A null input list stays null here rather than
     * becoming an empty list.
     */
    data class RequestParam(
        @Expose @SerializedName("contents") @JvmField val contents: String,
        @Expose @SerializedName("imageList") @JvmField val imageList: List<AddBoardPost.Attachment>?,
        @Expose @SerializedName("documentList") @JvmField val documentList: List<AddBoardPost.Attachment>?,
        @Expose @SerializedName("videoList") @JvmField val videoList: List<AddBoardPost.Attachment>?
    )

    class RequestValues(
        val contentsId: String,
        val contents: String,
        val images: List<ImageEntity>?,
        val documents: List<FileEntity>?,
        val videos: List<VideoEntry>?
    ) : UseCase.RequestValues {

        /**
         * Builds the JSON request body.
         */
        fun buildBody(): RequestBody {
            // Each list is mapped only when it is present. For example, two images and null
            // documents give an imageList of two entries and a null documentList.
            val requestParam = RequestParam(
                contents = contents,
                imageList = images?.map { it.toBoardFile() },
                documentList = documents?.map { it.toBoardFile() },
                videoList = videos?.map { it.toBoardFile() }
            )
            return CoreNet.createJsonBody(CoreNet.toJson2(requestParam))
        }
    }
}
