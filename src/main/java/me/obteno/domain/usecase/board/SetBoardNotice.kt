/*
 * Calls setBoardNotice on the repository for one frgId, which is passed as its own argument.
 * contentsId and removeContentsIdList travel in a JSON body built by RequestValues. A success is
 * reduced to the header status code, which may be null, and errors pass through unchanged.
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

class SetBoardNotice @Inject constructor(
    private val repository: BoardRemoteDelegate
) : UseCase<SetBoardNotice.RequestValues, String?>() {

    override suspend fun invoke(values: RequestValues): ApiResult<String?> = when (
        val apiResult = repository.setBoardNotice(values.frgId, values.buildRequestBody())
    ) {
        is ApiResult.Success -> ApiResult.Success(apiResult.data.header?.statusCode)
        is ApiResult.Error -> apiResult
    }

    /**
     * This nested class is itself named RequestValues, so the UseCase interface it implements has
     * to be written as UseCase.RequestValues.
     */
    class RequestValues(val frgId: String, val contentsId: String?, val removeContentsIdList: List<String>?): UseCase.RequestValues {
        /**
         * Both fields may be null and are copied as given; frgId is not part of the body.
         */
        fun buildRequestBody(): RequestBody = RequestParam().apply {
            this.contentsId = this@RequestValues.contentsId
            this.removeContentsIdList = this@RequestValues.removeContentsIdList
        }.let {
            CoreNet.createJsonBody(CoreNet.toJson2(it))
        }

        class RequestParam : Serializable {
            @SerializedName("contentsId")
            @Expose
            @JvmField
            var contentsId: String? = null

            @SerializedName("removeContentsIdList")
            @Expose
            @JvmField
            var removeContentsIdList: List<String>? = null
        }
    }
}
