/*
 * Looks up the current country through the repository's IP-info request and returns its country
 * field, or null.
 */
package me.obteno.domain.usecase.account

import me.obteno.data.network.model.account.ResponseIPInfo
import me.obteno.data.network.repository.AccountRemoteRepository
import me.obteno.domain.usecase.UseCaseV2
import javax.inject.Inject

class GetCurrentCountryFromNetwork @Inject constructor(
    private val repository: AccountRemoteRepository
) : UseCaseV2<GetCurrentCountryFromNetwork.RequestValues, String?>() {

    override suspend fun invoke(values: RequestValues): String? {
        // A RuntimeException from the call or from the cast becomes null, as does a null response.
        // Other exceptions still reach the caller.
        return try {
            (repository.getCurrentCountryFromIPInfo() as ResponseIPInfo?)?.country
        } catch (e: RuntimeException) {
            null
        }
    }

    /**
     * The use case takes no input, so one shared object serves as its request values.
     */
    data object RequestValues : UseCaseV2.RequestValues
}
