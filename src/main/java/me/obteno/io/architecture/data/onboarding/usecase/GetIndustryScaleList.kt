/*
 * Loads the list of company scale labels from the onboarding repository. executeUseCase turns the
 * RequestValues into a request map and hands it, with a callback, to loadIndustryScaleList. A
 * successful result is wrapped as ResponseValues of plain strings, and an error message is
 * forwarded untouched.
 */
package me.obteno.io.architecture.data.onboarding.usecase

import com.google.common.base.Preconditions
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.source.OnBoardingDataSource
import me.obteno.io.architecture.data.source.OnBoardingRepository

class GetIndustryScaleList constructor(repository: OnBoardingRepository) : UseCase<GetIndustryScaleList.RequestValues, GetIndustryScaleList.ResponseValues>() {
    private val repository: OnBoardingRepository = Preconditions.checkNotNull(repository, "repository cannot be null")

    override fun executeUseCase(values: RequestValues?) {
        // A null values skips the repository call entirely, leaving the caller with no success or
        // error callback.
        values?.createRequestMap()?.let { map ->
            repository.loadIndustryScaleList(map, object : OnBoardingDataSource.LoadIndustryScaleListCallback {
                override fun onSuccess(data: ArrayList<String>) {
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
         * Always a fresh empty map, so no filters are sent.
         */
        fun createRequestMap(): HashMap<String, Any> = HashMap()
    }

    /**
     * Carries the loaded scale list back to the caller.
     */
    class ResponseValues(val data: ArrayList<String>) : UseCase.ResponseValue
}
