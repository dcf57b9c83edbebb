/*
 * Holds the explorer screen's state: one-shot refresh events, a refreshing flag, a
 * location-permission flag and the explorer mode. The mode is read through the get use case and
 * read again after each successful update, because updateExplorerMode posts to modeRequests only
 * on success. The shared flows stop upstream work five seconds after their last subscriber leaves.
 */
package me.obteno.io.feature.workplace

import androidx.lifecycle.viewModelScope
import app.result.ApiResult
import app.resources2.StringIds
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import me.obteno.domain.usecase.workplace.GetWorkplaceExplorerMode
import me.obteno.domain.usecase.workplace.UpdateWorkplaceExplorerMode
import me.obteno.io.feature.workplace.explorer.model.enums.ExplorerMode
import me.obteno.io.ui.base.BaseViewModel

@HiltViewModel
class WorkplaceExplorerViewModel @Inject constructor(
  private val updateExplorerModeUseCase: UpdateWorkplaceExplorerMode,
  private val getExplorerModeUseCase: GetWorkplaceExplorerMode,
) : BaseViewModel() {

  /**
   * With no replay, a refresh signal sent while nothing collects refreshEvents is dropped.
   */
  private val refreshSignal = MutableSharedFlow<Unit>()
  val refreshEvents = refreshSignal
    .shareIn(
      scope = viewModelScope,
      started = SharingStarted.WhileSubscribed(5000),
      replay = 0,
    )

  /**
   * Only setRefreshing changes this; refresh() itself leaves it untouched.
   */
  private val isRefreshing = MutableStateFlow(false)
  val refreshing = isRefreshing.asStateFlow()

  fun refresh() {
    // emit can suspend until collectors take the value, so it runs in a coroutine rather than
    // blocking the caller.
    viewModelScope.launch { refreshSignal.emit(Unit) }
  }

  fun setRefreshing(value: Boolean) {
    isRefreshing.value = value
  }

  /**
   * replay = 1 keeps the latest request, so a collector that starts after an update also receives
   * it along with the onStart emission.
   */
  private val modeRequests = MutableSharedFlow<Unit>(replay = 1)

  /**
   * Starts at List and falls back to List on any ApiResult.Error, so the view never shows null
   * from this flow. onStart fires the first observation without a request; each emission on
   * modeRequests restarts the mode read through flatMapLatest, cancelling the previous one.
   */
  val isListMode: StateFlow<ExplorerMode?> =
    modeRequests
      .onStart { emit(Unit) }
      .flatMapLatest { getExplorerModeUseCase() }
      .map { result ->

        when (result) {
          is ApiResult.Error -> ExplorerMode.List
          is ApiResult.Success -> ExplorerMode.fromListFlag(result.data)
        }
      }
      .stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5_000),
        initialValue = ExplorerMode.List,
      )

  /**
   * Starts false until the view reports a grant through updateLocationPermissions.
   */
  private val locationPermissionGranted = MutableStateFlow(false)

  /** Whether the location permissions are granted; the map's bottom sheet needs them. */
  val hasLocationPermission = locationPermissionGranted.asStateFlow()

  fun updateLocationPermissions(granted: Boolean) {
    locationPermissionGranted.value = granted
  }

  fun updateExplorerMode(mode: ExplorerMode) {
    viewModelScope.launch {
      // List becomes true; any other mode is stored as false.
      val isList = mode == ExplorerMode.List

      // Each Success triggers a fresh mode read. An Error shows a toast and leaves the last mode
      // in place.
      updateExplorerModeUseCase.observeExplorerMode(isList).collect { result ->
        when (result) {
          is ApiResult.Error -> emitToastEvent(R.string.updateExplorerModeError)
          is ApiResult.Success -> modeRequests.emit(Unit)
        }
      }
    }
  }

}
