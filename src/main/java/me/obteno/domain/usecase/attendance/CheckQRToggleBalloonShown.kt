/*
 * Reports whether the balloon over the QR toggle has already been shown, reading a stored Boolean
 * from the checked data source.
 */
package me.obteno.domain.usecase.attendance

import app.result.ApiResult
import me.obteno.core.common.legacy_config.exception.IOCommonException
import me.obteno.data.network.repository.CheckedDataSource
import me.obteno.domain.usecase.UseCaseV2
import javax.inject.Inject

/**
 * QR 토글 위에 풍선의 문구(말풍선)를 표출했는지 여부 체크.
 */
class CheckQRToggleBalloonShown @Inject constructor(
    private val preferenceRepository: CheckedDataSource
) : UseCaseV2<CheckQRToggleBalloonShown.BalloonShownValues, Boolean>() {

    override suspend fun invoke(params: BalloonShownValues): Boolean {
        return preferenceRepository.getValue2("DB_QR_TOGGLE_BALLOON_SHOWN", Boolean::class.java).let {
            // A success with no stored value counts as not shown. An error becomes an
            // IOCommonException carrying the error body, so callers see failures only as
            // exceptions.
            when (it) {
                is ApiResult.Success -> it.data ?: false
                is ApiResult.Error -> throw IOCommonException(it.errorBody)
            }
        }
    }

    /**
     * A singleton, since the check takes no input.
     */
    object BalloonShownValues : UseCaseV2.RequestValues
}
