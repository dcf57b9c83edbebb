/*
 * Submits an ordered list of frgIds as a JSON body through the repository's addBoardCategory call
 * and returns the status code from the response header. The request values copy the list into a
 * RequestParam, which CoreNet serializes under the frgIdList key. Errors are returned as received.
 */
package me.obteno.domain.usecase.board

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import javax.inject.Inject
import kotlin.jvm.JvmField
import me.obteno.data.network.repository.BoardRemoteDelegate
import me.obteno.data.network.util.CoreNet
import me.obteno.domain.usecase.UseCase
import okhttp3.RequestBody
import app.result.ApiResult
import me.obteno.data.network.model.BaseHead

class PutBoardBookmarkOrder @Inject constructor(
    private val repository: BoardRemoteDelegate
) : UseCase<PutBoardBookmarkOrder.PutBoardBookmarkOrderRequestValues, String?>() {

    /**
     * As in the other board use cases, the success data is cast to BaseHead, and a null header or
     * status code gives Success(null).
     */
    override suspend fun invoke(values: PutBoardBookmarkOrderRequestValues): ApiResult<String?> = when (
            val apiResult = repository.addBoardCategory(values.buildRequestBody())
    ) {
        is ApiResult.Success -> ApiResult.Success((apiResult.data as BaseHead).header?.statusCode)
        is ApiResult.Error -> apiResult
    }

    /**
     * The caller's list object is kept, not copied, so edits made before buildRequestBody runs end
     * up in the body.
     */
    class PutBoardBookmarkOrderRequestValues(_frgIdList: ArrayList<String>) : UseCase.RequestValues {
        val frgIdList: ArrayList<String> = _frgIdList

        fun buildRequestBody(): RequestBody = RequestParam().apply {
            this.frgIdList = this@PutBoardBookmarkOrderRequestValues.frgIdList
        }.let { CoreNet.createJsonBody(CoreNet.toJson2(it)) }
    }

    class RequestParam : Serializable {
        @SerializedName("frgIdList")
        @Expose
        @JvmField
        var frgIdList: ArrayList<String>? = null
    }
}
