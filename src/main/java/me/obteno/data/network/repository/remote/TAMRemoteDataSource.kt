/*
 * Fetches one page of staff TAM cards for a date range through the API service, optionally
 * filtered by state, and returns the page response unchanged.
 */
package me.obteno.data.network.repository.remote

import app.api.ApiClientProvider
import me.obteno.core.common.legacy_config.ErrorBody
import me.obteno.core.common.legacy_config.exception.IOCommonException
import me.obteno.data.network.model.workplace.PageResponseTamCardListResponse
import javax.inject.Inject

class TAMRemoteDataSource @Inject constructor() {
    suspend fun getStaffTamCards(
        startDate: String,
        endDate: String,
        state: String?,
        page: Int
    ): PageResponseTamCardListResponse {
        // A null state leaves the TAM_STATE key out entirely, so no empty value is sent. For
        // example, page 2 with no state sends only START_DATE, END_DATE and PAGE="2".
        val clientMemoDesc = state?.let {
            mapOf(
                "START_DATE" to startDate,
                "END_DATE" to endDate,
                "TAM_STATE" to state,
                "PAGE" to page.toString()
            )
        } ?: mapOf(
            "START_DATE" to startDate,
            "END_DATE" to endDate,
            "PAGE" to page.toString()
        )

        val response = ApiClientProvider.createApiService()
            .getStaffTamCards(
                clientMemoDesc
            )
            .throwOnError(::createGenericIOException)

        return response
    }

    companion object {

        /**
         * Discards both the HTTP status code and the error body, so callers get the same bare
         * IOCommonException for every error that throwOnError reports.
         */
        private fun createGenericIOException(
            httpStatusCode: Int,
            body: ErrorBody
        ): Throwable = IOCommonException()
    }
}
