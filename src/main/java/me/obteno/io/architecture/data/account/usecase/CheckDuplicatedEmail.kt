/*
 * Passes a caller-set e-mail to the repository's requestAccountToken and turns its callback into a
 * UseCase result. Success yields an empty ResponseValue, and failure forwards the status string
 * unchanged.
 */
package me.obteno.io.architecture.data.account.usecase

import com.google.common.base.Preconditions
import javax.inject.Inject
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.source.AccountRepository
import me.obteno.io.architecture.data.source.CommonDataSource

/**
 * Asks the [AccountRepository] whether the given e-mail address is already in use.
 */
class CheckDuplicatedEmail @Inject
constructor(repository: AccountRepository) : UseCase<CheckDuplicatedEmail.RequestValues, CheckDuplicatedEmail.ResponseValue>() {

    // checkNotNull throws NullPointerException with this message when given null, so construction
    // fails at once.
    private val repository: AccountRepository = Preconditions.checkNotNull(repository, "repository cannot be null")

    class RequestValues : UseCase.RequestValues {

        // Must be assigned before execution, because reading it while unset throws
        // UninitializedPropertyAccessException.
        lateinit var email: String
    }

    class ResponseValue : UseCase.ResponseValue


    override fun executeUseCase(requestValues: RequestValues?) {
        // A null request does nothing, and neither callback fires.
        if (requestValues != null) {
            repository.requestAccountToken(
                requestValues.email,
                object : CommonDataSource.RequestCallback {
                    override fun onSuccess() {
                        val responseValue = ResponseValue()
                        useCaseCallback.onSuccess(responseValue)
                    }

                    override fun onError(status: String) {
                        useCaseCallback.onError(status)
                    }
                })
        }
    }

}
