/*
 * Loads the industry list from the onboarding repository. executeUseCase builds a request map from
 * the RequestValues and passes it, with a callback, to loadIndustryList. On success the list is
 * wrapped in ResponseValues, and on failure the message goes straight through to useCaseCallback.
 */
package me.obteno.io.architecture.data.onboarding.usecase

import com.google.common.base.Preconditions
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.source.OnBoardingDataSource
import me.obteno.io.architecture.data.source.OnBoardingRepository
import me.obteno.io.net.data.IndustryList

class GetIndustryList constructor(repository: OnBoardingRepository) : UseCase<GetIndustryList.RequestValues, GetIndustryList.ResponseValues>() {
    private val repository: OnBoardingRepository = Preconditions.checkNotNull(repository, "repository cannot be null")

    override fun executeUseCase(values: RequestValues?) {
        // When values is null no map is built, so the repository is not called and neither
        // useCaseCallback method fires.
        values?.createRequestMap()?.let { map ->
            repository.loadIndustryList(map, object : OnBoardingDataSource.LoadIndustryListCallback {
                override fun onSuccess(data: ArrayList<IndustryList>) {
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
         * Returns a new empty map on every call, so the repository receives no parameters.
         */
        fun createRequestMap(): HashMap<String, Any> = HashMap()
    }

    /**
     * Carries the loaded industry list back to the caller.
     */
    class ResponseValues(val data: ArrayList<IndustryList>) : UseCase.ResponseValue
}
