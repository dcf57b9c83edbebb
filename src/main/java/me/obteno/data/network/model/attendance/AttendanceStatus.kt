/*
 * Two-value result flag whose only values are FAIL and OK.
 */
package me.obteno.data.network.model.attendance

enum class AttendanceStatus {
    FAIL,
    OK
}
