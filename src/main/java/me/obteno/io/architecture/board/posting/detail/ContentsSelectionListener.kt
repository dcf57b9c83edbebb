/*
 * Enrolls loaded notice ids through the fragment's view model, then flags both the fragment and
 * the activity view model to reload.
 */
package me.obteno.io.architecture.board.posting.detail

import me.obteno.io.architecture.board.notice.NoticeListCallback

class ContentsSelectionListener(
    val fragment: BoardPostDetailFragment
) : NoticeListCallback {

    override fun onNoticesLoaded(contentsIds: List<*>) {
        // Null entries become "null".
        fragment.viewModel.enrollNotice(contentsIds.map { it.toString() }, true)
        fragment.refreshNeeded = true
        fragment.activityViewModel.forceReload = true
    }
}
