/*
 * Sends a single code string to the repository through requestByCode and reports the outcome. The
 * callback returns an empty ResponseValue on success and forwards the status text on failure, so
 * callers learn only whether the request succeeded.
 */
package me.obteno.io.architecture.data.onboarding.usecase

import com.google.common.base.Preconditions
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.source.OnBoardingDataSource
import me.obteno.io.architecture.data.source.OnBoardingRepository

class PutOnBoardingCompleteInfo constructor(repository: OnBoardingRepository) : UseCase<PutOnBoardingCompleteInfo.RequestValue, PutOnBoardingCompleteInfo.ResponseValue>() {
    private val repository: OnBoardingRepository = Preconditions.checkNotNull(repository, "repository cannot be null")

    override fun executeUseCase(value: RequestValue?) {
        // With a null value no request is made and useCaseCallback is never invoked.
        value?.type?.let { s ->
            repository.requestByCode(s, object : OnBoardingDataSource.RequestCallback {
                override fun onSuccess() {
                    useCaseCallback.onSuccess(ResponseValue())
                }

                override fun onError(status: String) {
                    useCaseCallback.onError(status)
                }
            })
        }
    }

    /**
     * The type string is passed as is to requestByCode.
     */
    class RequestValue(val type: String) : UseCase.RequestValues
    class ResponseValue : UseCase.ResponseValue
}
