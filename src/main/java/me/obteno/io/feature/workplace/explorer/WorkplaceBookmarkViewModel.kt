/*
 * Sends a workplace bookmark toggle to the SetWorkplaceBookMark use case and reports the outcome
 * to the UI. bookmarkWorkplace launches a coroutine in viewModelScope and turns the current flag
 * into a status string. It then emits a BookmarkUiModel on bookmarkState and, on success, a toast
 * through the base class's emitToastEvent.
 */
package me.obteno.io.feature.workplace.explorer

import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import me.obteno.domain.usecase.workplace.SetWorkplaceBookMark
import me.obteno.io.ui.base.BaseViewModel
import app.resources2.StringIds
import app.result.ApiResult
import me.obteno.io.cps.R

@HiltViewModel
class WorkplaceBookmarkViewModel @Inject constructor(
    private val setWorkplaceBookMark: SetWorkplaceBookMark,
) : BaseViewModel() {

    data class BookmarkUiModel(
        val workplaceId: String,
        val isBookmarked: Boolean,
        val isSuccess: Boolean,
    )

    /**
     * Created with no replay, so a model emitted while nothing collects is dropped.
     */
    private val _bookmarkState = MutableSharedFlow<BookmarkUiModel>()
    val bookmarkState = _bookmarkState.asSharedFlow()

    fun showErrorMessage(stringRes: Int) {
        emitToastEvent(stringRes)
    }

    fun bookmarkWorkplace(workplaceId: String, isBookmarked: Boolean) {
        viewModelScope.launch {
            // Toggles the current state: "0" removes the bookmark, "1" sets it
            val status = if (isBookmarked) "0" else "1"
            val result = setWorkplaceBookMark(
                SetWorkplaceBookMark.BookMarkRequestValues(status = status, workplaceId = workplaceId)
            )
            if (result is ApiResult.Success) {
                // On success the new state is the inverse of the one passed in; for example, true
                // becomes false.
                _bookmarkState.emit(BookmarkUiModel(workplaceId, !isBookmarked, true))

                if (isBookmarked) {
                    emitToastEvent(R.string.bookmark_added_success)
                } else {
                    emitToastEvent(R.string.bookmark_removed_success)
                }
            } else {
                // Any non-Success result is reported with isBookmarked false and isSuccess false.
                _bookmarkState.emit(BookmarkUiModel(workplaceId, false, false))
            }
        }
    }
}
