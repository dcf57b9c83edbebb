/*
 * Picks the memo text and title to show for an approval. A non-empty REQUEST_MEMO wins over
 * REQUEST_REASON, and empty strings count as missing.
 */
package app.approval

import app.resources2.StringIds
import me.obteno.io.IOApp
import me.obteno.io.net.data.ApprovalLegacy
import me.obteno.io.cps.R

data class ApprovalMemo(
    val approvalData: ApprovalLegacy,
    private val title: String? = null,

    ) {
    val memo: String?
        get() {
            return when {
                // For example, with REQUEST_MEMO "" and REQUEST_REASON "sick", the memo is "sick".
                // When both are empty or null, the result is null.
                approvalData.REQUEST_MEMO.isNullOrEmpty().not() -> approvalData.REQUEST_MEMO
                approvalData.REQUEST_REASON.isNullOrEmpty().not() -> approvalData.REQUEST_REASON
                else -> null
            }
        }

    val displayTitle: String
        get() {
            // Falls back to the default memo title when no title was passed or the passed title is
            // empty.
            return if (title.isNullOrEmpty()) IOApp.getAppContext().getString(R.string.defaultMemoTitle)
            else (title)
        }
}
