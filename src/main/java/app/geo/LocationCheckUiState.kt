/*
 * Combines address input, map coordinates and attendance mode into one check state, which starts
 * empty and cannot be submitted until all three parts are filled.
 */
package app.geo

import me.obteno.io.architecture.place.leader.add.check.compose.card.AttendanceAuthMode

data class LocationCheckUiState(
    val locationInputUiState: LocationInputUiState,
    val mapUiState: MapCoordinates?,
    val attendanceAuthModeUiState: AttendanceAuthModeUiState,
) {
    /**
     * The default state fails on both the empty address and the null map.
     */
    fun canSubmit(): Boolean {
        return locationInputUiState.address.isNotEmpty()
            && mapUiState != null
            && attendanceAuthModeUiState.isValid()
    }

    /**
     * Lower bound 100 is stricter than the 40 used by isValid, so a GPS radius of 50 passes
     * isValid but not this.
     */
    fun isRadiusInRange(): Boolean {
        return attendanceAuthModeUiState.radius in 100..10000
    }

    companion object {
        /**
         * GPS with radius 0 fails isValid until a radius is set.
         */
        fun createDefault(): LocationCheckUiState {
            return LocationCheckUiState(
                locationInputUiState = LocationInputUiState("", null, false),
                mapUiState = null,
                attendanceAuthModeUiState = AttendanceAuthModeUiState(
                    selectedMode = AttendanceAuthMode.GPS, radius = 0, circleRadius = 0,
                ),
            )
        }
    }
}
