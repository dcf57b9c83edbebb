package me.obteno.domain.usecase.common

import app.mapper3.convertSignInfo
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
     * The answer is read as UserSignInfoResponse; a payload of another shape throws instead of
     * becoming an ApiResult.Error.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(params: RequestValues): ApiResult<MySignature> {
        // The data source answers with an ApiResult that its Java interface declares as Object.
        return (repository.getSignature(params.parameters) as ApiResult<UserSignInfoResponse>).let { result ->
            when (result) {
                is ApiResult.Success -> ApiResult.Success(convertSignInfo(result.data))
                is ApiResult.Error -> result
            }
        }
    }
}
