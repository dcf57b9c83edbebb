/*
 * Asks the repository to validate the alternate date tied to a request ID; invoke returns nothing,
 * so any outcome comes only from how validAlternateDate behaves.
 */
package me.obteno.domain.usecase.request

import javax.inject.Inject
import me.obteno.data.network.repository.WorkplaceModifyDataSourceDelegate
import me.obteno.domain.usecase.UseCaseV2

class CheckExistDateChangeRequest @Inject constructor(
    private val repository: WorkplaceModifyDataSourceDelegate,
) : UseCaseV2<CheckExistDateChangeRequest.RequestValues, Unit>() {

    override suspend fun invoke(requestValues: RequestValues) {
        repository.validAlternateDate(requestValues.requestId)
    }

    data class RequestValues(
        val requestId: String,
    ) : UseCaseV2.RequestValues
}
