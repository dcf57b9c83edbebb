/*
 * Sends a return-to-work punch: ReturnInRequest turns the check and away ids, match type,
 * workplace and optional Wi-Fi readings into a JSON body, and invoke posts it via
 * AttendanceRepository.returnIn, keeping only success or the error.
 */
package me.obteno.domain.usecase.attendance

import javax.inject.Inject
import me.obteno.data.network.model.attendance.AttendanceRecordRequest
import me.obteno.data.network.model.attendance.WorkplaceWiFiRequest
import me.obteno.data.network.repository.AttendanceRepository
import me.obteno.data.network.util.CoreNet
import me.obteno.domain.usecase.UseCase
import me.obteno.io.shared.location.IOWifiLocation
import me.obteno.io.shared.terms.Punch
import me.obteno.io.shared.workplace.ZallaLin
import me.obteno.io.shared.workplace.Workplace
import okhttp3.RequestBody
import app.result.ApiResult

class ReturnInV2 @Inject constructor(private val repository: AttendanceRepository) :
    UseCase<ReturnInV2.ReturnInRequest, Unit>() {
    /**
     * The body is built before the repository call, so an exception while building or serializing
     * it is thrown here instead of being returned as an ApiResult.Error.
     */
    override suspend fun invoke(requestValues: ReturnInRequest): ApiResult<Unit> {
        val request = requestValues.buildRequest()
        val result = repository.returnIn(request)
        // A successful response carries no payload for the caller; errors pass through unchanged
        return when(result) {
            is ApiResult.Success -> ApiResult.Success(Unit)
            is ApiResult.Error -> result
        }
    }

    /**
     * The workplace's type decides which JSON field names the place, and wifiLocations may be
     * null.
     */
    class ReturnInRequest(
        val matchType: Punch.MatchType,
        val checkId: String,
        val awayId: String,
        val wifiLocations: List<IOWifiLocation>?,
        val workplace: Workplace
    ) : UseCase.RequestValues {
        /**
         * The type field is the enum constant name of matchType.
         */
        fun buildRequest(): RequestBody {
            val work = AttendanceRecordRequest.BackToWork(
                checkId = checkId,
                awayId = awayId,
                type = this.matchType.name
            )
            // A temp workplace is sent under zallaLin and never as a plain workplaceId; other
            // workplaces fill only workplaceId.
            if (workplace is ZallaLin) {
                val workplaceId = workplace.workplaceId
                // A temp workplace that already has an id is sent by id alone; without one, its
                // name, coordinates and reason describe it instead.
                work.zallaLin = if (workplaceId != null) {
                    AttendanceRecordRequest.ZallaLin(wpId = workplaceId)
                } else {
                    AttendanceRecordRequest.ZallaLin(
                        wpId = null,
                        wpName = workplace.workplaceName,
                        wpLat = workplace.workplaceLat.toString(),
                        wpLng = workplace.workplaceLng.toString(),
                        wpReason = workplace.zallaLinReason
                    )
                }
            } else {
                work.workplaceId = workplace.workplaceId
            }
            // A null list leaves wifiList null, and each entry keeps only its SSID and BSSID.
            work.wifiList = wifiLocations?.map { WorkplaceWiFiRequest.Wifi(it.ssid, it.bssid) }
            return CoreNet.createJsonBody(CoreNet.toJson2(work))
        }
    }

}
