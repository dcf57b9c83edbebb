/*
 * Fetches the tutorial statuses from the repository and returns them as a typed list; an error
 * result is passed back unchanged, and Params carries no data.
 */
package me.obteno.domain.usecase.onboarding

import app.result.ApiResult
import javax.inject.Inject
import me.obteno.data.network.repository.TutorialRepository2
import me.obteno.domain.usecase.UseCase
import me.obteno.io.shared.onboarding.TutorialStatus

class GetTutorialStatus @Inject constructor(
    private val repository: TutorialRepository2,
) : UseCase<GetTutorialStatus.Params, List<TutorialStatus>>() {

    override suspend operator fun invoke(params: Params): ApiResult<List<TutorialStatus>> {
        // On success, a payload that is not a list gives an empty list, and elements that are not
        // TutorialStatus are dropped rather than failing the call.
        return when (val statusesResult = repository.getTutorialStatus()) {
            is ApiResult.Error -> return statusesResult
            // The data source answers with the statuses already read (TutorialRemoteDataSource).
            is ApiResult.Success -> ApiResult.Success(
                data = (statusesResult.data as? List<*>)?.filterIsInstance<TutorialStatus>() ?: emptyList()
            )
        }
    }

    class Params : UseCase.RequestValues
}
