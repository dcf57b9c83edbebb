package me.obteno.core.common.legacy_config

/**
 * Location lookup errors.
 */
object LocationConst {

    /**
     * Reasons a location result could not be produced.
     */
    enum class Error {

        // GPS OFF
        GPS_OFF,
        // 권한 거부
        PERMISSION_DENY,
        // GPS 잡히지 않음
        GPS_FAILED,
        // 가짜 위치
        MOCK_LOCATION,
        // 위치(주소)가 없음
        EMPTY,
        // wifi 스캔 오류
        WIFI_SCANNING_FAILED
    }
}
