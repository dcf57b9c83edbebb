package me.obteno.domain.usecase.common

import mapper.convertSignInfo
import app.result.ApiResult
import javax.inject.Inject
import me.obteno.core.common.legacy_config.Signature
import me.obteno.data.network.model.UserSignInfoResponse
import me.obteno.data.network.repository.CommonRepository
import me.obteno.domain.usecase.UseCase
import me.obteno.io.shared.common.MySignature

class GetMySignature @Inject constructor(private val repository: CommonRepository) :
    UseCase<GetMySignature.RequestValues, MySignature>() {

    /**
     * The type defaults to SIGNATURE and is sent by its enum name under the "type" key.
     */
    data class RequestValues(val type: Signature.Type = Signature.Type.SIGNATURE) :
        UseCase.RequestValues {
        val parameters = mapOf("type" to type.name)
    }

    /**
     * The cast of Success data is unchecked: any other payload type throws instead of becoming an
     * ApiResult.Error.
     */
    override suspend fun invoke(params: RequestValues): ApiResult<MySignature> {
        return repository.getSignature(params.parameters).let { result ->
            when (result) {
                is ApiResult.Success -> ApiResult.Success(convertSignInfo(result.data as UserSignInfoResponse))
                is ApiResult.Error -> result
            }
        }
    }
}
