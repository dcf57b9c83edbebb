package me.obteno.domain.ext.me.obteno.io.shared.map

/**
 * - 지도에 표시 할 정보윈도우 형식
 */
enum class IOMapInfoviewType {
    /** - 작업장 */
    WORKPLACE,
    /** - 기본형태 */
    BASIC
}
