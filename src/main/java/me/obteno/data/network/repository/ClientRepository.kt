/*
 * Turns plain setting values from callers into request objects and hands each one to
 * ClientRepository2, returning that call's result unchanged; no state is kept between calls.
 * Operator listing is the one path with extra work. It builds a paged flow in which each page
 * fetch goes through the data source, is rebuilt as a LoadState, passed to toDtoOrThrow and then
 * reduced to the page's content list.
 */
package me.obteno.data.network.repository

import me.obteno.data.network.model.client.PageResponseClientAdminDto
import me.obteno.data.network.model.ResultBodyDto
import me.obteno.data.network.model.request.ClientMapTypeRequest
import me.obteno.data.network.model.request.ClientNameRequest
import me.obteno.data.network.model.request.ClientScheduleWeekStartDayRequest
import me.obteno.data.network.model.request.ClientTimeZoneRequest
import me.obteno.data.network.model.request.PasswordChangeReminderRequest
import me.obteno.data.network.model.request.RestSecureUseRequest
import me.obteno.data.network.util.paging.createPagedFlow
import app.result.LoadState
import app.result.toDtoOrThrow

class ClientRepository(private val clientDataSource: ClientRepository2) {
    suspend fun getClientInfo() = clientDataSource.getClientInfo()
    suspend fun saveClientName(clientName: String) = clientDataSource.saveClientName(ClientNameRequest(clientName))
    suspend fun saveClientTimeZone(timeZone: String) = clientDataSource.saveClientTimeZone(ClientTimeZoneRequest(timeZone))
    suspend fun saveClientScheduleWeekStartDay(weekStartDay: String) =
        clientDataSource.saveClientScheduleWeekStartDay(ClientScheduleWeekStartDayRequest(weekStartDay))

    suspend fun saveClientMapType(mapType: String) = clientDataSource.saveClientMapType(ClientMapTypeRequest(mapType))
    /**
     * Screen capture and document download both use the RestSecureUseRequest shape, with the
     * feature flag first and secureUse second.
     */
    suspend fun saveClientScreenCaptureEnabled(screenCaptureEnabled: Boolean, secureUse: Boolean) =
        clientDataSource.saveClientScreenCaptureEnabled(RestSecureUseRequest(screenCaptureEnabled, secureUse))

    suspend fun saveClientDocumentDownloadEnabled(clientDocumentDownloadEnabled: Boolean, secureUse: Boolean) =
        clientDataSource.saveClientDocumentDownloadEnabled(RestSecureUseRequest(clientDocumentDownloadEnabled, secureUse))

    /**
     * The four values go into one PasswordChangeReminderRequest in this order, and the month count
     * is sent without any range check here.
     */
    suspend fun saveClientPasswordChangeReminderEnabled(
        clientId: String,
        clientPasswordChangeNoticeEnabled: Boolean,
        clientPasswordChangePeriodEnabled: Boolean,
        clientPasswordChangePeriodMonth: Int
    ): LoadState<ResultBodyDto> {
        return clientDataSource.saveClientPasswordChangeReminderEnabled(
            PasswordChangeReminderRequest(
                clientId,
                clientPasswordChangeNoticeEnabled,
                clientPasswordChangePeriodEnabled,
                clientPasswordChangePeriodMonth
            )
        )
    }

    suspend fun getClientSecureOption() = clientDataSource.getClientSecureOption()

    /**
     * A null page is sent as page 0, and record goes unchanged with every page request. The mapper
     * casts each page response to PageResponseClientAdminDto, so a response of any other type
     * fails with a ClassCastException while paging.
     */
    fun getOperators(searchName: String, record: Int) =
        createPagedFlow(block = { page ->
            // Re-wrap the result; an error keeps only its first two values
            when (val apiResult = clientDataSource.getOperators(searchName, page ?: 0, record)) {
                is LoadState.Error -> LoadState.Error(apiResult.statusCode, apiResult.errorBody)
                is LoadState.Success -> LoadState.Success(apiResult.data)
                LoadState.Loading -> LoadState.Loading
            }.toDtoOrThrow()
        },
            mapper = { response -> (response as PageResponseClientAdminDto).content })

    /**
     * Both operator calls pass the list as given, so an empty list or duplicate ids reach the data
     * source unchanged.
     */
    suspend fun addOperators(operators: List<String>) =
        clientDataSource.addOperators(operators)

    suspend fun removeOperators(operators: List<String>) =
        clientDataSource.removeOperators(operators)

}
