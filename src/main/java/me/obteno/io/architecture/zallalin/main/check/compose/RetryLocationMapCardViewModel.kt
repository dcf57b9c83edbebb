/*
 * Loads nearby workplaces once, when the view model is created, and exposes them as map markers
 * through a read-only StateFlow. The init block shows progress, calls GetNearbyWorkplaces, and
 * either maps the successful result into TraceData markers or shows an error toast, then dismisses
 * progress. Errors thrown inside the coroutine go to ViewModelExceptionHandler instead.
 */
package me.obteno.io.architecture.zallalin.main.check.compose

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import me.obteno.domain.usecase.workplace.GetNearbyWorkplaces
import me.obteno.io.shared.workplace.TraceData
import me.obteno.io.ui.base.BaseViewModel
import app.resources2.ResourceIds
import app.resources2.StringIds
import app.result.ApiResult
import app.text.AppUtils
import util2.isOne
import me.obteno.io.cps.R

@HiltViewModel
class RetryLocationMapCardViewModel @Inject constructor(
    private val getNearbyWorkplaces: GetNearbyWorkplaces
) : BaseViewModel() {
    
    /**
     * Each read builds a new handler bound to this view model, registered under the
     * CoroutineExceptionHandler key.
     */
    override val exceptionHandler: CoroutineExceptionHandler
        get() = ViewModelExceptionHandler(CoroutineExceptionHandler, this)

    /**
     * Starts empty and is only replaced as a whole list, never appended to.
     */
    private val markers = MutableStateFlow<List<TraceData>>(listOf())
    val markersFlow = markers.asStateFlow()
    
    init {
        launchSafety {
            emitShowProgress(this)
            when (val apiResult = getNearbyWorkplaces(GetNearbyWorkplaces.NearbyWorkplacesRequest())) {
                is ApiResult.Success -> {
                    // The new list does not depend on currentMarkers, so a failed compareAndSet
                    // just repeats the same mapping until no other write has slipped in between.
                    do {
                        val currentMarkers = markers.value
                        // Nearby workplaces only, at most ten markers
                        val newMarkers = apiResult.data.filter { workplace -> workplace.distance < 10000 }.take(10).map { workplaceModel ->
                            TraceData().apply {
                                // A missing coordinate becomes 0.0, so that marker is placed at
                                // latitude or longitude zero rather than dropped.
                                WORKPLACE_LAT = workplaceModel.workplaceLat ?: 0.0
                                WORKPLACE_LNG = workplaceModel.workplaceLng ?: 0.0
                                WORKPLACE_ID = workplaceModel.workplaceId.orEmpty()
                                WORKPLACE_NAME = workplaceModel.workplaceName.orEmpty()
                                WORKPLACE_CODE = workplaceModel.workplaceCode
                                
                                // Bookmark wins over user workplace.
                                when {
                                    AppUtils.isStringOne(workplaceModel.isBookMark) -> markerSvgId = R.id.SVG_NAVIGATOR_SELECTED
                                    workplaceModel.isUserWorkplace.isOne() -> markerSvgId = R.id.SVG_NAVIGATOR
                                    else -> markerSvgId = R.id.SVG_LOCATION_MAP_GRID
                                }
                                // Unlike WORKPLACE_NAME, message keeps a null name as null.
                                message = workplaceModel.workplaceName
                            }
                        }
                    } while (!markers.compareAndSet(currentMarkers, newMarkers))
                }
                is ApiResult.Error -> {
                    apiResult.throwable
                    showToast(this, R.string.ERROR_UNEXPECTED)
                }
            }
            // Not reached if the block throws; the exception handler dismisses progress in that
            // case.
            emitDismissProgress(this)
        }
    }
}
