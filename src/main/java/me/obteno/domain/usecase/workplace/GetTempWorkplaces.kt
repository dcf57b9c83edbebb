/*
 * Fetches the temporary workplaces from the remote delegate with an empty option map and turns
 * each response entry into a ZallaLin, returned as a Workplace. String fields for radius and
 * coordinates are parsed to doubles here, and a missing response body gives an empty list.
 */
package me.obteno.domain.usecase.workplace

import me.obteno.data.network.model.TempWorkplacesResponse
import me.obteno.data.network.repository.WorkplaceRemoteDelegate
import me.obteno.io.shared.workplace.ZallaLin
import me.obteno.io.shared.workplace.Workplace
import javax.inject.Inject

class GetTempWorkplaces @Inject constructor(
    private val workplaceRepository: WorkplaceRemoteDelegate
) {

    suspend fun fetchTempWorkplaces(): List<Workplace> {
        // The response is cast to TempWorkplacesResponse; each element of its body becomes one
        // result item, in the same order.
        return (workplaceRepository.getTempWorkplaces(mapOf()) as TempWorkplacesResponse).body?.let { response ->
            response.map {
                ZallaLin(
                    zallaLinRadius = it.TEMP_WORKPLACE_RADIUS?.toDoubleOrNull(),
                    zallaLinReason = it.TEMP_WORKPLACE_REASON
                ).apply {
                    workplaceId = it.TEMP_WORKPLACE_ID
                    workplaceName = it.TEMP_WORKPLACE_NAME
                    // A missing or unparseable latitude or longitude becomes 0.0, for example
                    // "abc" gives 0.0, while an unparseable radius stays null.
                    workplaceLat = it.TEMP_WORKPLACE_LAT?.toDoubleOrNull() ?: 0.0
                    workplaceLng = it.TEMP_WORKPLACE_LNG?.toDoubleOrNull() ?: 0.0
                }
            }
        } ?: listOf()
    }
}
