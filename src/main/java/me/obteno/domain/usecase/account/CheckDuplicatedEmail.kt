/*
 * Asks the remote account repository whether an email address is already taken and returns the
 * answer.
 */
package me.obteno.domain.usecase.account

import me.obteno.data.network.repository.AccountRemoteRepository
import me.obteno.domain.usecase.UseCaseV2
import javax.inject.Inject

class CheckDuplicatedEmail @Inject constructor(
    private val repository: AccountRemoteRepository
) : UseCaseV2<CheckDuplicatedEmail.RequestValues, Boolean>() {

    override suspend fun invoke(values: RequestValues): Boolean {
        // The cast fails with an exception if the repository returns null or any non-Boolean
        // value.
        return repository.checkDuplicatedEmail(values.email) as Boolean
    }

    data class RequestValues(val email: String) : UseCaseV2.RequestValues
}
