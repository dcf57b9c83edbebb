/*
 * Sends a punch-in to the attendance repository and turns the server's reply into an
 * AttendanceRecord. PunchInParams holds the caller's choices and builds the
 * AttendanceRecordRequest.PunchIn payload. invoke chooses between two repository calls. If a face
 * image path was given, it sends requestMap plus the image part; otherwise it sends the JSON body
 * from buildRequestBody. Both routes build the payload through buildPunchIn, so workplace, Wi-Fi
 * and abnormal-reason handling is the same either way, and repository errors are returned as they
 * are.
 */
package me.obteno.domain.usecase.attendance

import app.result.ApiResult
import javax.inject.Inject
import me.obteno.data.network.model.attendance.AttendanceAbnormalReason
import me.obteno.data.network.model.attendance.AttendanceRecordRequest
import me.obteno.data.network.model.attendance.WorkplaceWiFiRequest
import me.obteno.data.network.repository.AttendanceRepository
import me.obteno.data.network.util.CoreNet
import me.obteno.domain.usecase.UseCase
import me.obteno.io.shared.attendance.AttendanceRecord
import me.obteno.io.shared.location.IOWifiLocation
import me.obteno.io.shared.terms.Punch
import me.obteno.io.shared.workplace.ZallaLin
import me.obteno.io.shared.workplace.Workplace
import okhttp3.MultipartBody
import okhttp3.RequestBody

class PunchInV2 @Inject constructor(
    private val repository: AttendanceRepository
) : UseCase<PunchInV2.PunchInParams, AttendanceRecord>() {

    override suspend operator fun invoke(parameters: PunchInParams): ApiResult<AttendanceRecord> {
        val imagePart = parameters.buildImagePart()
        
        // With a face image the request is sent as multipart, otherwise as a plain JSON body
        return if (imagePart != null) {
            // On success only the attendanceRecord in the response data is kept and converted with
            // toAttendanceRecord; an ApiResult.Error is returned unchanged, so callers get the
            // repository's own error.
            when (val result = repository.punchInWithParams(parameters.requestMap, imagePart)) {
                is ApiResult.Success -> ApiResult.Success(result.data.attendanceRecord.toAttendanceRecord())
                is ApiResult.Error -> result
            }
        } else {
            // buildRequestBody runs buildPunchIn again here, so this body carries the same fields
            // as the JSON already stored in requestMap.
            when (val result = repository.punchIn(parameters.buildRequestBody())) {
                is ApiResult.Success -> ApiResult.Success(result.data.attendanceRecord.toAttendanceRecord())
                is ApiResult.Error -> result
            }
        }
    }
    
    class PunchInParams(
        val userAuthType: Punch.UserAuthType,
        val matchType: Punch.MatchType,
        val workplace: Workplace,
        val wifiLocations: List<IOWifiLocation>?,
        val imagePath: String?,
        val abnormalReasons: List<Punch.AbnormalReason>?,
    ) : UseCase.RequestValues {

        /**
         * Initialized when the params object is constructed, so buildPunchIn runs once at that
         * point even if invoke later takes the JSON route; the payload sits under the single key
         * request, beside the image part.
         */
        val requestMap: HashMap<String, RequestBody> = run {
            val hashMap = HashMap<String, RequestBody>()
            hashMap["request"] = CoreNet.createJsonBody(CoreNet.toJson2(buildPunchIn()))
            hashMap
        }

        fun buildImagePart(): MultipartBody.Part? {
            // A null imagePath yields null, which is what sends invoke down the plain JSON route.
            val notNullPath = imagePath ?: return null
            return CoreNet.createFilePart(notNullPath, "faceAuthImage")
        }

        fun buildPunchIn(): AttendanceRecordRequest.PunchIn {
            val punchIn = AttendanceRecordRequest.PunchIn(
                userAuthType = userAuthType.name,
                matchType = matchType.name
            )
            // A temporary workplace is sent as zallaLin and leaves workplaceId unset; any
            // other workplace sets only workplaceId.
            val temp = workplace as? ZallaLin
            if (temp != null) {
                // A ZallaLin that already has a workplaceId is sent by id alone; without one, its
                // name, coordinates and reason are sent instead. The coordinates are turned into
                // text by string templates, so a latitude of 35.6 is sent as "35.6".
                punchIn.zallaLin = if (temp.workplaceId != null) {
                    AttendanceRecordRequest.ZallaLin(wpId = temp.workplaceId)
                } else {
                    AttendanceRecordRequest.ZallaLin(
                        wpId = null,
                        wpName = temp.workplaceName,
                        wpLat = "${temp.workplaceLat}",
                        wpLng = "${temp.workplaceLng}",
                        wpReason = temp.zallaLinReason
                    )
                }
            } else {
                punchIn.workplaceId = workplace.workplaceId
            }
            // A null wifiLocations leaves wifiList null, while an empty list sends an empty list;
            // each entry's bssid goes in the mac field.
            punchIn.wifiList = wifiLocations?.map {
                WorkplaceWiFiRequest.Wifi(
                    ssid = it.ssid,
                    mac = it.bssid
                )
            }
            var reason: AttendanceAbnormalReason? = null
            // A null list leaves abnormalReason null, but a non-null list, even an empty one,
            // sends an AttendanceAbnormalReason object. Later entries overwrite earlier ones of
            // the same type: LATE "traffic" then LATE "bus" leaves late as "bus". Types other than
            // LATE, NO_SCHEDULE and OTHER_WORKPLACE are dropped.
            if (abnormalReasons != null) {
                val abnormalReason = AttendanceAbnormalReason()
                for (reasonIO in abnormalReasons) {
                    when (reasonIO.type) {
                        Punch.AbnormalType.LATE -> {
                            abnormalReason.late = reasonIO.reason
                        }
                        
                        Punch.AbnormalType.NO_SCHEDULE -> {
                            abnormalReason.noSchedulePunchIn = reasonIO.reason
                        }
                        
                        Punch.AbnormalType.OTHER_WORKPLACE -> {
                            abnormalReason.otherWorkplacePunchIn = reasonIO.reason
                        }
                        
                        else -> {
                        }
                    }
                }
                reason = abnormalReason
            }
            punchIn.abnormalReason = reason
            
            return punchIn
        }

        fun buildRequestBody(): RequestBody {
            val punchIn = buildPunchIn()
            return CoreNet.createJsonBody(CoreNet.toJson2(punchIn))
        }
    }
}
