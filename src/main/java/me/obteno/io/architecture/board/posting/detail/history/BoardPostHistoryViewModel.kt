/*
 * Holds the screen state for one board post's activity history as read-only LiveData backed by
 * private mutable fields. restoreState reads a BoardPost from the bundle, fills the board label
 * and title from it, and then calls loadHistory with the post's contentsId. loadHistory runs the
 * use case in viewModelScope and maps each returned item into a BoardPostActivity. On success it
 * publishes the list and the loaded flag; on error it sends a message event and an error state.
 * onResult passes FR_EDIT_USER results, and User results wrapped in UserLegacy, to firstEvent.
 */
package me.obteno.io.architecture.board.posting.detail.history

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.callbacks.ResultListener
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.launch
import me.obteno.domain.usecase.board.GetBoardPostActivities
import me.obteno.io.architecture.data.board.BoardPost
import me.obteno.io.architecture.data.board.BoardPostActivity
import me.obteno.io.architecture.data.board.mapper.BoardPostActivityMapper
import me.obteno.io.architecture.data.fr.FR_EDIT_USER
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.shared.user.User
import me.obteno.io.shared.user.UserLegacy
import me.obteno.io.util.FuncSet
import app.resources2.StringIds
import app.result.ApiResult
import me.obteno.io.cps.R

@HiltViewModel
class BoardPostHistoryViewModel
@Inject
constructor(
    @ApplicationContext context: Context,
    private val boardPostActivities: GetBoardPostActivities
) : KotlinBaseViewModel(context), ResultListener {

    private val mutableBoardInfo = MutableLiveData<String?>()
    val boardInfo: LiveData<String?> = mutableBoardInfo

    private val mutableTitle = MutableLiveData<String?>()
    val title: LiveData<String?> = mutableTitle

    private val mutableActivities = MutableLiveData<List<BoardPostActivity>?>()
    val activities: LiveData<List<BoardPostActivity>?> = mutableActivities

    // Starts as false and becomes true only after a successful response, even when that response
    // carries no list.
    private val mutableLoaded = MutableLiveData<Boolean?>().apply { value = false }
    val loaded: LiveData<Boolean?> = mutableLoaded

    public override fun restoreState(data: Bundle?) {
        // A null bundle, or one with no value under "EXTRA_KEY_DATA", leaves every field unset and
        // starts no request.
        data?.let { bundle ->
            (bundle.getSerializable("EXTRA_KEY_DATA") as BoardPost?)?.let { post ->
                bindPostInfo(post = post)
                // Runs after bindPostInfo, so the board label and title are set before the request
                // begins.
                loadHistory(contentsId = post.contentsId)
            }
        }
    }

    override fun onResult(result: Any) {
        // Any other result type is ignored.
        if (result is FR_EDIT_USER) firstEvent.value = result
        else if (result is User) firstEvent.value = UserLegacy(result)
    }

    fun loadHistory(contentsId: String) {
        viewModelScope.launch {
            mutableFirst.value = Event(NetworkState.FACTORY.running)
            when (val apiResult = boardPostActivities.invoke(GetBoardPostActivities.RequestValues(contentsId, "HISTORY"))) {
                is ApiResult.Success -> publishActivities(activities = apiResult.data?.map { BoardPostActivityMapper().toBoardPostActivity(it) })
                is ApiResult.Error -> {
                    // Only the "EXCEPTION" status adds the error body's message on a second line;
                    // if that message or body is null, the template prints "null" there.
                    if (apiResult.statusCode == "EXCEPTION") {
                        mutableThird.value = Event("${wrappedContext.getString(R.string.exceptionErrorMessage)}\n${apiResult.errorBody?.errorMessage}")
                    } else {
                        mutableThird.value = Event(wrappedContext.getString(R.string.defaultErrorMessage))
                    }
                    mutableFirst.value = Event(NetworkState.FACTORY.error(null))
                }
            }
            // Runs after either branch, so the loading state is always set to finished once the
            // request finishes, even after an error already set it.
            mutableFirst.value = Event(NetworkState.FACTORY.finished())
        }
    }

    private fun publishActivities(activities: List<BoardPostActivity>?) {
        // A null list keeps the previously published activities, but loaded is still set to true.
        activities?.let {
            mutableActivities.value = it
        }
        mutableLoaded.value = true
    }

    private fun bindPostInfo(post: BoardPost) {
        // When the flag is true, the label is only the category name. Otherwise it joins both
        // names, for example divName "Notice" and categoryName "General" give "Notice | General";
        // a missing name renders as "null" in that template.
        mutableBoardInfo.value = if (FuncSet.getIsAfterBoardCreatedClient()) post.categoryInfo?.categoryName
        else "${post.divInfo?.divName} | ${post.categoryInfo?.categoryName}"
        // A post without a title leaves the previous title value unchanged.
        post.contentsInfo?.title?.let {
            mutableTitle.value = it
        }
    }
}
