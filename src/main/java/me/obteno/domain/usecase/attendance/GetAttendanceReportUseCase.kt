/*
 * Turns a dashboard attendance-report request into a Flow of load states. The params are converted
 * to a request and sent once through DashboardRepository, and the result is mapped to ReportData.
 * Collectors see Loading from onStart before the mapped result.
 */
package me.obteno.domain.usecase.attendance

import unnamed.ShopLogger
import app.dashboard.entity.AttendanceReportParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import me.obteno.data.network.repository.DashboardRepository
import me.obteno.io.shared.attendance.ReportData
import attendance.mapping3.toReportData
import attendance.mapping3.toRequest
import app.result.LoadState
import javax.inject.Inject

class GetAttendanceReportUseCase @Inject constructor(
    private val repository: DashboardRepository,
) {

    operator fun invoke(params: AttendanceReportParams): Flow<LoadState<ReportData>> {
        return flow {
            emit(
                when (val result = repository.getAttendanceReport(params.toRequest())) {
                    is LoadState.Error -> {
                        LoadState.Error(result.statusCode, result.errorBody)
                    }
                    is LoadState.Success -> {
                        // If the response has no body, the non-null assertion throws, and the
                        // catch below turns that into an Error.
                        LoadState.Success(result.data.body!!.report.toReportData())
                    }
                    LoadState.Loading -> {
                        LoadState.Loading
                    }
                },
            )
        }
            .onStart { emit(LoadState.Loading) }
            .catch {
                // Catches exceptions from the repository call or the mapping. The emitted Error
                // uses default arguments, so no status code or body is kept, and only the
                // exception message is logged.
                emit(LoadState.Error())
                it.message?.let { msg -> ShopLogger.instance.logDebugMessage(msg) }
            }
    }
}
