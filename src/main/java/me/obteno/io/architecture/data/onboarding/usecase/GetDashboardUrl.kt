/*
 * Asks the onboarding repository for the server domain and hands it back as a bare string.
 * executeUseCase passes an anonymous callback to loadDomain. On success it unwraps the
 * serverDomain field into a ResponseValue, and on failure it forwards the error message unchanged
 * to useCaseCallback.
 */
package me.obteno.io.architecture.data.onboarding.usecase

import com.google.common.base.Preconditions
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.source.OnBoardingDataSource
import me.obteno.io.architecture.data.source.OnBoardingRepository
import me.obteno.io.architecture.data.source.remote.response.MetaDataDto

class GetDashboardUrl(repository: OnBoardingRepository) : UseCase<GetDashboardUrl.RequestValues, GetDashboardUrl.ResponseValue>() {
    private val repository = Preconditions.checkNotNull(repository, "repository cannot be null")

    /**
     * The request is never read, so this also runs when values is null.
     */
    override fun executeUseCase(values: RequestValues?) {
        repository.loadDomain(object : OnBoardingDataSource.DomainCallback {
            override fun onSuccess(data: MetaDataDto.ServerDomain) {
                useCaseCallback.onSuccess(ResponseValue(data.serverDomain))
            }

            override fun onError(message: String) {
                useCaseCallback.onError(message)
            }
        })
    }

    class RequestValues : UseCase.RequestValues
    class ResponseValue(val data: String) : UseCase.ResponseValue
}
