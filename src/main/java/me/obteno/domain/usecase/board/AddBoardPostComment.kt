/*
 * Posts a comment, with an optional file id, to one board content item. RequestValues copies its
 * fields into a RequestParam and serializes it as a JSON request body. The repository sends that
 * body under contentsId. invoke reduces a successful response to its body string and returns
 * errors unchanged.
 */
package me.obteno.domain.usecase.board

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import javax.inject.Inject
import me.obteno.core.config.CoreNet
import me.obteno.data.network.repository.BoardRepository
import me.obteno.domain.usecase.UseCase
import okhttp3.RequestBody
import result.DataResult

class AddBoardPostComment @Inject constructor(
    private val repository: BoardRepository
) : UseCase<AddBoardPostComment.RequestValues, DataResult<String>>() {

    class RequestValues(
        val contentsId: String,
        val comment: String,
        val fileId: String?
    ) : UseCase.RequestValues {

        class RequestParam : Serializable {
            @Expose @SerializedName("fileId") @JvmField var fileId: String? = null
            @Expose @SerializedName("comment") @JvmField var comment: String = ""
        }

        fun buildRequestBody(): RequestBody {
            val param = RequestParam().apply {
                this.comment = this@RequestValues.comment
                // fileId is assigned only when one was given; otherwise it keeps its default null.
                if (this@RequestValues.fileId != null) {
                    this.fileId = this@RequestValues.fileId
                }
            }
            return CoreNet.createJsonBody(CoreNet.toJson(param))
        }
    }

    /**
     * On success, only result.value.body is kept and rewrapped; an Error is returned as the same
     * object.
     */
    override suspend fun invoke(values: RequestValues): DataResult<String> {
        return when (val result = repository.addBoardPostComment(values.contentsId, values.buildRequestBody())) {
            is DataResult.Success -> DataResult.Success(result.value.body)
            is DataResult.Error -> result
        }
    }

}
