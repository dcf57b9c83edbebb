package me.obteno.domain.usecase.attendance

import app.result.ApiResult
import javax.inject.Inject
import me.obteno.core.common.legacy_config.exception.IOCommonException
import me.obteno.data.network.repository.CheckedDataSource
import me.obteno.domain.entity.WorkplaceAuthMode
import me.obteno.domain.usecase.UseCaseV2

/**
 * The workplace auth mode (GPS or QR) the user last chose on the attendance card's toggle, as
 * NotifyWorkplaceAuthMode stores it; null when none was stored.
 */
class GetWorkplaceAuthMode @Inject constructor(
    private val preferenceRepository: CheckedDataSource
) : UseCaseV2<GetWorkplaceAuthMode.WorkplaceAuthModeRequestValues, WorkplaceAuthMode?>() {

    override suspend fun invoke(requestValues: WorkplaceAuthModeRequestValues): WorkplaceAuthMode? {
        return when (val stored = preferenceRepository.getValue2("DB_WORKPLACE_AUTH_MODE", String::class.java)) {
            is ApiResult.Success -> WorkplaceAuthMode.findByName(stored.data)
            is ApiResult.Error -> throw IOCommonException(stored.errorBody)
        }
    }

    /**
     * Singleton because this read needs no input.
     */
    object WorkplaceAuthModeRequestValues : UseCaseV2.RequestValues
}
