package me.obteno.domain.usecase.board

import app.result.ApiResult
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import javax.inject.Inject
import kotlin.jvm.JvmField
import me.obteno.data.network.repository.BoardRemoteDelegate
import me.obteno.data.network.util.CoreNet
import me.obteno.domain.usecase.UseCase
import okhttp3.RequestBody

/**
 * Moves one post into another category; the server's answer is returned as it came.
 */
class ChangeCategory @Inject constructor(
    private val repository: BoardRemoteDelegate
) : UseCase<ChangeCategory.Params, Any?>() {

    override suspend fun invoke(parameter: Params): ApiResult<Any?> {
        return repository.changeCategory(parameter.contentsId, parameter.toRequestBody())
    }

    class Params(val contentsId: String, private val categoryId: String) : UseCase.RequestValues {
        fun toRequestBody(): RequestBody {
            val param = RequestParam()
            param.categoryId = categoryId
            return CoreNet.createJsonBody(CoreNet.toJson2(param))
        }

        class RequestParam : Serializable {
            @Expose
            @SerializedName("categoryId")
            @JvmField
            var categoryId: String = ""
        }
    }
}
