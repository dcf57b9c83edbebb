/*
 * Finds the workplaces that match the device's current position, first by GPS and, only when that
 * finds nothing, by scanned WiFi networks. invoke drives the flow. It gets a fix, optionally adds
 * temporary workplaces, and queries workplaces by GPS; attendance searches may retry once on a
 * fresh fix. It then falls back to WiFi matches filtered by allocation and distance. The private
 * helpers turn each dependency's ApiResult.Error into one of three nested exceptions, so invoke
 * can catch each stage separately, and every return from invoke is preceded by a report written
 * through log.
 */
package me.obteno.domain.usecase.workplace

import android.location.Location
import app.result.ApiResult
import javax.inject.Inject
import me.obteno.core.config.client.ClientConfig
import me.obteno.domain.usecase.UseCase
import me.obteno.domain.usecase.common.LogDevice
import me.obteno.domain.usecase.location.GetGpsLastLocation
import me.obteno.domain.usecase.location.GetGpsRealTimeLocation
import me.obteno.domain.usecase.location.GetWifiLocation
import me.obteno.io.shared.location.IOGpsLocation
import me.obteno.io.shared.location.IOWifiLocation
import me.obteno.io.shared.workplace.ZallaLin
import me.obteno.io.shared.workplace.Workplace

/**
 * 현재 위치에 해당되는 근무지 가져오는 컨트롤러
 */
