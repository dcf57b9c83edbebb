/*
 * Reports whether a share link is valid. The organization, template, report and write-mode values
 * are packed into a ValidLinkLgrRequest and serialized to a JSON body, which is sent through the
 * repository's submitAgreement call. A successful reply is reduced to its boolean result, and an
 * error result is passed back unchanged.
 */
package me.obteno.domain.usecase.common

import app.result.ApiResult
import javax.inject.Inject
import me.obteno.data.network.model.share.ValidLinkLgrRequest
import me.obteno.data.network.repository.CommonRepository
import me.obteno.data.network.util.CoreNet
import me.obteno.domain.usecase.UseCase
import okhttp3.RequestBody

/**
 * リンク有効・無効の報告
 */
class ValidShareLinkReport @Inject constructor(
        private val repository: CommonRepository
) : UseCase<ValidShareLinkReport.RequestValues, Boolean>() {

    override suspend fun invoke(values: ValidShareLinkReport.RequestValues): ApiResult<Boolean> {
        // The request body is rebuilt from the RequestValues on every invoke.
        val result = repository.submitAgreement(values.buildRequest())
        // Only the Success branch is rewrapped; the Error result is returned as the same object.
        return when (result) {
            is ApiResult.Success -> ApiResult.Success(result.data.result)
            is ApiResult.Error -> result
        }
    }

    class RequestValues(
            private val organizationId: String,
            private val templateId: String?,
            private val reportId: String?,
            private val writeMode: Boolean
    ) : UseCase.RequestValues {
        /**
         * templateId and reportId are passed as given, so null values reach the request object as null.
         */
        fun buildRequest(): RequestBody {
            val request = ValidLinkLgrRequest(organizationId, templateId, reportId, writeMode)
            // CoreNet serializes the request with toJson2 and wraps the text as a JSON request
            // body.
            return CoreNet.createJsonBody(CoreNet.toJson2(request))
        }
    }
}
