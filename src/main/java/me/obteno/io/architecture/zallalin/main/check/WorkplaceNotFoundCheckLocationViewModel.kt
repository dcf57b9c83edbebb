/*
 * Supplies the check-location screen with the user's last GPS point and the authentication mode
 * through two state flows, and keeps the workplace point and workplace groups reported by the map.
 * restoreState() fills both flows inside one coroutine: it first reads the mode from the
 * arguments, then asks the location use case for the last fix. setWorkplaceLocation() and
 * updateWorkplaces() only store values, which callers read back synchronously when the user
 * confirms.
 */
package me.obteno.io.architecture.zallalin.main.check

import android.content.Context
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import me.obteno.core.common.legacy_config.exception.IOCommonException
import me.obteno.domain.usecase.location.GetGpsLastLocation
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.data.G
import me.obteno.io.shared.workplace.TraceData
import app.resources2.ResourceIds
import app.result.ApiResult
import me.obteno.io.cps.R

@HiltViewModel
class WorkplaceNotFoundCheckLocationViewModel @Inject constructor(
    @ApplicationContext context: Context,
    private val gpsLocationUseCase: GetGpsLastLocation
) : KotlinBaseViewModel(context) {

    /**
     * Starts as an empty TraceData; restoreState() replaces it with a new instance carrying the
     * last fix and leaves it at the default when the lookup does not succeed.
     */
    private val traceDataState: MutableStateFlow<TraceData> = MutableStateFlow<TraceData>(TraceData())
    val traceData: StateFlow<TraceData> = traceDataState.asStateFlow()

    /**
     * Stays PUNCHIN when restoreState() receives null arguments.
     */
    private val authModeState: MutableStateFlow<G.AUTH_MODE> = MutableStateFlow<G.AUTH_MODE>(G.AUTH_MODE.PUNCHIN)
    val authMode: StateFlow<G.AUTH_MODE> = authModeState.asStateFlow()

    /**
     * Plain properties rather than flows, so changes never trigger recomposition; they are read
     * only at the moment the user confirms.
     */
    var workplaceTrace: TraceData = TraceData()
        private set
    var workplaces: List<WorkplaceGroup> = listOf()
        private set

    override fun restoreState(arguments: Bundle?) {
        viewModelScope.launch {
            // Work starts 300 ms after restoreState() is called, so until then the flows still hold their
            // defaults.
            delay(300)
            if (arguments != null) {
                // API 33 and later use the typed getSerializable overload, while older versions
                // cast the result. A missing value or one of another type throws
                // IOCommonException, and then the GPS lookup below never runs.
                val mode = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    arguments.getSerializable("EXTRA_KEY_AUTH_MODE", G.AUTH_MODE::class.java)
                else
                    arguments.getSerializable("EXTRA_KEY_AUTH_MODE") as? G.AUTH_MODE)
                    ?: throw IOCommonException()

                this@WorkplaceNotFoundCheckLocationViewModel.authModeState.value = mode
            }

            // set gps point to map
            val result = gpsLocationUseCase.invoke(GetGpsLastLocation.GpsLastLocationParams())
            // Any result other than Success leaves traceData untouched and reports nothing.
            if (result is ApiResult.Success) {
                result.data.also { gps ->
                    traceDataState.update {
                        TraceData().apply {
                            WORKPLACE_LAT = gps.latitude
                            WORKPLACE_LNG = gps.longitude
                            markerSvgId = R.id.workplaceMarkerSvg
                        }
                    }
                }
            }
        }
    }

    /**
     * Each call replaces the previous point with a new TraceData and sets the same marker id that
     * the user's point uses.
     */
    fun setWorkplaceLocation(latitude: Double, longitude: Double) {
        workplaceTrace = TraceData().apply {
            this.WORKPLACE_LAT = latitude
            this.WORKPLACE_LNG = longitude
            markerSvgId = R.id.workplaceMarkerSvg
        }
    }

    /**
     * Replaces the whole list rather than merging it, so the last report from the map wins.
     */
    fun updateWorkplaces(workplaces: List<WorkplaceGroup>) {
        this.workplaces = workplaces
    }
}
