/*
 * Records that the QR toggle balloon has been shown by storing true under
 * "DB_QR_TOGGLE_BALLOON_SHOWN" through CheckedDataSource.
 */
package me.obteno.domain.usecase.attendance

import javax.inject.Inject
import me.obteno.data.network.repository.CheckedDataSource
import me.obteno.domain.usecase.UseCaseV2

class NotifyQRToggleBalloonShown @Inject constructor(
    private val preferenceRepository: CheckedDataSource
) : UseCaseV2<NotifyQRToggleBalloonShown.RequestValues, Unit>() {

    /**
     * RequestValues carries no data, so callers pass this object itself.
     */
    object RequestValues : UseCaseV2.RequestValues

    override suspend fun invoke(requestValues: RequestValues) {
        preferenceRepository.putObject("DB_QR_TOGGLE_BALLOON_SHOWN", true)
    }
}
