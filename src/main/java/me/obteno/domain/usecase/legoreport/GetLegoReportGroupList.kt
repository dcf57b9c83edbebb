/*
 * Fetches the group list from the repository, which takes no arguments. Each returned item is
 * mapped to LegoReportGroup by toLegoReportGroup, and the list keeps its order. An error result is
 * passed back unchanged.
 */
package me.obteno.domain.usecase.legoreport

import app.mapper3.toLegoReportGroup
import app.result.ApiResult
import javax.inject.Inject
import me.obteno.data.network.repository.LegoReportRepository
import me.obteno.domain.usecase.UseCase
import me.obteno.io.shared.legoreport.LegoReportGroup

class GetLegoReportGroupList @Inject constructor(
    private val repository: LegoReportRepository
) : UseCase<GetLegoReportGroupList.Params, GetLegoReportGroupList.Output>() {

    override suspend fun invoke(params: Params): ApiResult<Output> {
        return when (val response = repository.getLegoReportGroupList()) {
            is ApiResult.Success -> ApiResult.Success(Output(response.data.map { it.toLegoReportGroup() }))
            is ApiResult.Error -> response
        }
    }

    /**
     * Params has no fields because the repository call takes no input.
     */
    class Params : RequestValues

    class Output(
        val list: List<LegoReportGroup>
    )
}
