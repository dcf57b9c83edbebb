/*
 * Runs as a UseCase: invoke takes Params, asks the remote delegate for the workplace's attribute
 * infos, keeps only the Simple entries and maps each to a WorkplaceAttr. An error result is
 * returned unchanged.
 */
package me.obteno.domain.usecase.workplace

import app.mapper3.toWorkplaceAttrSimple
import app.result.ApiResult
import javax.inject.Inject
import me.obteno.data.network.model.workplace.WorkplaceAttrDto
import me.obteno.data.network.repository.WorkplaceRemoteDelegate
import me.obteno.domain.usecase.UseCase
import me.obteno.io.shared.workplace.WorkplaceAttr

/**
 * Loads the attribute summaries of one workplace as WorkplaceAttr items.
 */
class GetWorkplaceAttrsInfo @Inject constructor(
    private val repository: WorkplaceRemoteDelegate
): UseCase<GetWorkplaceAttrsInfo.Params, GetWorkplaceAttrsInfo.Result2>() {

    /**
     * The workplace id may be null, which is the default.
     */
    class Params(
        val workplaceId: String? = null,
    ): RequestValues

    /**
     * Holds the mapped attributes in the order the repository returned them.
     */
    class Result2(
        val attrs: List<WorkplaceAttr>
    )

    override suspend fun invoke(values: Params): ApiResult<Result2> {
        /**
         * A null workplace id is sent as an empty string.
         */
        return when (val result = repository.getWorkplaceAttrInfos(values.workplaceId ?: "")) {
            is ApiResult.Success -> {
                ApiResult.Success(
                    Result2(
                        attrs = (result.data as List<*>).filterIsInstance<WorkplaceAttrDto.Simple>().map {
                            it.toWorkplaceAttrSimple()
                        }
                    )
                )
            }
            is ApiResult.Error -> result
        }
    }


}