class GetWorkplacesByLocation @Inject constructor(
    private val getWifiLocation: GetWifiLocation,   // 등록된 WiFi 리스트 가져오기
    private val getGpsLastLocation: GetGpsLastLocation, // 마지막 GPS 가져오기
    private val getGpsRealTimeLocation: GetGpsRealTimeLocation, // 현재 GPS 가져오기
    private val confirmWorkplaceWifi: ConfirmWorkplaceWifiV2,   // WiFi 로 근무지 확인
    private val confirmWorkplaceGps: ConfirmWorkplaceGps,   // GPS 로 근무지 확인
    private val confirmZallaLinGps: ConfirmZallaLinGps,
    private val confirmAssignWorkplaces: ConfirmAssignWorkplaces,
    private val logDevice: LogDevice
) : UseCase<GetWorkplacesByLocation.RequestValues, GetWorkplacesByLocation.ResponseValues?>() {

    /**
     * An empty match is still returned as Success with empty lists; errors come back only from the
     * catch paths below.
     */
    override suspend fun invoke(requestValues: RequestValues): ApiResult<ResponseValues?> {
        val searchType = requestValues.getSearchType()
        val accepts = ArrayList<Workplace>()
        val result = ArrayList<Workplace>()
        val tempWorkplaces = ArrayList<ZallaLin>()
        // Filled only by the getWorkplacesByGps callback when isAllocatedWorkplaceTarget is set;
        // the WiFi fallback uses it to keep only allocated workplaces.
        val allocatedWorkplaces = ArrayList<Workplace>()
        var gps: IOGpsLocation?
        var lastKnownGps: IOGpsLocation? = null
        // firstSearchGps and retrySearchGps record the fix used by each attendance pass and are
        // used only in log reports.
        var firstSearchGps: IOGpsLocation? = null
        var retrySearchGps: IOGpsLocation? = null
        try {
            if (requestValues.isAttendance) {
                gps = getRealTimeGps() // 근태에서는 실시간으로 가져옴
            } else {
                lastKnownGps = getLastGps() // 일반적인 경우에는 마지막 GPS 를 가져옴
                gps = lastKnownGps
            }
        } catch (e: FoundFailGpsException) {
            log(searchType, e.errorResult, null, null, null, null, null, null)
            return e.errorResult // GPS 체크에서 에러가 난 경우, 더 이상 진행하지 않음
        }

        // 임시 근무지 Flag가 true인 경우 임시근무지
        if (requestValues.isAttendance && ClientConfig.isZallaLinTarget && !requestValues.isQRAttendance) {
            // Temporary workplaces also go into result, so a non-empty list here skips the WiFi
            // fallback even when the GPS lookup finds nothing.
            tempWorkplaces.addAll(getTempWorkplaces(gps))
            result.addAll(getTempWorkplaces(gps))
        }
        if (!requestValues.isAttendance) { // 일반적인 검색
            firstSearchGps = gps
            try {
                // exceptCompany is fixed to true here, while the attendance path passes
                // isQRAttendance instead.
                val workplaces = getWorkplacesByGps(gps, true, requestValues.isAllocatedWorkplaceTarget) {list ->
                    allocatedWorkplaces.addAll(list)
                }
                accepts.addAll(workplaces)
                result.addAll(workplaces)
            } catch (e: FoundFailWorkplaceException) {
                log(searchType, e.errorResult, gps, null, null, null, null, null)
                // Any GPS lookup failure, including a null fix, is returned as 54001 whatever its
                // underlying status was.
                return ApiResult.Error("54001")
            }
        } else { // 근태 검색. 근무지를 찾지 못하면 GPS 를 다시 받아서 재시도함
            // Normally two passes run, and the second runs only after a failed first pass produced
            // a different real-time fix. With the ZallaLin target only one pass runs and an empty
            // result is accepted. A changed fix after a failure replaces gps without another
            // search.
            for (i in 0 until (if(ClientConfig.isZallaLinTarget) 1 else 2)) { // 임시 근무지가 사용되는 경우 1번만 호출한다
                if (i == 0) {
                    firstSearchGps = gps
                } else if (i == 1) {
                    retrySearchGps = gps
                }
                try {
                    val workplaces = getWorkplacesByGps(gps, requestValues.isQRAttendance, requestValues.isAllocatedWorkplaceTarget) {list ->
                        allocatedWorkplaces.addAll(list)
                    }
                    // An empty first result is turned into a 54001 failure so that the catch below
                    // fetches a fresh fix and retries; on the second pass an empty list is simply
                    // accepted.
                    if (workplaces.isEmpty() && i == 0 && !ClientConfig.isZallaLinTarget) {
                        throw FoundFailWorkplaceException(ApiResult.Error("54001"))
                    }
                    accepts.addAll(workplaces)
                    result.addAll(workplaces)
                    break
                } catch (e: FoundFailWorkplaceException) {
                    // A failure on the second pass is logged but not returned; result stays empty,
                    // so the WiFi fallback runs next.
                    if (i == 1) {
                        log(searchType, e.errorResult, null, firstSearchGps, retrySearchGps, null, null, null)
                    } else {
                        try {
                            val newGps = getRealTimeGps()
                            // 다시 받은 GPS 가 이전과 같으면 더 이상 진행하지 않음
                            if (newGps.latitude == gps?.latitude && newGps.longitude == gps?.longitude) {
                                // A plain miss with an unchanged fix still goes on to the WiFi
                                // check below.
                                if (e.errorResult.statusCode == "54001") break
                                // Any other failure with an unchanged fix ends the search with
                                // 54001 instead of falling back to WiFi.
                                val error = ApiResult.Error("54001")
                                log(searchType, error, null, firstSearchGps, retrySearchGps, null, null, null)
                                return error
                            }
                            // The next pass searches with this fix, and it is also the gps
                            // returned in ResponseValues.
                            gps = newGps
                        } catch (gpsError: FoundFailGpsException) {
                            log(searchType, gpsError.errorResult, null, firstSearchGps, retrySearchGps, null, null, null)
                            return gpsError.errorResult
                        }
                    }
                }
            }
        }

        // GPS 로 아무것도 찾지 못한 경우에만 WiFi 사용하여 근무지 확인
        if (result.isEmpty()) {
            // Declared outside the try so that the catch handlers can log whatever the scan
            // produced; both stay null if the scan itself failed.
            var wifiList: List<IOWifiLocation>? = null
            var cached: Boolean? = null
            try {
                val wifis = getWifiList()
                cached = wifis.first
                wifiList = wifis.second
                val wifiWorkplaces = getWorkplacesByWifi(wifis.second, requestValues.isQRAttendance, requestValues.isCheck)
                // If the GPS step failed before its callback ran, allocatedWorkplaces is empty and
                // this filter removes every WiFi match.
                val filteredWorkplaces = if(requestValues.isAllocatedWorkplaceTarget) {
                    wifiWorkplaces.filter {w -> allocatedWorkplaces.any { it.workplaceId == w.workplaceId }}
                } else wifiWorkplaces
                // Keeps only WiFi matches within 500 m plus the fix accuracy. A missing workplace
                // coordinate is taken as 0.0, and a missing fix as Double.MAX_VALUE with accuracy
                // 0.
                val resultAccepts = filteredWorkplaces.filter { item ->
                    isAcceptDistance( // 거리비교하여 제외여부 체크
                        accuracy = gps?.accuracy ?: 0f,
                        workplaceLat = item.workplaceLat ?: 0.0, workplaceLng = item.workplaceLng ?: 0.0,
                        currentLat = gps?.latitude ?: Double.MAX_VALUE, currentLng = gps?.longitude ?: Double.MAX_VALUE)
                }
                if (resultAccepts.isNotEmpty()) {
                    resultAccepts.forEach {
                        it.fromConfirmWifi = true // WiFi 에서 업체 목록을 얻었음 Flag
                    }
                    accepts.addAll(resultAccepts)
                    result.addAll(resultAccepts)
                }
                // The GPS slot is logged as an empty Success because this branch runs only when
                // GPS found nothing. lastKnownGps, firstSearchGps and retrySearchGps fill log's
                // gps, lastGps and retryGps slots in that order.
                log(searchType, ApiResult.Success(listOf<Workplace>()), lastKnownGps, firstSearchGps, retrySearchGps, ApiResult.Success(resultAccepts), wifiList, cached)
            } catch (e: FoundFailWifiException) {// 기기의 Wifi 스캔 기능에 장애가 있는 경우, 요청한 모든것을 무시하고 에러 반환
                log(searchType, ApiResult.Success(listOf<Workplace>()), lastKnownGps, firstSearchGps, retrySearchGps, e.errorResult, wifiList, cached)
                return e.errorResult
            } catch (e: FoundFailWorkplaceException) { // 전송한 WiFi SSID 에 의한 근무지 확인 중 에러가 있다면, 요청한 모든 것을 무시하고 에러 반환
                // Raised by getWorkplacesByWifi for any status other than 54001; wifiList and
                // cached are already set here, so the report includes the scan.
                log(searchType, ApiResult.Success(listOf<Workplace>()), lastKnownGps, firstSearchGps, retrySearchGps, e.errorResult, wifiList, cached)
                return e.errorResult
            }
        } else {
            // GPS에 의해서 업체가 결정된 경우 -> 로그 남김
            log(searchType, ApiResult.Success(result), lastKnownGps, firstSearchGps, retrySearchGps, null, null, null)
        }

        // gps is the fix used by the last search pass, which may be the retry fix rather than the
        // first one.
        return ApiResult.Success(ResponseValues(result, gps, tempWorkplaces, accepts))
    }

    /**
     * 마지막 GPS 위치 받아오기
     */
    private suspend fun getLastGps(): IOGpsLocation {
        // Errors become FoundFailGpsException, so invoke handles both fix sources with a single
        // catch.
        return when (val result = getGpsLastLocation(GetGpsLastLocation.GpsLastLocationParams())) {
            is ApiResult.Error -> throw FoundFailGpsException(result)
            is ApiResult.Success -> result.data
        }
    }

    /**
     * 현재 위치 GPS 위치 받아오기
     */
    private suspend fun getRealTimeGps(): IOGpsLocation {
        return when (val result = getGpsRealTimeLocation(GetGpsRealTimeLocation.GpsRealTimeLocationParams())) {
            is ApiResult.Error -> throw FoundFailGpsException(result)
            is ApiResult.Success -> result.data
        }
    }

    /**
     * 임시 근무지 받아오기. 에러인 경우 로그를 남기고 빈 리스트 반환
     */
    private suspend fun getTempWorkplaces(location: IOGpsLocation?): List<ZallaLin> {
        // No fix means no temporary workplaces rather than an error.
        location ?: return listOf()
        return when (val result = confirmZallaLinGps(ConfirmZallaLinGps.ZallaLinGpsParams(location))) {
            is ApiResult.Error -> {
                // Failures are only reported to the device log; the search continues without
                // temporary workplaces.
                logDevice(LogDevice.LogDeviceRequest("12", result.errorBody.toString()))
                listOf()
            }
            is ApiResult.Success -> result.data
        }
    }

    /**
     * 등록되어있는 Wifi 검색 및 리스트 받아오기
     */
    private suspend fun getWifiList(): Pair<Boolean, List<IOWifiLocation>> {
        // invoke reads first as the cached flag and second as the scanned network list.
        return when (val result = getWifiLocation(GetWifiLocation.WifiLocationParams())) {
            is ApiResult.Error -> throw FoundFailWifiException(result)
            is ApiResult.Success -> result.data
        }
    }

    /**
     * 현재 위치에 의해서 근무지 리스트 받아오기
     */
    private suspend fun getWorkplacesByGps(location: IOGpsLocation?, exceptCompany: Boolean, isAllocatedWorkplaceTarget: Boolean, resultFunction: (List<Workplace>) -> Unit): List<Workplace> {
        // A null fix counts as a lookup failure, which on the first attendance pass triggers the
        // real-time retry.
        location ?: throw FoundFailWorkplaceException(ApiResult.Error())

        if(!isAllocatedWorkplaceTarget) {
            // Status 54001 means no match and becomes an empty list; any other error aborts via
            // FoundFailWorkplaceException.
            return when (val result = confirmWorkplaceGps(ConfirmWorkplaceGps.WorkplaceGpsParams(location, exceptCompany))) {
                is ApiResult.Error -> if (result.statusCode == "54001") listOf() else throw FoundFailWorkplaceException(result)
                is ApiResult.Success -> result.data
            }
        }else{
            return try {
                // exceptCompany is forwarded as containWorkplaceWithQRAuth. The callback receives
                // result.result, which invoke collects for the WiFi filter, while the caller gets
                // allocatedWorkplaces.
                val result = confirmAssignWorkplaces.invoke(ConfirmAssignWorkplaces.RequestValues(
                    latitude = location.latitude,
                    longitude = location.longitude,
                    accuracy = location.accuracy,
                    containWorkplaceWithQRAuth = exceptCompany
                ))
                resultFunction(result.result)
                result.allocatedWorkplaces
            }catch (e: Throwable) {
                // Every failure from the assignment lookup is rewrapped in a default Error, so the
                // original status is not passed on.
                throw FoundFailWorkplaceException(ApiResult.Error())
            }
        }
    }

    /**
     * 스캔된 WiFi 리스트에 의해서 근무지 리스트 받아오기
     */
    private suspend fun getWorkplacesByWifi(wifiList: List<IOWifiLocation>, exceptCompany: Boolean, forceResponse: Boolean): List<Workplace> {
        // forceResponse comes from RequestValues.isCheck; 54001 again becomes an empty list.
        return when (val result = confirmWorkplaceWifi(ConfirmWorkplaceWifiV2.WifiParams(wifiList, exceptCompany, forceResponse))) {
            is ApiResult.Error -> if (result.statusCode == "54001") listOf() else throw FoundFailWorkplaceException(result)
            is ApiResult.Success -> result.data
        }
    }

    /**
     * GPS 정확도에 따른 현재 위치와의 거리 위치
     * @return -1 이면 제외여부 true
     */
    private fun isAcceptDistance(maxDistance: Double = 500.0, accuracy: Float, workplaceLat: Double, workplaceLng: Double, currentLat: Double, currentLng: Double): Boolean {
        // The limit is maxDistance plus accuracy. With accuracy 30 the limit is 530 m, so a 520 m
        // distance is kept, while 600 m is set to -1 and rejected. The only caller leaves
        // maxDistance at 500.
        var cache = FloatArray(1)
        Location.distanceBetween(workplaceLat, workplaceLng, currentLat, currentLng, cache)
        // Distance 값이 GPS 정확도로 확인된 거리보다 적으면 이 값을 사용하자
        cache[0] = if (cache[0] <= (maxDistance + accuracy)) { // 500m 가 최소거리, 거기에다 gps가 보정할 수 있는 값을 더해주자
            cache[0]
        } else {
            -1f
        }
        return cache[0] > -1f
    }

    /**
     * GPS 에러시 발생
     */
    class FoundFailGpsException(val errorResult: ApiResult.Error) : Throwable()

    /**
     * WiFi 리스트 에러시 발생
     */
    class FoundFailWifiException(val errorResult: ApiResult.Error) : Throwable()

    /**
     * 근무지 찾기 에러시 발생
     */
    class FoundFailWorkplaceException(val errorResult: ApiResult.Error) : Throwable()

    data class RequestValues(
        val isAttendance: Boolean = false,
        val isCheck: Boolean = false,
        val isQRAttendance: Boolean = false,
        val isAllocatedWorkplaceTarget: Boolean = false // 배차된 업체를 대상으로만 조회
    ) : UseCase.RequestValues {

        /**
         * QR without attendance falls to ETC; only attendance searches are split into QR and GPS.
         */
        fun getSearchType(): SearchType {
            return if (isAttendance && isQRAttendance) {
                SearchType.QR_ATT
            } else if (isAttendance && !isQRAttendance) {
                SearchType.GPS_ATT
            } else {
                SearchType.ETC
            }
        }

    }
    /**
     * result holds temporary workplaces plus accepted matches, while workplaces holds only the GPS
     * or WiFi matches.
     */
    data class ResponseValues(
        val result: List<Workplace>,
        val gps: IOGpsLocation?,
        val tempWorkplaces: List<ZallaLin>,
        val workplaces: List<Workplace>
    )
    /**
     * Used only to label log reports.
     */
    enum class SearchType() {
        /** 근태 / QR */
        QR_ATT,
        /** 근태 / GPS */
        GPS_ATT,
        /** 기타 */
        ETC
    }

    /**
     * Builds a multi-line report and sends it through logDevice under code "12". Each optional
     * section is appended only when its argument is non-null. The gps argument is formatted with
     * formatReport(true), and lastGps and retryGps with false.
     */
    private suspend fun log(searchType: GetWorkplacesByLocation.SearchType, result: ApiResult<*>?, gps: IOGpsLocation?, lastGps: IOGpsLocation?, retryGps: IOGpsLocation?, wifiResult: ApiResult<*>?, wifiList: List<IOWifiLocation>?, cached: Boolean?) {
        val stringBuilder = StringBuilder()
        stringBuilder.append("*** Search Workplaces Result ***")
        stringBuilder.appendLine()
        stringBuilder.append("searchType : ${searchType.name}")
        stringBuilder.appendLine()
        stringBuilder.append("GPS Result Message : ${if (result is ApiResult.Success) "Result Success [${result.data}]" else if (result is ApiResult.Error) "${result.statusCode} / ${result.errorBody?.errorCode} / ${result.errorBody?.errorMessage}" else "null"}")
        stringBuilder.appendLine()
        if (gps != null) {
            stringBuilder.append(gps.formatReport(true))
            stringBuilder.appendLine()
        }
        if (lastGps != null) {
            stringBuilder.append(lastGps.formatReport(false))
            stringBuilder.appendLine()
        }
        if (retryGps != null) {
            stringBuilder.append(retryGps.formatReport(false))
            stringBuilder.appendLine()
        }
        if (wifiResult != null) {
            // Success prints the data list, Error prints status, error code and message, and any
            // other value prints null.
            stringBuilder.append("WIFI Result Message : ${if (wifiResult is ApiResult.Success) "Result Success [${wifiResult.data}]" else if (wifiResult is ApiResult.Error) "${wifiResult.statusCode} / ${wifiResult.errorBody?.errorCode} / ${wifiResult.errorBody?.errorMessage}" else "null"}")
            stringBuilder.appendLine()
        }
        if (wifiList != null) {
            // The leading newline and the extra appendLine at the end set the scan report apart
            // from the sections around it.
            stringBuilder.appendLine("\nWIFI Scan Report")
            stringBuilder.append("List : ${wifiList.joinToString(",")}")
            stringBuilder.appendLine()
            stringBuilder.append("Cached : $cached")
            stringBuilder.appendLine()
            stringBuilder.appendLine()
        }
        val message = stringBuilder.toString()
        logDevice(LogDevice.LogDeviceRequest("12", message))
    }
}
