/*
 * Sends a step change for one board post and returns the server's result string. The caller builds
 * RequestValues: its toRequestBody wraps the step id in a JSON body, while contentsId is passed to
 * the repository call as a separate argument.
 */
package me.obteno.domain.usecase.board

import app.result.ApiResult
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import javax.inject.Inject
import kotlin.jvm.JvmField
import me.obteno.data.network.model.ResultBodyDto
import me.obteno.data.network.repository.BoardRemoteDelegate
import me.obteno.data.network.util.CoreNet
import me.obteno.domain.usecase.UseCase
import okhttp3.RequestBody

class EditBoardPostStep @Inject constructor(
    private val repository: BoardRemoteDelegate
) : UseCase<EditBoardPostStep.RequestValues, String>() {

    override suspend fun invoke(parameter: RequestValues): ApiResult<String> {
        val result = repository.editBoardPostStep(parameter.contentsId, parameter.toRequestBody())
        // On success the data is read as ResultBodyDto and only its result field is returned. An
        // error is passed back unchanged.
        return when (result) {
            is ApiResult.Success -> ApiResult.Success((result.data as ResultBodyDto).result)
            is ApiResult.Error -> result
        }
    }

    class RequestValues(val contentsId: String, private val _stepId: String) : UseCase.RequestValues{
        fun toRequestBody(): RequestBody {
            val param = RequestParam()
            // Only the step id goes into the body, under the serialized name "stepId".
            param.stepId = _stepId
            return CoreNet.createJsonBody(CoreNet.toJson2(param))
        }

        class RequestParam : Serializable {
            @Expose
            @SerializedName("stepId")
            @JvmField
            var stepId: String = ""
        }
    }

}
