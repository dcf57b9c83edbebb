/*
 * Holds the memo screen's whole display state as one immutable value; every field has a default,
 * so MemoUiState() is a valid starting state with empty strings, an empty list, CREATE mode and no
 * progress.
 */
package memo.ui

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import me.obteno.core.common.enums.MemoInputType
import me.obteno.io.shared.attendance.memo.Memo

data class MemoUiState(
    val attendanceTraceUserId: String = "",
    val currentScheduleDate: String = "",
    val memoInputType: MemoInputType= MemoInputType.CREATE,
    val inputMemo: String = "",
    val existingMemo: String = "",
    val selectedMemoId: String = "",
    val currentMemoList: ImmutableList<Memo> = persistentListOf(),
    val isShowMore: Boolean = false,
    val isProgress: Boolean = false
)
