/*
 * Passes a group id and a user id to the repository's recent-use template call. Each returned item
 * is mapped to LegoReportTemplateData in the same order. A failure comes back as the repository's
 * own error.
 */
package me.obteno.domain.usecase.legoreport

import app.mapper3.toLegoReportTemplateData
import app.result.ApiResult
import javax.inject.Inject
import me.obteno.io.shared.legoreport.LegoReportTemplateData
import me.obteno.data.network.repository.LegoReportRepository
import me.obteno.domain.usecase.UseCase

class GetRecentUseLegoReportTmpl @Inject constructor(
    private val repository: LegoReportRepository
) : UseCase<GetRecentUseLegoReportTmpl.Params, GetRecentUseLegoReportTmpl.Output>() {

    override suspend fun invoke(params: Params): ApiResult<Output> {
        return when (val response = repository.getRecentUseLegoReportTmpl(params.lgrgId, params.userId)) {
            is ApiResult.Success -> ApiResult.Success(Output(response.data.map { it.toLegoReportTemplateData() }))
            is ApiResult.Error -> response
        }
    }

    /**
     * invoke forwards both ids positionally, lgrgId first and then userId, so swapping them here
     * would send them in the wrong slots.
     */
    class Params(val lgrgId: String, val userId: String) : RequestValues

    class Output(
        val list: List<LegoReportTemplateData>
    )
}
