/*
 * Saves the user's signature or stamp. The request is serialized into a JSON text body and sent
 * through CommonRepository.sendBody. On success, invoke returns the server's result string.
 */
package me.obteno.domain.usecase.common

import app.result.ApiResult
import javax.inject.Inject
import me.obteno.core.common.legacy_config.Signature
import me.obteno.core.common.legacy_config.Signature.Type.SIGNATURE
import me.obteno.core.common.legacy_config.Signature.Type.STAMP
import me.obteno.data.network.model.ResultBodyDto
import me.obteno.data.network.model.UserSignInfoRequest
import me.obteno.data.network.repository.CommonRepository
import me.obteno.data.network.util.CoreNet
import me.obteno.domain.usecase.UseCase
import okhttp3.RequestBody

class SaveMySignature @Inject constructor(
    private val repository: CommonRepository
) : UseCase<SaveMySignature.SaveMySignatureRequest, String>() {
    data class SaveMySignatureRequest(val signature: String, val type: Signature.Type = SIGNATURE) : RequestValues {
        fun toRequestBody(): RequestBody {
            return with(CoreNet) {
                // The single signature string goes into exactly one of the two fields, chosen by
                // type, and the other field is null. For example, STAMP sends (null, signature).
                // Any type other than these two would send both fields as null.
                createTextBody(toJson2(UserSignInfoRequest(if (type == SIGNATURE) signature else null, if (type == STAMP) signature else null)))
            }
        }
        override fun toString(): String {
            return "RequestValues(signature=$signature, type=$type)"
        }
    }

    override suspend fun invoke(request: SaveMySignatureRequest): ApiResult<String> {
        // A Success is unwrapped to the result field of ResultBodyDto, and an Error is passed on
        // unchanged.
        return when (val result = repository.sendBody(request.toRequestBody()) as ApiResult<ResultBodyDto>) {
            is ApiResult.Success -> ApiResult.Success(result.data.result)
            is ApiResult.Error -> result
        }
    }
}
