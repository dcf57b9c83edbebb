/*
 * Turns each memo screen event and the current state into a new state and a list of effects,
 * without running any work itself. Clicks store the data they carry, such as the selected memo id
 * or the typed text, in state and emit effects that open popups or request an add or modify.
 * Success events rebuild the memo list and clear the progress flag. Error also clears the flag.
 * Because every event returns a copy, callers must keep using the returned state for the next
 * call.
 */
package app.memo

import javax.inject.Inject
import app.resources2.StringIds
import kotlinx.collections.immutable.toPersistentList
import me.obteno.io.shared.attendance.memo.Memo
import memo.ui.MemoUiEffect
import memo.ui.MemoUiEvent
import memo.ui.MemoUiState
import me.obteno.io.cps.R

class MemoReducer @Inject constructor() {

    /**
     * Pure: the same state and event always give the same pair. The state is first, and the
     * effects are meant to be run by the caller in list order.
     */
    fun reduce(
        state: MemoUiState,
        event: MemoUiEvent,
    ): Pair<MemoUiState, List<MemoUiEffect>> {
        return when (event) {
            is MemoUiEvent.InitUserAndDate -> {
                // Stores the user and date first. The LoadData effect that follows is emitted in
                // the same pair, so the load is requested only after these values are in state.
                state.copy(
                    attendanceTraceUserId = event.attendanceTraceUserId,
                    currentScheduleDate = event.currentScheduleDate
                ) to listOf(MemoUiEffect.LoadData)
            }

            MemoUiEvent.Loading -> state.copy(isProgress = true) to emptyList()

            is MemoUiEvent.LoadSuccess -> state.copy(currentMemoList = event.memoData.list.toPersistentList(), isProgress = false) to emptyList()

            is MemoUiEvent.AddSuccess -> {
                // The new memo is appended at the end. For example, a list of 2 memos plus one
                // gives 3, with the new memo last.
                val updatedList = (state.currentMemoList + event.newMemo).toPersistentList()
                state.copy(currentMemoList = updatedList, isProgress = false) to listOf(MemoUiEffect.ShowToastMessage(R.string.memoAddSuccess))
            }

            is MemoUiEvent.ModifySuccess -> {
                // Only the entry whose memoId matches is replaced, with its text updated and
                // isModify set to true. If no id matches, the list stays the same, but the popup
                // is still dismissed and the success toast still shows.
                val updatedList = state.currentMemoList.map { memo ->
                    if (memo.memoId == event.selectedMemoId) {
                        memo.copy(memo = event.inputMemo, isModify = true)
                    } else {
                        memo
                    }
                }.toPersistentList()
                val effects = listOf(MemoUiEffect.DismissMemoInputPopup, MemoUiEffect.ShowToastMessage(R.string.memoModifySuccess))
                state.copy(currentMemoList = updatedList, isProgress = false) to effects
            }

            is MemoUiEvent.DeleteSuccess -> {
                // Drops every memo with that id. For example, with ids [1, 2, 3] and 2 selected,
                // the list becomes [1, 3].
                val updatedList = state.currentMemoList.filterNot { memo -> memo.memoId == event.selectedMemoId }.toPersistentList()
                val effects = listOf(MemoUiEffect.DismissMemoDeletePopup, MemoUiEffect.ShowToastMessage(R.string.memoDeleteSuccess))
                state.copy(currentMemoList = updatedList, isProgress = false) to effects
            }

            // Clears progress, so a failed request never leaves the loading state on. The list is
            // kept as it was.
            MemoUiEvent.Error -> state.copy(isProgress = false) to listOf(MemoUiEffect.ShowToastMessage(R.string.memoError))

            // Toggles on each click: false becomes true, then false again.
            MemoUiEvent.ShowMoreButtonClicked -> state.copy(isShowMore = !state.isShowMore) to emptyList()

            is MemoUiEvent.CreateButtonClicked -> state to listOf(MemoUiEffect.ShowMemoInputPopup(event.type))

            is MemoUiEvent.ModifyButtonClicked -> state to listOf(MemoUiEffect.ShowMemoInputPopup(event.type, event.memo))

            is MemoUiEvent.DeleteButtonClicked -> state.copy(selectedMemoId = event.memoId) to listOf(MemoUiEffect.ShowMemoDeletePopup)

            // 메모 작성 팝업
            is MemoUiEvent.MemoAddPopupSaveButtonClicked -> state.copy(inputMemo = event.inputMemo) to listOf(MemoUiEffect.AddMemo)

            // 메모 수정 팝업
            is MemoUiEvent.MemoModifyPopupSaveButtonClicked -> {
                state.copy(selectedMemoId = event.memoId, inputMemo = event.inputMemo) to listOf(MemoUiEffect.ModifyMemo)
            }

            // 메모 삭제 팝업
            MemoUiEvent.MemoDeletePopupCancelButtonClicked -> state to listOf(MemoUiEffect.DismissMemoDeletePopup)

            // 메모 작성&수정 팝업 취소
            MemoUiEvent.InputPopupCancelButtonClicked -> state to listOf(MemoUiEffect.DismissMemoInputPopup)
        }
    }
}
