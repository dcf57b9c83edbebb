/*
 * Sends a punch-out tagged with a checkId to the attendance repository and converts the reply into
 * an AttendanceRecord. PunchOutParams builds the AttendanceRecordRequest.PunchOut payload. invoke
 * sends it as multipart with a face image part when imagePath is set, or as a plain JSON body
 * otherwise. Both routes build the payload with buildPunchOut, so workplace, Wi-Fi and
 * abnormal-reason handling matches between them, and repository errors are passed back unchanged.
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

class PunchOutV2 @Inject constructor(
    private val repository: AttendanceRepository
) : UseCase<PunchOutV2.PunchOutParams, AttendanceRecord>() {

    override suspend operator fun invoke(parameters: PunchOutParams): ApiResult<AttendanceRecord> {
        val imagePart = parameters.buildImagePart()
        
        // With a face image the request is sent as multipart, otherwise as a plain JSON body
        return if (imagePart != null) {
            // Only attendanceRecord from a successful response is converted; an error result is
            // returned as it is.
            when (val result = repository.punchOutWithParams(parameters.requestMap, imagePart)) {
                is ApiResult.Success -> ApiResult.Success(result.data.attendanceRecord.toAttendanceRecord())
                is ApiResult.Error -> result
            }
        } else {
            // This builds a fresh PunchOut through buildRequestBody, separate from the one already
            // serialized into requestMap.
            when (val result = repository.punchOut(parameters.buildRequestBody())) {
                is ApiResult.Success -> ApiResult.Success(result.data.attendanceRecord.toAttendanceRecord())
                is ApiResult.Error -> result
            }
        }
    }
    
    /**
     * checkId is copied into the payload as given; the other fields are handled the same way as in
     * the punch-in parameters.
     */
    class PunchOutParams(
        val checkId: String,
        val userAuthType: Punch.UserAuthType,
        val matchType: Punch.MatchType,
        val workplace: Workplace,
        val wifiLocations: List<IOWifiLocation>?,
        val imagePath: String?,
        val abnormalReasons: List<Punch.AbnormalReason>?,
    ) : UseCase.RequestValues {

        /**
         * Computed once at construction, so buildPunchOut runs then, whichever route invoke takes;
         * the JSON sits under the key request next to the image part.
         */
        val requestMap: HashMap<String, RequestBody> = run {
            val hashMap = HashMap<String, RequestBody>()
            hashMap["request"] = CoreNet.createJsonBody(CoreNet.toJson2(buildPunchOut()))
            hashMap
        }

        fun buildImagePart(): MultipartBody.Part? {
            // No image path means no part, which makes invoke call punchOut with a JSON body.
            val notNullPath = imagePath ?: return null
            return CoreNet.createFilePart(notNullPath, "faceAuthImage")
        }

        fun buildPunchOut(): AttendanceRecordRequest.PunchOut {
            val punchOut = AttendanceRecordRequest.PunchOut(
                checkId = checkId,
                userAuthType = userAuthType.name,
                matchType = matchType.name
            )
            // A ZallaLin workplace goes into zallaLin and leaves workplaceId unset; any other
            // workplace sends only its workplaceId.
            val temp = workplace as? ZallaLin
            if (temp != null) {
                // With an id, only wpId is sent. Without one, the name, the coordinates and the
                // reason are sent; the coordinates go as text, so 139.7 becomes "139.7".
                punchOut.zallaLin = if (temp.workplaceId != null) {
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
                punchOut.workplaceId = workplace.workplaceId
            }
            // A null wifiLocations gives a null wifiList; each entry's bssid is sent as mac.
            punchOut.wifiList = wifiLocations?.map {
                WorkplaceWiFiRequest.Wifi(
                    ssid = it.ssid,
                    mac = it.bssid
                )
            }
            var reason: AttendanceAbnormalReason? = null
            // A null list sends no abnormalReason, while any non-null list, empty included, sends
            // an object. GO_EARLY fills early and OTHER_WORKPLACE fills otherWorkplacePunchIn. All
            // other types, such as LATE, are ignored, and a repeated type keeps the last reason
            // given.
            if (abnormalReasons != null) {
                val abnormalReason = AttendanceAbnormalReason()
                for (reasonIO in abnormalReasons) {
                    when (reasonIO.type) {
                        Punch.AbnormalType.GO_EARLY -> {
                            abnormalReason.early = reasonIO.reason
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
            punchOut.abnormalReason = reason
            
            return punchOut
        }

        fun buildRequestBody(): RequestBody {
            val punchOut = buildPunchOut()
            return CoreNet.createJsonBody(CoreNet.toJson2(punchOut))
        }
    }
}
