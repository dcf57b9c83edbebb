/*
 * Applies a bookmark change only after the use case reports success. The requested bookmark string
 * is fixed at construction and, on a non-null result, written to workplace.IS_BOOKMARK and turned
 * by WorkplaceUtils.isBookmarked into the boolean for bookmarked.
 */
package me.obteno.io.architecture.place.detail.main

import util.WorkplaceUtils
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.place.detail.domain.usecase.UpdateWorkplaceBookmark
import me.obteno.io.cps.R

class UpdateWorkplaceBookmarkCallback(
    private val model: PlaceDetailMainViewModel,
    private val bookmark: String
) : UseCase.UseCaseCallback<UpdateWorkplaceBookmark.UpdateBookmarkResult> {
    override fun onSuccess(response: UpdateWorkplaceBookmark.UpdateBookmarkResult?) {
        model.mutableFourth.value = Event(false)
        response?.let {
            val isBookmarked = bookmark

            model.bookmarkTrigger.value = true
            model.workplace.IS_BOOKMARK = isBookmarked
            //更新收藏
            model.bookmarked.value = WorkplaceUtils.isBookmarked(isBookmarked)
            // The same conversion picks the message, so the text always matches the value just
            // stored in bookmarked.
            if (WorkplaceUtils.isBookmarked(isBookmarked)) {
                //已收藏
                model.mutableThird.value =
                    Event(model.wrappedContext.getString(R.string.msg_bookmark_workplace_added))
            } else {
                //去除收藏
                model.mutableThird.value =
                    Event(model.wrappedContext.getString(R.string.msg_bookmark_workplace_removed))
            }
        }
    }

    /**
     * On failure workplace.IS_BOOKMARK and bookmarked keep their previous values; only the
     * upload-error message is shown.
     */
    override fun onError(message: String) {
        model.mutableFourth.value = Event(false)
        model.mutableThird.value =
            Event(model.wrappedContext.getString(R.string.field_report_error_upload))
    }

}
