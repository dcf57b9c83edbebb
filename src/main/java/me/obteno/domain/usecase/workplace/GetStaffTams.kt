package me.obteno.domain.usecase.workplace

import staffmapping.toTamContentLegacyModel
import me.obteno.data.network.model.workplace.PageResponseTamCardListResponseLegacy
import me.obteno.data.network.repository.UploadRemoteRepository

class GetStaffTams(private val repository: UploadRemoteRepository) {

    suspend fun fetchStaffTams(
        workplaceId: String,
        employeePhone: String,
        requestedPeriodType: String,
        page: Int,
    ): PagedTamContent {
        // The cast throws on any other response type, and no exception is caught here.
        val response =
            repository.fetchRecord(workplaceId, employeePhone, requestedPeriodType, page) as PageResponseTamCardListResponseLegacy

        val previousTams = response.body?.content?.map { it.toTamContentLegacyModel() }
            ?: listOf<TamContentLegacyModel>()

        val totalElements = response.body?.totalElements ?: 0

        // Only the value 1 marks the last page; null or any other value means more pages follow.
        val isLast = if (response.body?.isLast == 1) true else false

        return PagedTamContent(previousTams, totalElements, isLast)
    }
}
