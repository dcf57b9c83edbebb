/*
 * Defines the closed set of one-off commands for the memo screen: loading data, showing and
 * dismissing the input and delete popups, adding, modifying or deleting a memo, and showing a
 * toast.
 */
package memo.ui

import me.obteno.core.common.enums.MemoInputType
import me.obteno.io.shared.attendance.memo.Memo

sealed interface MemoUiEffect {
    data object LoadData : MemoUiEffect

    data object ShowMemoDeletePopup : MemoUiEffect

    /**
     * memo defaults to null, so this effect can be built from type alone.
     */
    data class ShowMemoInputPopup(
        val type: MemoInputType,
        val memo: Memo? = null
    ) : MemoUiEffect

    data object AddMemo : MemoUiEffect

    data object ModifyMemo : MemoUiEffect

    data object DeleteMemo : MemoUiEffect

    data object DismissMemoInputPopup : MemoUiEffect

    data object DismissMemoDeletePopup : MemoUiEffect

    data class ShowToastMessage(val messageId: Int) : MemoUiEffect
}
