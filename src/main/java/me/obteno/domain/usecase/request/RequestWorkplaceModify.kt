/*
 * Submits a workplace modification. It first looks up nearby Wi-Fi locations, then packs the
 * workplace ID, address, coordinates, reason and Wi-Fi list into a JSON part keyed "request". It
 * also builds a file part from the workplace image path and passes both parts to the repository's
 * requestWorkplaceModify. A failed Wi-Fi lookup does not stop the request; it only yields an empty
 * Wi-Fi list. RequestParams and WorkplaceWifi describe the JSON shape, and RequestValues carries
 * the caller's input plus the image path.
 */
package me.obteno.domain.usecase.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import app.result.ApiResult
import javax.inject.Inject
import kotlin.jvm.JvmField
import me.obteno.core.common.legacy_config.exception.IOCommonException
import me.obteno.data.network.repository.WorkplaceModifyDataSourceDelegate
import me.obteno.data.network.util.CoreNet
import me.obteno.domain.usecase.UseCaseV2
import me.obteno.domain.usecase.location.GetWifiLocation
import me.obteno.io.shared.location.IOWifiLocation
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * 근무지 수정 요청
 */
class RequestWorkplaceModify @Inject constructor(
    private val getWifiLocation: GetWifiLocation,
    private val requestRepository: WorkplaceModifyDataSourceDelegate
) : UseCaseV2<RequestWorkplaceModify.RequestValues, Unit>() {

    override suspend fun invoke(requestValues: RequestValues) {
        // Uses default WifiLocationParams. The lookup runs before the image part is built, so an
        // invalid image path is only detected after the lookup has finished.
        val wifiResult = getWifiLocation.invoke(GetWifiLocation.WifiLocationParams())

        // On Success the list is the second element of data. On Error an empty list is used, so
        // the request is still sent, with an empty wifiList.
        val wifiLocations = when (wifiResult) {
            is ApiResult.Success -> wifiResult.data.second
            is ApiResult.Error -> listOf()
        }

        val requestMap

                : HashMap<String, RequestBody>

                = getRequestMap(requestValues, wifiLocations)

        // Throws IOCommonException when no file part can be made from workplaceImg, and in that
        // case the repository is never called.
        val workplacePart = requestValues.getWorkplaceImagePart()

        requestRepository.requestWorkplaceModify(requestMap, workplacePart)
    }

    private fun getRequestMap(
        requestValues: RequestValues,
        list: List<IOWifiLocation>
    ): HashMap<String, RequestBody> {
        // Destructuring follows RequestValues' component order and skips workplaceImg. Reordering
        // RequestValues' properties would silently shift which value lands in which variable.
        val (_, workplaceId, address, addressDetail, lat, lng, reason) = requestValues

        // Each IOWifiLocation becomes a WorkplaceWifi, with its bssid sent under the name mac. For
        // example, two scanned networks give two wifiList entries.
        val wifis = list.map {
            WorkplaceWifi(
                ssid = it.ssid,
                mac = it.bssid
            )
        }

        val request = RequestParams(
            workplaceId = workplaceId,
            wifiList = wifis,
            address = address,
            addressDetail = addressDetail,
            latitude = lat,
            longitude = lng,
            reason = reason
        )

        val hashMap = HashMap<String, RequestBody>()

        val body = CoreNet.createJsonBody(CoreNet.toJson2(request))
        // The whole JSON object goes into one multipart field named request, while the image
        // travels as the separate workplaceImg part.
        hashMap["request"] = body
        return hashMap
    }

    data class RequestValues(
        /**
         * 근무지 사진
         */
        val workplaceImg: String,
        /**
         * 근무지 ID
         */
        val workplaceId: String,
        /**
         * 주소
         */
        val address: String,
        /**
         * 근무지 상세 주소
         */
        val addressDetail: String?,
        /**
         * 근무지 위도
         */
        val lat: Double,
        /**
         * 근무지 경도
         */
        val lng: Double,
        /**
         * 근무지 변경사유
         */
        val reason: String
    ) : UseCaseV2.RequestValues {

        fun getWorkplaceImagePart(): MultipartBody.Part {
            return CoreNet.createFilePart(workplaceImg, "workplaceImg")
                ?: throw IOCommonException(message = "존재하지 않는 imgPath")
        }
    }

    data class RequestParams(
        /**
         * 근무지 ID
         */
        @Expose
        @SerializedName(value = "workplaceId")
        @JvmField
        val workplaceId: String,
        /**
         * 근무지 Wifi 리스트
         */
        @Expose
        @SerializedName(value = "wifiList")
        @JvmField
        val wifiList: List<WorkplaceWifi>,
        /**
         * 주소
         */
        @Expose
        @SerializedName(value = "address")
        @JvmField
        val address: String,
        /**
         * 근무지 상세 주소
         */
        @Expose
        @SerializedName(value = "addressDetail")
        @JvmField
        val addressDetail: String?,
        /**
         * 근무지 위도 경도
         */
        @Expose
        @SerializedName(value = "latitude")
        @JvmField
        val latitude: Double,
        @Expose
        @SerializedName(value = "longitude")
        @JvmField
        val longitude: Double,
        /**
         * 근무지 변경사유
         */
        @Expose
        @SerializedName(value = "reason")
        @JvmField
        val reason: String
    )

    data class WorkplaceWifi(
        @Expose
        @SerializedName(value = "ssid")
        @JvmField
        val ssid: String,
        @Expose
        @SerializedName(value = "mac")
        @JvmField
        val mac: String
    )
}
