/*
 * Holds the list being reordered and saves its order. The starting list comes from saved state
 * under EXTRA_KEY_DATA. Entries with status NOT_AVAILABLE are kept apart in items2, and a hash of
 * the other entries is the baseline for hasChanges. Saving sends type/status pairs to the update
 * use case off the main thread, then reports the outcome through a SingleLiveEvent.
 */
package me.obteno.io.architecture.leader.home.edit

import dagger.hilt.android.qualifiers.ApplicationContext
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.result.ApiResult
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.obteno.domain.usecase.leader.UpdateLeaderMainOrder
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.SingleLiveEvent

@HiltViewModel
class LeaderHomeEditViewModel @Inject constructor(
    @ApplicationContext context: Context,
    savedStateHandle: SavedStateHandle,
    private val updateOrderUseCase: UpdateLeaderMainOrder
) : KotlinBaseViewModel(context) {
    override fun restoreState(bundle: Bundle?) {}

    private val stateSource: SingleLiveEvent<UiState> = SingleLiveEvent<UiState>()
    val state: LiveData<UiState?> = stateSource

    private val mutableItems: MutableLiveData<List<EditModel>> = MutableLiveData<List<EditModel>>()

    /**
     * Set once in init and never changed by setItems, so it keeps the NOT_AVAILABLE entries as
     * they arrived.
     */
    var items2: List<EditModel>
        private set
    val items: LiveData<List<EditModel>> = mutableItems


    private val mutableHasChanges: MutableLiveData<Boolean> = MutableLiveData<Boolean>(false)
    val hasChanges:LiveData<Boolean>  = mutableHasChanges

    private var originalHash: Int = -1

    fun onClickSave() {
        stateSource.setValue(UiState.SavingState)

        // The request is built and sent on Dispatchers.Default; LiveData setValue needs the main
        // thread, hence the withContext below.
        viewModelScope.launch(Dispatchers.Default) {
            val listParam = mutableListOf<UpdateLeaderMainOrder.RequestParam>()
            items.value?.forEach {
                listParam.add(UpdateLeaderMainOrder.RequestParam(it.type, it.status))
            }

            items2.forEach {
                listParam.add(UpdateLeaderMainOrder.RequestParam(it.type, it.status))
            }

            val result = updateOrderUseCase.invoke(UpdateLeaderMainOrder.RequestValues(listParam))
            withContext(Dispatchers.Main) {
                // IdleState is set first to hide progress, and the outcome state follows right
                // after it.
                stateSource.setValue(UiState.IdleState)

                when (result) {
                    is ApiResult.Success -> stateSource.setValue(UiState.SavedState)
                    is ApiResult.Error -> stateSource.setValue(UiState.ErrorState)
                }
            }
        }
    }

    fun setItems(items: List<EditModel>) {
        // Computed before storing. List.hashCode depends on order and on each EditModel's fields,
        // so swapping two rows usually gives a hash unlike originalHash and sets hasChanges true.
        mutableHasChanges.value = originalHash != items.hashCode()
        // toList stores a copy, so the value cannot change through the caller's list.
        mutableItems.value = items.toList()
    }

    init {
        // A missing key, or a value that is not an ArrayList, gives an empty list.
        val items = savedStateHandle.get<Any>("EXTRA_KEY_DATA") as? ArrayList<EditModel> ?: listOf()
        items2 = items.filter { it.status == "NOT_AVAILABLE" }
        mutableItems.value = items
        originalHash = mutableItems.value?.filter{it.status != "NOT_AVAILABLE"}.hashCode()
    }

    sealed class UiState {
        object IdleState : UiState()
        object SavingState : UiState()
        object ErrorState : UiState()
        object SavedState : UiState()
    }
}
