/*
 * Enumerates three GPS handling modes; no behaviour is attached to them here.
 */
package me.obteno.domain.usecase.workplace

enum class GPSType {
    COMPLEX,
    LAST_GPS_IGNORE,
    LAST_GPS_ONLY
}
