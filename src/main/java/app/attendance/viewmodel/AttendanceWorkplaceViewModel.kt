/*
 * Holds the editable attendance settings of a workplace in a StateFlow of LocationCheckUiState:
 * address, map coordinates, and whether check-in uses a GPS radius or QR. restoreState seeds the
 * state from a WorkplaceDetail in the bundle. Each update method copies one sub-state and
 * publishes the new whole, and getWorkplaceDetail turns the current state back into a
 * WorkplaceDetail. The private radius, lat and lng fields sit beside the flow: radius is reused
 * when GPS is chosen again, and lat and lng are exported instead of the map coordinates unless the
 * map type is GOOGLE.
 */
package app.attendance.viewmodel

import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import android.content.Context
import android.os.Build
import android.os.Bundle
import app.geo.AttendanceAuthModeUiState
import app.geo.LocationCheckUiState
import app.geo.LocationInputUiState
import app.geo.MapCoordinates
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import me.obteno.core.config.client.ClientConfig
import me.obteno.core.config.enums.AttWorkplaceAuth
import me.obteno.core.config.enums.AttWorkplaceAuthType
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.place.leader.add.check.compose.card.AttendanceAuthMode
import me.obteno.io.data.G.MAP.TYPE
import me.obteno.io.shared.workplace.WorkplaceDetail
import me.obteno.io.util.FuncSet

@HiltViewModel
class AttendanceWorkplaceViewModel @Inject constructor(@ApplicationContext context: Context) : KotlinBaseViewModel(context) {


    private val mutableState = MutableStateFlow(LocationCheckUiState.createDefault())
    val state: StateFlow<LocationCheckUiState> = mutableState.asStateFlow()
    /**
     * Remembered GPS radius. updateAuthMode puts it back into state when GPS is chosen again after
     * QR, because the state itself holds -1 while QR is selected.
     */
    private var radius = 100
    /**
     * lat and lng are set only by setCoordinates and updateCurrentLocation. restoreState leaves
     * them at 0.0, and they are exported only for a map type other than GOOGLE.
     */
    private var lat = 0.0
    private var lng = 0.0

