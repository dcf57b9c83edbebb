/*
 * Sets an emoji on one post: the request serializes the emoji into a one-field JSON body, the use
 * case sends it with the contents id, and success yields the response header's status code or
 * null.
 */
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

class EditBoardPostEmoji @Inject constructor(private val repository: BoardRemoteDelegate): UseCase<EditBoardPostEmoji.RequestValues, String?>() {

    class RequestValues(
        val contentsId: String,
        val _emoji: String
    ): UseCase.RequestValues {
        /**
         * Emoji starts empty and is always overwritten from _emoji in toRequestBody before
         * serialization.
         */
        class RequestParam : Serializable {
            @Expose @SerializedName("emoji") @JvmField var emoji: String = ""
        }

        fun toRequestBody(): RequestBody = RequestParam().apply {
            emoji = this@RequestValues._emoji
        }.let(CoreNet::toJson2).let(CoreNet::createJsonBody)
    }

    /**
     * Failures pass through as the repository's error, while a successful response with no header
     * gives null.
     */
    override suspend fun invoke(values: RequestValues): ApiResult<String?> {
        return when (val editResult = repository.editBoardPostEmoji(values.contentsId, values.toRequestBody())) {
            is ApiResult.Success -> ApiResult.Success(editResult.data.header?.statusCode)
            is ApiResult.Error -> editResult
        }
    }

}
