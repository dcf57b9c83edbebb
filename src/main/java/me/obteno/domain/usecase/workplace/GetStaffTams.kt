package me.obteno.domain.usecase.workplace

import javax.inject.Inject
import me.obteno.data.network.model.workplace.PageResponseTamCardListResponse
import me.obteno.data.network.repository.remote.TAMRemoteDataSource

/**
 * One page of the signed-in staff member's TAM cards (api/v2/tam/get-staff-tam-cards) in a date
 * range (yyyyMMdd), optionally narrowed to a status code list; page counts from 0.
 */
class GetStaffTams @Inject constructor(private val dataSource: TAMRemoteDataSource) {

    suspend fun fetchStaffTams(
        startDate: String,
        endDate: String,
        status: String?,
        page: Int,
    ): PageResponseTamCardListResponse {
        // A failed call throws from the data source.
        return dataSource.getStaffTamCards(startDate, endDate, status, page)
    }
}
