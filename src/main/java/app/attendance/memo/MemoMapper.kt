/*
 * Maps the network memo response into the shared memo models. toMemoData converts each MemoDetail
 * in list order through toMemo, which in turn converts its writer through toWriterUserInfo. The
 * constructors take positional arguments, so field order matters.
 */
package app.attendance.memo

import me.obteno.data.network.model.attendance.memo.RestAttendanceMemoResponse
import me.obteno.data.network.model.attendance.memo.SimpleUser
import me.obteno.io.shared.attendance.memo.Memo
import me.obteno.io.shared.attendance.memo.MemoData
import me.obteno.io.shared.attendance.memo.WriterUserInfo

internal fun RestAttendanceMemoResponse.MemoList.MemoDetail.toMemo(): Memo {
    return Memo(memoId, memo, writerUserInfo.toWriterUserInfo(), regDt, isModify)
}

internal fun RestAttendanceMemoResponse.MemoList.toMemoData(): MemoData {
    return MemoData(this.list.map {
        it.toMemo()
    })
}

internal fun SimpleUser.toWriterUserInfo(): WriterUserInfo {
    return WriterUserInfo(userId, userName, userRegImg, roleType)
}
