/*
 * Forwards the day-off type lookup to a DayOffTypeRepository.
 */
package me.obteno.data.network.repository

import app.result.ApiResult
import me.obteno.data.network.model.code.DayOffTypeResponse

class DayOffRemoteDelegate(
    private val remoteDataSource: DayOffTypeRepository
): DayOffTypeRepository {

    @Suppress("UNCHECKED_CAST")
    override suspend fun getDayOffType(): ApiResult<DayOffTypeResponse> {
        // The generic cast is unchecked: only the ApiResult class is tested at runtime, not its
        // payload type.
        return remoteDataSource.getDayOffType() as ApiResult<DayOffTypeResponse>
    }
}
