/*
 * Keeps the step-2 workplace state in a StateFlow, seeded at construction from
 * WorkplaceRequestActivity.workplaceUiState when that is non-null. The toggle and update methods
 * replace the state with modified copies. updateLocation moves the coordinates held in the flow,
 * while setCoordinates only stores latitude and longitude in private fields. buildUiState merges
 * those stored coordinates into the current workplace, so its result carries whatever
 * setCoordinates last stored, or the initial coordinates if it was never called.
 */
package app.flags

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.place.request.WorkplaceRequestActivity
import me.obteno.io.architecture.place.request.step1.model.WorkplaceUiState
import workplace.step2.Step2UiState

@HiltViewModel
class WorkplaceRequestStep2ViewModel @Inject constructor(
    @ApplicationContext context: Context,
    savedStateHandle: SavedStateHandle,
) : KotlinBaseViewModel(context)  {

    private val uiState: MutableStateFlow<Step2UiState> = MutableStateFlow(Step2UiState.createDefault())
    private val uiStateFlow: StateFlow<Step2UiState> = uiState.asStateFlow()

    /**
     * Coordinates returned by buildUiState, kept outside the flow so that updateLocation calls do
     * not change them.
     */
    private var lat: Double = 0.0
    private var lng: Double = 0.0

    override fun restoreState(args: Bundle?) {
    }

    init {
        WorkplaceRequestActivity.workplaceUiState?.let {
            uiState.value = uiStateFlow.value.copy(workplace = it)
        }
        // Read after the restore so the stored coordinates start from the restored workplace
        // rather than the default.
        lat = uiStateFlow.value.workplace.lat
        lng = uiStateFlow.value.workplace.lng
    }

    fun toggleFirstFlag() {
        uiState.value = uiStateFlow.value.copy(isAddressEditMode = !uiStateFlow.value.isAddressEditMode)
    }

    fun toggleSecondFlag() {
        uiState.value = uiStateFlow.value.copy(isSelfInput = !uiStateFlow.value.isSelfInput)
    }

    fun updateAddress(address: String, detailAddress: String) {
        val newState = uiStateFlow.value.workplace.copy(
            workplaceAddress = address, workplaceDetailAddress = detailAddress
        )
        uiState.value = uiStateFlow.value.copy(workplace = newState)
    }

    fun updateLocation(newLat: Double, newLng: Double) {
        // Nudge unchanged coordinates so the new state never equals the current one
        val updateLat = if (uiStateFlow.value.workplace.lat == newLat) newLat + 0.00000000000001 else newLat
        val updateLng = if (uiStateFlow.value.workplace.lng == newLng) newLng + 0.00000000000001 else newLng

        val newState = uiStateFlow.value.workplace.copy(
            lat = updateLat, lng = updateLng
        )
        uiState.value = uiStateFlow.value.copy(workplace = newState)
    }

    fun setCoordinates(newLat: Double, newLng: Double) {
        lat = newLat
        lng = newLng
    }

    fun getStateFlow(): StateFlow<Step2UiState> {
        return uiStateFlow
    }

    /**
     * Every workplace field except lat and lng comes from the flow, so address edits are kept but
     * map moves are not.
     */
    fun buildUiState(): WorkplaceUiState {
        return uiStateFlow.value.workplace.copy(lat = lat, lng = lng)
    }

}
