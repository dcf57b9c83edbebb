/*
 * Asks the repository to edit the bookmark of the group whose id is in Params, then rebuilds a
 * success as Output holding the response's result string.
 */
package me.obteno.domain.usecase.legoreport

import app.result.ApiResult
import javax.inject.Inject
import me.obteno.data.network.repository.LegoReportRepository
import me.obteno.domain.usecase.UseCase

class EditLegoReportGroupBookmark @Inject constructor(
    private val repository: LegoReportRepository
) : UseCase<EditLegoReportGroupBookmark.Params, EditLegoReportGroupBookmark.Output>() {

    override suspend fun invoke(params: Params): ApiResult<Output> {
        // Only Success is rebuilt, by copying data.result into Output; an Error goes back to the
        // caller exactly as the repository returned it.
        return when (val response = repository.editLegoReportGroupBookmark(params.lgrgId)) {
            is ApiResult.Success -> ApiResult.Success(Output(response.data.result))
            is ApiResult.Error -> response
        }
    }

    class Params(val lgrgId: String) : RequestValues

    class Output(
        val result: String
    )
}