    override fun restoreState(data: Bundle?) {
        data?.let { bundle ->
            val workplaceDetail = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getSerializable(
                    "EXTRA_KEY_PLACE_DATA",
                    WorkplaceDetail::class.java
                )
            } else {                            // SDK 버전이 낮을 때는 기존의 코드를 사용합니다.
                bundle.getSerializable("EXTRA_KEY_PLACE_DATA") as? WorkplaceDetail
            }
            // A null bundle, a missing key or a value of the wrong type leaves the default state
            // in place.
            workplaceDetail?.let {
                mutableState.value = it.toState()
            }

        }
    }

    fun updateAddress(address: String) {
        val locationInputUiState = state.value.locationInputUiState.copy(address = address)
        mutableState.value = state.value.copy(
            locationInputUiState = locationInputUiState,
        )
    }

    fun updateAddressDetail(addressDetail: String) {
        val locationInputUiState = state.value.locationInputUiState.copy(addressDetail = addressDetail)
        mutableState.value = state.value.copy(
            locationInputUiState = locationInputUiState,
        )
    }

    /**
     * -1 means no radius. For example, with radius 250, choosing QR sets -1 in state only, and
     * choosing GPS again restores 250 from the field.
     */
    fun updateAuthMode(attendanceAuthMode: AttendanceAuthMode) {
        val authModeUiState = state.value.attendanceAuthModeUiState
        val updateValue = authModeUiState.copy(
            selectedMode = attendanceAuthMode,
            radius = if (attendanceAuthMode == AttendanceAuthMode.GPS) radius else -1,
            circleRadius = if (attendanceAuthMode == AttendanceAuthMode.GPS) radius else -1,
        )
        mutableState.value = state.value.copy(
            attendanceAuthModeUiState = updateValue
        )
    }

    fun updateRadius(radiusStr: String) {
        // Empty or non-numeric input, such as "12a", stores -1 both in the field and in state.
        radius = radiusStr.toIntOrNull()?: -1
        val authModeUiState = state.value.attendanceAuthModeUiState
        val updateValue = authModeUiState.copy(
            radius = radius,
            circleRadius = radius
        )
        mutableState.value = state.value.copy(
            attendanceAuthModeUiState = updateValue
        )
    }

    fun updateLocation(latitude: Double, longitude: Double) {
        // With no map state this stays null, so updating the location does nothing until
        // updateCurrentLocation creates coordinates.
        val mapUiState = state.value.mapUiState?.copy(latitude, longitude)
        mutableState.value = state.value.copy(
            mapUiState = mapUiState
        )
    }

    /**
     * Changes only the private fields, so observers of state are not notified.
     */
    fun setCoordinates(latitude: Double, longitude: Double) {
        lat = latitude
        lng = longitude
    }

    /**
     * After this, updateLocation has no effect until updateCurrentLocation builds a new
     * MapCoordinates.
     */
    fun reset() {
        mutableState.value = state.value.copy(
            mapUiState = null
        )
    }

    fun updateCurrentLocation(latitude: Double, longitude: Double) {
        // 현재 상태 가져오기
        val currentState = state.value

        // 새로운 MapUiState 생성
        val mapUiState = currentState.mapUiState?.copy(latitude, longitude)?:MapCoordinates(latitude, longitude)

        // Keeps the fields in line with the map, so an export for a map type other than GOOGLE
        // uses the same point.
        lat = latitude
        lng = longitude

        // 새로운 AttendanceAuthModeUiState 생성
        val updatedAuthModeUiState = currentState.attendanceAuthModeUiState.copy(
            radius = when (ClientConfig.attWorkplaceAuthType) {
                // The client setting decides the mode and resets the radius in state to
                // DEFAULT_RADIUS even if a custom radius was entered, while the radius field keeps
                // the custom value. For example, GPS_OR_QR with QR selected gives radius and
                // circleRadius of -1 and keeps QR.
                AttWorkplaceAuthType.GPS -> DEFAULT_RADIUS
                AttWorkplaceAuthType.QR -> -1
                AttWorkplaceAuthType.GPS_OR_QR -> if (state.value.attendanceAuthModeUiState.selectedMode == AttendanceAuthMode.QR) -1 else DEFAULT_RADIUS
            },
            circleRadius = when (ClientConfig.attWorkplaceAuthType) {
                AttWorkplaceAuthType.GPS -> DEFAULT_RADIUS
                AttWorkplaceAuthType.QR -> -1
                AttWorkplaceAuthType.GPS_OR_QR -> if (state.value.attendanceAuthModeUiState.selectedMode == AttendanceAuthMode.QR) -1 else DEFAULT_RADIUS
            },
            selectedMode = when (ClientConfig.attWorkplaceAuthType) {
                AttWorkplaceAuthType.GPS -> AttendanceAuthMode.GPS
                AttWorkplaceAuthType.QR -> AttendanceAuthMode.QR
                AttWorkplaceAuthType.GPS_OR_QR -> {
                    state.value.attendanceAuthModeUiState.selectedMode
                } // 기존 상태를 유지
            }
        )

        // 새로운 상태 업데이트
        mutableState.value = currentState.copy(
            mapUiState = mapUiState,
            attendanceAuthModeUiState = updatedAuthModeUiState
        )
    }

    /**
     * The lock flag is stored directly as isSelfInput.
     */
    fun setAddressLocked(lock: Boolean) {
        val locationInputUiState = state.value.locationInputUiState.copy(isSelfInput = lock)
        mutableState.value = state.value.copy(
            locationInputUiState = locationInputUiState
        )
    }

    fun getWorkplaceDetail(): WorkplaceDetail {
        val uiStateValue = state.value
        return uiStateValue.toWorkplaceDetail()
    }

    companion object {
        /**
         * Used when a restored workplace has no radius or -1, and whenever updateCurrentLocation
         * applies a GPS mode.
         */
        private const val DEFAULT_RADIUS = 100
    }


    private fun WorkplaceDetail.toState(): LocationCheckUiState {

        // A null radius or -1 falls back to DEFAULT_RADIUS. A stored 150.7 becomes 150 because
        // toInt truncates.
        this@AttendanceWorkplaceViewModel.radius = this.workplaceRadius?.toInt()
            ?.takeIf { it != -1 }
            ?: DEFAULT_RADIUS // 기본 값 설정

        val locationInputUiState = LocationInputUiState(
            address = this.workplaceAddr.orEmpty(),
            addressDetail = this.workplaceAddrDetail,
            isSelfInput = false
        )

        // Missing coordinates become 0.0, so map state always exists after a restore.
        val mapUiState = MapCoordinates(
            this.workplaceLat ?: 0.0,
            this.workplaceLng ?: 0.0
        )

        // A QR workplace gets -1 for both radii, while the field keeps the restored or default
        // value so that switching to GPS offers it.
        val authModeUiState = AttendanceAuthModeUiState(
            circleRadius = when (attWorkplaceAuth) {
                AttWorkplaceAuth.GPS -> this@AttendanceWorkplaceViewModel.radius
                AttWorkplaceAuth.QR -> -1
            },
            selectedMode = when (attWorkplaceAuth) {
                AttWorkplaceAuth.GPS -> AttendanceAuthMode.GPS
                AttWorkplaceAuth.QR -> AttendanceAuthMode.QR
            },
            radius = when (attWorkplaceAuth) {
                AttWorkplaceAuth.GPS -> this@AttendanceWorkplaceViewModel.radius
                AttWorkplaceAuth.QR -> -1
            }
        )

        return LocationCheckUiState(
            locationInputUiState = locationInputUiState,
            mapUiState = mapUiState,
            attendanceAuthModeUiState = authModeUiState
        )
    }

    private fun LocationCheckUiState.toWorkplaceDetail(): WorkplaceDetail {

        // For GOOGLE maps the coordinates come from mapUiState and are null after reset. Other map
        // types take the lat and lng fields.
        val latitude = if (FuncSet.getInstance().mapType == TYPE.GOOGLE) mapUiState?.latitude
        else lat
        val longitude = if (FuncSet.getInstance().mapType == TYPE.GOOGLE)  mapUiState?.longitude
        else lng

        val attWorkplaceAuth = when (attendanceAuthModeUiState.selectedMode) {
            AttendanceAuthMode.GPS -> AttWorkplaceAuth.GPS
            AttendanceAuthMode.QR -> AttWorkplaceAuth.QR
        }
        return WorkplaceDetail().apply {
            this.workplaceAddr = locationInputUiState.address
            this.workplaceAddrDetail = locationInputUiState.addressDetail
            // A QR selection exports -1.0, and a GPS radius is exported as a whole number
            // converted to Double.
            this.workplaceRadius = attendanceAuthModeUiState.radius.toDouble()
            this.attWorkplaceAuth = attWorkplaceAuth
            this.workplaceLat = latitude
            this.workplaceLng = longitude
        }
    }

}
