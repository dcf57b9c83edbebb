/*
 * Holds the attendance mode choice and its radii; canSelectMode defaults to true only when the
 * client config's workplace auth type is GPS_OR_QR.
 */
package app.geo

import me.obteno.core.config.client.ClientConfig
import me.obteno.core.config.enums.AttWorkplaceAuthType
import me.obteno.io.architecture.place.leader.add.check.compose.card.AttendanceAuthMode

/**
 * 考勤方式选择
 */
data class AttendanceAuthModeUiState(
    val canSelectMode: Boolean = ClientConfig.attWorkplaceAuthType == AttWorkplaceAuthType.GPS_OR_QR,
    val selectedMode: AttendanceAuthMode,
    val radius: Int,
    val circleRadius: Int,
) {
    // GPS 需要半径在 40..10000 内，QR 总是有效
    fun isValid(): Boolean {
        // Because && binds tighter than ||, QR passes with any radius, for example 0.
        return radius in 40..10000 && selectedMode == AttendanceAuthMode.GPS || selectedMode == AttendanceAuthMode.QR
    }
}
