/*
 * Reads the recently entered free-text reasons stored for a ReasonType by fetching a string array
 * under a key derived from the type and wrapping it in ResponseValues; repository errors are
 * passed back unchanged.
 */
package me.obteno.domain.usecase.reason

import app.model2.ReasonType
import app.result.ApiResult
import javax.inject.Inject
import me.obteno.data.network.repository.CheckedDataSource
import me.obteno.domain.usecase.UseCase

class GetRecentSelfInputReason @Inject constructor(private val repository: CheckedDataSource): UseCase<GetRecentSelfInputReason.RequestValues, GetRecentSelfInputReason.ResponseValues>() {
    override suspend operator fun invoke(request: RequestValues): ApiResult<ResponseValues> {

        return when (val result = repository.getValue2(request.typeName, Array<String>::class.java)) {
            is ApiResult.Success -> {
                // A successful read with no stored data yields an empty list rather than an error.
                val recentReasons = result.data?.toList() ?: listOf()
                ApiResult.Success(ResponseValues(recentReasons))
            }
            is ApiResult.Error -> result
        }
    }

    data class RequestValues(
        val type: ReasonType
    ) : UseCase.RequestValues {
        val typeName: String
            get() = ReasonType.AutoPunchOut.toKey(type)
    }

    data class ResponseValues(
        val reasons: List<String>
    )
}
