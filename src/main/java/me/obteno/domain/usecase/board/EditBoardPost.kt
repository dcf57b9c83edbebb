/*
 * Edits an existing board post. The request reconciles the kept and removed attachment lists for
 * each media type and packs them with the post fields into a JSON body. The use case then sends
 * that body with the contents id to the remote delegate. The reconciled pairs are computed when
 * the request is built, so toRequestBody only reads them, and the result tells the caller only
 * whether it succeeded or, on failure, the error's status code.
 */
package me.obteno.domain.usecase.board

import app.model2.FileEntity
import app.model2.ImageEntity
import app.model2.VideoEntry
import app.model2.toBoardFile
import app.result.ApiResult
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import javax.inject.Inject
import kotlin.Pair
import kotlin.jvm.JvmField
import me.obteno.data.network.repository.BoardRemoteDelegate
import me.obteno.data.network.util.CoreNet
import me.obteno.domain.usecase.UseCase
import okhttp3.RequestBody

class EditBoardPost @Inject constructor(private val repository: BoardRemoteDelegate): UseCase<EditBoardPost.EditRequest, Unit>() {

    /**
     * Any of the six attachment lists may be null; mergeLists treats null as empty, so a null list
     * and an empty one produce the same body.
     */
    class EditRequest(
        val contentsId: String,
        val categoryId : String,
        val workplaceId : String?,
        val etcWorkplace: String?,
        val title : String,
        val contents : String?,
        val imageList : List<ImageEntity>?,
        val documentList : List<FileEntity>?,
        val videoList: List<VideoEntry>?,
        val delImageList : List<ImageEntity>?,
        val delDocumentList : List<FileEntity>?,
        val delVideoList: List<VideoEntry>?
    ): UseCase.RequestValues {

        // Pairs the elements found only in deletedList with the elements found only in list.
        fun <T> mergeLists(list: List<T>?, deletedList: List<T>?):Pair<List<T>, List<T>> {
            // Items in both lists cancel out. For list = [a, b] and deletedList = [b, c], second is [a]
            // and first is [c].
            val second = (list ?: emptyList()) - (deletedList ?: emptyList()).toSet()
            // Subtraction matches items by equals on the element type, and repeated copies of an
            // item that has no match are all kept.
            return ((deletedList ?: emptyList()) - (list ?: emptyList()).toSet()) to second
        }

        /**
         * Each pair is computed once in the initializer from the constructor arguments, so it
         * reflects the lists as they were passed at construction.
         */
        val imagePair: Pair<List<ImageEntity>, List<ImageEntity>>  = mergeLists(imageList, delImageList)
        val documentPair: Pair<List<FileEntity>, List<FileEntity>> = mergeLists(documentList, delDocumentList)
        val videoPair: Pair<List<VideoEntry>, List<VideoEntry>> = mergeLists(videoList, delVideoList)


        /**
         * Each converted list that ends up empty is sent as null rather than an empty array; the
         * RequestParam is then serialized with CoreNet.toJson2 and wrapped by
         * CoreNet.createJsonBody.
         */
        fun toRequestBody(): RequestBody {
            return RequestParam(
                    categoryId = categoryId,
                    workplaceId = workplaceId,
                    etcWorkplace = etcWorkplace,
                    title = title,
                    contents = contents,
                    imageList = imagePair.first.map(ImageEntity::toBoardFile).ifEmpty { null },
                    documentList =  documentPair.first.map(FileEntity::toBoardFile).ifEmpty { null },
                    videoList = videoPair.first.map{it.toBoardFile()}.ifEmpty { null },
                    delImageList = imagePair.second.map(ImageEntity::toBoardFile).ifEmpty { null },
                    delDocumentList =  documentPair.second.map(FileEntity::toBoardFile).ifEmpty { null },
                    delVideoList = videoPair.second.map{it.toBoardFile()}.ifEmpty { null },
            ).let(CoreNet::toJson2)
              .let(CoreNet::createJsonBody)
        }

    }

    /**
     * Success data is discarded; on failure a new Error is built that carries only the repository
     * error's status code.
     */
    override suspend fun invoke(request: EditRequest): ApiResult<Unit> {
        return when (val editResult =
                repository.editBoardPost(request.contentsId, request.toRequestBody())) {
            is ApiResult.Success -> {
                ApiResult.Success(Unit)
            }
            is ApiResult.Error -> {
                ApiResult.Error(statusCode = editResult.statusCode)
            }
        }
    }


    /**
     * Defines the serialized body shape: SerializedName pins each JSON key, and every attachment
     * field reuses AddBoardPost.Attachment, the type produced by toBoardFile in toRequestBody.
     */
    data class RequestParam(
        @Expose @SerializedName("categoryId") @JvmField val categoryId : String,
        @Expose @SerializedName("workplaceId") @JvmField val workplaceId : String?,
        @Expose @SerializedName("etcWorkplace") @JvmField val etcWorkplace: String?,
        @Expose @SerializedName("title") @JvmField val title : String,
        @Expose @SerializedName("contents") @JvmField val contents : String?,
        @Expose @SerializedName("imageList") @JvmField val imageList : List<AddBoardPost.Attachment>?,
        @Expose @SerializedName("documentList") @JvmField val documentList : List<AddBoardPost.Attachment>?,
        @Expose @SerializedName("videoList") @JvmField val videoList: List<AddBoardPost.Attachment>?,
        @Expose @SerializedName("delImageList") @JvmField val delImageList : List<AddBoardPost.Attachment>?,
        @Expose @SerializedName("delDocumentList") @JvmField val delDocumentList : List<AddBoardPost.Attachment>?,
        @Expose @SerializedName("delVideoList") @JvmField val delVideoList: List<AddBoardPost.Attachment>?,
    )


}
