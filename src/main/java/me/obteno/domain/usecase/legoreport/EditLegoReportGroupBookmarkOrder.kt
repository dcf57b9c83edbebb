/*
 * Sends a list of group ids to the repository's bookmark-order edit call and returns the result
 * string from the response. Params first copies the ids into RequestParam, and CoreNet turns that
 * object into a JSON request body. invoke passes that body to the repository, rebuilds a success
 * as Output and returns an error unchanged.
 */
package me.obteno.domain.usecase.legoreport

import app.result.ApiResult
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import javax.inject.Inject
import kotlin.jvm.JvmField
import me.obteno.data.network.repository.LegoReportRepository
import me.obteno.data.network.util.CoreNet
import me.obteno.domain.usecase.UseCase
import okhttp3.RequestBody

class EditLegoReportGroupBookmarkOrder @Inject constructor(
    private val repository: LegoReportRepository
) : UseCase<EditLegoReportGroupBookmarkOrder.Params, EditLegoReportGroupBookmarkOrder.Output>() {

    override suspend fun invoke(params: Params): ApiResult<Output> {
        return when (val response = repository.editLegoReportGroupBookmarkOrder(params.toRequestBody())) {
            is ApiResult.Success -> ApiResult.Success(Output(response.data.result))
            is ApiResult.Error -> response
        }
    }


    class RequestParam : Serializable {
        @JvmField
        @SerializedName("lgrgList")
        @Expose
        var lgrgList: List<String>? = null
    }

    class Params(val lgrgList: List<String>) : RequestValues {
        /**
         * A new RequestParam is built on each call, and the ids are serialized in the list's own
         * iteration order.
         */
        fun toRequestBody(): RequestBody {
            val param = RequestParam()
            param.lgrgList = lgrgList
            return CoreNet.createJsonBody(CoreNet.toJson2(param))
        }
    }

    class Output(
        val result: String
    )
}
