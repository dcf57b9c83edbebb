/*
 * Keeps state shared by the workplace detail screens as read-only StateFlows. The loading flag
 * changes only through setLoading and is read by the activity on back press. The workplace count
 * starts at 0 and follows the use case once fetchWorkplaceCount is called.
 */
package me.obteno.io.feature.workplace

import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import me.obteno.domain.usecase.workplace.GetWorkplaceCount
import me.obteno.io.ui.base.BaseViewModel
import app.result.LoadState

@HiltViewModel
class WorkplaceDetailSharedViewModel @Inject constructor(
    private val getWorkplaceCountUseCase: GetWorkplaceCount
) : BaseViewModel() {

    private val mutableLoading = MutableStateFlow(false)
    val loadingFlow = mutableLoading.asStateFlow()

    private val mutableWorkplaceCount = MutableStateFlow(0)
    val workplaceCountFlow = mutableWorkplaceCount.asStateFlow()

    fun setLoading(status: Boolean) {
        mutableLoading.value = status
    }

    /**
     * Each call launches a new collection in viewModelScope that runs until the view model is
     * cleared.
     */
    fun fetchWorkplaceCount() {
        viewModelScope.launch {
            getWorkplaceCountUseCase.observeCount()
                .map {
                    // Loading and Error both map to 0, so Success with count 5 followed by Loading
                    // sets the count to 5 and then 0.
                    when(it) {
                        LoadState.Loading, is LoadState.Error -> 0
                        is LoadState.Success -> it.data.count
                    }
                }.collect {
                    mutableWorkplaceCount.value = it
                }
        }
    }
}
