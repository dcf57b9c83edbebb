/*
 * Models every input the memo screen reacts to as one sealed type, mixing results (Loading, Error,
 * LoadSuccess and the add, modify and delete successes) with user clicks and popup saves, so a
 * when over MemoUiEvent can be checked for exhaustiveness.
 */
package memo.ui

import me.obteno.core.common.enums.MemoInputType
import me.obteno.io.shared.attendance.memo.Memo
import me.obteno.io.shared.attendance.memo.MemoData

sealed interface MemoUiEvent {

    data object Loading : MemoUiEvent

    data object Error : MemoUiEvent

    data class LoadSuccess(
        val memoData: MemoData,
    ) : MemoUiEvent

    data class AddSuccess(
        val newMemo: Memo,
    ) : MemoUiEvent

    /**
     * Carries the memo id and the new text instead of a Memo object.
     */
    data class ModifySuccess(
        val selectedMemoId: String,
        val inputMemo: String,
    ) : MemoUiEvent

    data class DeleteSuccess(
        val selectedMemoId: String,
    ) : MemoUiEvent

    data class InitUserAndDate(
        val attendanceTraceUserId: String,
        val currentScheduleDate: String,
    ) : MemoUiEvent

    data object ShowMoreButtonClicked : MemoUiEvent

    data class CreateButtonClicked(val type: MemoInputType) : MemoUiEvent

    data object InputPopupCancelButtonClicked : MemoUiEvent

    data class MemoAddPopupSaveButtonClicked(
        val inputMemo: String
    ) : MemoUiEvent

    /**
     * memo is nullable, so handlers must cope with a click that carries no memo.
     */
    data class ModifyButtonClicked(
        val type: MemoInputType,
        val memo: Memo?
    ) : MemoUiEvent

    data class MemoModifyPopupSaveButtonClicked(
        val memoId: String,
        val inputMemo: String
    ) : MemoUiEvent

    data object MemoDeletePopupCancelButtonClicked : MemoUiEvent

    /**
     * Identifies the memo to delete only by its id String.
     */
    data class DeleteButtonClicked(
        val memoId: String
    ) : MemoUiEvent
}
