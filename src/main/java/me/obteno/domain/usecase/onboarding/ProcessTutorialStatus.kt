/*
 * Marks one onboarding tutorial as done. It loads every status through GetTutorialStatus, keeps
 * those whose clientTutorialType equals the requested enum name, and calls the repository update
 * only when the first of them is still incomplete. An error from either call is returned
 * unchanged, and a tutorial that is already complete succeeds without a write.
 */
package me.obteno.domain.usecase.onboarding

import app.result.ApiResult
import javax.inject.Inject
import me.obteno.data.network.repository.TutorialRepository2
import me.obteno.domain.usecase.UseCase
import me.obteno.io.shared.terms.OnBoardingEssentialType

class ProcessTutorialStatus  @Inject constructor(
    private val repository: TutorialRepository2,
    private val getTutorialStatus: GetTutorialStatus
) : UseCase<ProcessTutorialStatus.Params, Unit>() {

    override suspend fun invoke(params: ProcessTutorialStatus.Params): ApiResult<Unit> {
         when (val statusesResult = getTutorialStatus(GetTutorialStatus.Params())) {
            is ApiResult.Error -> return statusesResult
            is ApiResult.Success -> {
                // The match uses the enum constant's name, so a stored type string spelled any
                // other way matches nothing.
                val filtered = statusesResult.data.filter {
                    it.clientTutorialType == params.type.name
                }
                // No match gives an error, not success; with several matches, only the first one's
                // isComplete is checked.
                if (filtered.isNotEmpty()) {
                    // Only tutorials not yet completed ("0") are updated
                    return if (filtered.first().isComplete == "0") {
                        val idToUpdate =
                            params.type.name

                        when (val updateResult = repository.updateTutorialStatus(idToUpdate)) {
                            is ApiResult.Error -> return updateResult
                            is ApiResult.Success -> ApiResult.Success(Unit)
                        }
                    } else {
                        ApiResult.Success(Unit)
                    }
                } else {
                    return ApiResult.Error("tutorial type not found")
                }
            }
        }

}

    class Params(val type: OnBoardingEssentialType):UseCase.RequestValues

}
