/*
 * Saves the chosen workplace auth mode through CheckedDataSource under "DB_WORKPLACE_AUTH_MODE".
 */
package me.obteno.domain.usecase.attendance

import javax.inject.Inject
import me.obteno.data.network.repository.CheckedDataSource
import me.obteno.domain.entity.WorkplaceAuthMode
import me.obteno.domain.usecase.UseCaseV2

class NotifyWorkplaceAuthMode @Inject constructor(
    private val preferenceRepository: CheckedDataSource
) : UseCaseV2<NotifyWorkplaceAuthMode.RequestValues, Unit>() {

    data class RequestValues(
        val workplaceAuthMode: WorkplaceAuthMode
    ) : UseCaseV2.RequestValues

    override suspend fun invoke(requestValues: RequestValues) {
        // The enum constant's name is stored rather than the enum itself. Code that reads it must
        // map the string back by name, so renaming a constant would leave values saved earlier
        // unmatched.
        preferenceRepository.putObject("DB_WORKPLACE_AUTH_MODE", requestValues.workplaceAuthMode.name)
    }
}
