/*
 * Fetches the tutorial status list from the onboarding repository. executeUseCase converts the
 * RequestValues into a request map and passes it to loadOnBoardingInfo together with a callback.
 * That callback wraps the returned TutorialStatus list in ResponseValues on success, or passes the
 * error message through to useCaseCallback.
 */
package me.obteno.io.architecture.data.onboarding.usecase

import com.google.common.base.Preconditions
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.source.OnBoardingDataSource
import me.obteno.io.architecture.data.source.OnBoardingRepository
import me.obteno.io.shared.onboarding.TutorialStatus

@Deprecated("This method is unused.")
class GetOnBoardingInfo constructor(repository: OnBoardingRepository) : UseCase<GetOnBoardingInfo.RequestValues, GetOnBoardingInfo.ResponseValues>() {
    private val repository: OnBoardingRepository = Preconditions.checkNotNull(repository, "repository cannot be null")

    override fun executeUseCase(values: RequestValues?) {
        // If values is null the let block is skipped, so no load happens and the caller is never
        // notified.
        values?.createRequestMap()?.let { map ->
            repository.loadOnBoardingInfo(map, object : OnBoardingDataSource.LoadOnBoardingInfoCallback {
                override fun onSuccess(data: ArrayList<TutorialStatus>) {
                    useCaseCallback.onSuccess(ResponseValues(data))
                }

                override fun onError(message: String) {
                    useCaseCallback.onError(message)
                }
            })
        }
    }

    class RequestValues : UseCase.RequestValues {
        /**
         * Produces an empty map each time, so the request carries no parameters.
         */
        fun createRequestMap(): HashMap<String, Any> = HashMap()
    }

    /**
     * Carries the loaded tutorial statuses back to the caller.
     */
    class ResponseValues(val data: ArrayList<TutorialStatus>) : UseCase.ResponseValue
}
