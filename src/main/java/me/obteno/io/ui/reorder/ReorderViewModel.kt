/*
 * Holds the state of a reorder screen. The list from the saved state is converted to CategoryInfo
 * entries and placed behind a leading placeholder. UI intents pass through dispatchIntent into
 * processIntent, which either rewrites the list in mutableState or emits a one-time Effect. Each
 * list change recomputes an order-sensitive hash and compares it with the construction-time hash
 * to set isModified, which decides whether closing asks for confirmation. MoveItem reads targetId,
 * so a successful SelectTarget must come first.
 */
package me.obteno.io.ui.reorder

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import me.obteno.io.ui.reorder.intent.ReorderIntent
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.toPersistentList
import reorderstate.CategoryInfo
import reorderstate.ReorderUiState
import reorderstate.map
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import me.obteno.io.ui.base.BaseViewModel
import me.obteno.io.ui.reorder.model.ReorderItem

@HiltViewModel
class ReorderViewModel
@Inject
constructor(savedStateHandle: SavedStateHandle) : BaseViewModel() {

    // If the EXTRA_KEY_DATA entry is missing, this is an empty list, and the screen then holds
    // only the placeholder.
    val items = savedStateHandle.get<ArrayList<ReorderItem>>("EXTRA_KEY_DATA") ?: arrayListOf()
    // When this is null or empty, isResetEnabled starts false and restoreInitialItems does
    // nothing.
    val initialItems = savedStateHandle.get<ArrayList<ReorderItem>>("EXTRA_KEY_INIT_STATUS")

    // The list always starts with a dummy entry that is skipped when saving.
    private val mutableState = MutableStateFlow(
        ReorderUiState(
            title = savedStateHandle["TITLE"] ?: "",
            description = savedStateHandle["DESC"],
            items = items.map {
                it.map()
            }.toPersistentList().add(0, CategoryInfo.dummy()),
            isModified = false,
            isResetEnabled = !(initialItems.isNullOrEmpty())
        )
    )
    val state = mutableState.asStateFlow()

    // One-shot events for the screen, sent through mutableEffects instead of being kept in state.
    sealed interface Effect {
        data object Finish : Effect
        data object ShowInitConfirmPopup : Effect
        data class FinishWithResult(val result: ArrayList<ReorderItem>) : Effect
        data object ShowCloseConfirmPopup : Effect
    }

    // This must stay below mutableState, because it reads state.value, which is not yet assigned
    // at any earlier point in initialisation.
    private val initialHash = state.value.items.hashOf()

    // There is no replay or buffer, so an effect emitted while nothing collects is dropped.
    private val mutableEffects = MutableSharedFlow<Effect>()
    val effects = mutableEffects.asSharedFlow()

    // Order-sensitive hash of ids and selection flags, used to detect changes.
    private fun PersistentList<CategoryInfo>.hashOf(): Long {
        // Each entry becomes its id hash times 31 plus its flag hash, and the fold applies 31 *
        // acc + element. For two entries a and b this gives 31a + b, so swapping them changes the
        // result.
        return this.map {
            (it.id.hashCode() * 31 + it.isSelected.hashCode()).toLong()
        }.fold(0L) { acc, element ->
            31 * acc + element
        }
    }

    // This is set only by selectTarget. A MoveItem arriving before any successful selection
    // throws, because the property is still uninitialised.
    lateinit var targetId: String

    fun dispatchIntent(intent: ReorderIntent) {
        processIntent(intent)
    }

    private fun processIntent(intent: ReorderIntent) {
        when (intent) {
            is ReorderIntent.ToggleItem -> toggleItem(intent.item.id)
            is ReorderIntent.SelectTarget -> selectTarget(intent.item.id)
            is ReorderIntent.MoveItem -> moveItem(targetId, intent.item.id)
            is ReorderIntent.SaveClicked -> {
                // The list is captured before launching, so it reflects the state at the moment of
                // the click. drop(1) removes the leading placeholder.
                val list = state.value.items.map {
                    it.map()
                }.drop(1)

                viewModelScope.launch {
                    // If any converted entry is not a ReorderItem, or the filtered list is not an
                    // ArrayList, an empty list is sent instead.
                    val result = list.filterIsInstance<ReorderItem>().takeIf {
                        it.size == list.size
                    } as? ArrayList<ReorderItem> ?: arrayListOf()

                    mutableEffects.emit(
                        Effect.FinishWithResult(
                            result
                        )
                    )
                }
            }

            ReorderIntent.RestoreInitial -> {
                // The state is restored synchronously before the effect is emitted. The empty
                // result is sent even when initialItems is null or empty.
                restoreInitialItems()
                viewModelScope.launch {
                    mutableEffects.emit(Effect.FinishWithResult(arrayListOf()))
                }
            }

            ReorderIntent.ResetClicked -> {
                viewModelScope.launch {
                    mutableEffects.emit(Effect.ShowInitConfirmPopup)
                }
            }

            ReorderIntent.CloseClicked -> {
                viewModelScope.launch {
                    // isModified is read when the coroutine runs, not when the intent arrives.
                    if (state.value.isModified) {
                        mutableEffects.emit(Effect.ShowCloseConfirmPopup)
                    } else {
                        mutableEffects.emit(Effect.Finish)
                    }
                }
            }

            ReorderIntent.ConfirmClose -> {
                viewModelScope.launch {
                    mutableEffects.emit(Effect.Finish)
                }
            }
        }
    }

    private fun moveItem(targetId: String, itemId: String) {
        // The placeholder is never a drop position, and dropping an item onto itself changes
        // nothing.
        if (itemId == "dummy" || targetId == itemId) return
        mutableState.update {
            val fromItem = it.items.find { it.id == itemId }
            val toItem = it.items.find { it.id == targetId }

            if (toItem != null && (fromItem == null || fromItem.isSelected)) {
                // fromIndex holds the target's position and toIndex the hovered item's. For
                // [dummy, A, B, C] with target A and item C, the indices are 1 and 3, and the
                // result is [dummy, B, C, A].
                val fromIndex = it.items.indexOfFirst { it.id == targetId }
                val toIndex = it.items.indexOfFirst { it.id == itemId }

                val updatedItems = it.items.removeAt(fromIndex).add(toIndex, toItem)

                // Because the comparison is with initialHash, moving items back to their starting
                // order clears isModified.
                val newHash = updatedItems.hashOf()
                it.copy(
                    items = updatedItems,
                    isModified = newHash != initialHash
                )
            } else it
        }
    }

    private fun restoreInitialItems() {
        if (!initialItems.isNullOrEmpty()) {
            mutableState.update {
                // The list is rebuilt the same way as in the constructor, placeholder first, so
                // its hash stays comparable with initialHash.
                val temp = initialItems.map {
                    it.map()
                }.toPersistentList().add(0, CategoryInfo.dummy())

                val newHash = temp.hashOf()

                it.copy(
                    items = temp,
                    isModified = initialHash != newHash
                )
            }
        }
    }

    private fun selectTarget(id: String) {
        val items = state.value.items
        // Only an item that exists, is selected and is not the placeholder becomes the target.
        // Otherwise the previous targetId is kept.
        val targetItem = items.findLast { it.id == id }

        if (targetItem == null || targetItem.id == "dummy" || !targetItem.isSelected) {
            return
        }

        targetId = id
    }

    private fun toggleItem(id: String) {
        if (id == "dummy") return
        mutableState.update { state ->
            val selectedItem = state.items.find { it.id == id }

            if (selectedItem != null) {
                val fromIndex = state.items.indexOfFirst { it.id == selectedItem.id }

                val newItems = state.items.removeAt(fromIndex).let { remaining ->
                    if (selectedItem.isSelected) {
                        // This index is taken before removal. When selected items come first,
                        // subtracting one puts the item at the start of the unselected group.
                        // Example: with A and B selected at 1 and 2 and C unselected at 3,
                        // toggling A inserts it at 2, between B and C.
                        val firstNotSelectedIndex = state.items.indexOfFirst { !it.isSelected }
                        if (firstNotSelectedIndex == -1) {
                            remaining.add(selectedItem.copy(isSelected = false))
                        } else {
                            remaining.add(firstNotSelectedIndex - 1, selectedItem.copy(isSelected = false))
                        }
                    } else {
                        // This index is also taken before removal. Example: with A selected at 1
                        // and B and C unselected, toggling C inserts it at 2, giving A, C, B.
                        val last = state.items.indexOfLast { it.isSelected }
                        if (last == -1) {
                            remaining.add(selectedItem.copy(isSelected = true))
                        } else {
                            remaining.add(last + 1, selectedItem.copy(isSelected = true))
                        }
                    }
                }

                state.copy(
                    items = newItems,
                    isModified = initialHash != newItems.hashOf()
                )
            } else state
        }
    }
}
