/*
 * Loads the notice list for an id, tracks which notices the user has toggled, and publishes the
 * chosen ids. restoreState reads the dialog's arguments and starts the load, reporting progress on
 * mutableFirst and error text on mutableThird. Each row tap arrives through onResult, which
 * rebuilds the list with one flag flipped. updateSelectedIds turns the flagged notices into ids on
 * selectedIdsData, which the dialog observes.
 */
package me.obteno.io.architecture.board.notice

import dagger.hilt.android.qualifiers.ApplicationContext

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.callbacks.ResultListener
import app.result.ApiResult
import app.resources2.StringIds
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import me.obteno.domain.usecase.board.GetBoardNotice
import me.obteno.io.architecture.data.board.BoardNotice
import me.obteno.io.architecture.data.board.mapper.BoardNoticeMapper
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.shared.user.User
import me.obteno.io.cps.R

@HiltViewModel
class BoardNoticeSelectViewModel @Inject constructor(
    @ApplicationContext context: Context,
    private val getBoardNotice: GetBoardNotice
) : KotlinBaseViewModel(context), ResultListener {
    
    
    private val mutableNotices: MutableLiveData<List<BoardNotice>> = MutableLiveData()
    val notices: LiveData<List<BoardNotice>> get() = mutableNotices
    

    /**
     * Holds whether at least one notice is currently selected: false at start, recomputed by
     * onResult after every tap.
     */
    private val loading: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply {
        value = false
    }
    val loadingData: LiveData<Boolean> get() = loading

    
    private val selectedIds: MutableLiveData<List<String>> = MutableLiveData()
    val selectedIdsData: LiveData<List<String>> get() = selectedIds
    
    
    private val title: MutableLiveData<String> = MutableLiveData()
    val titleData: LiveData<String> get() = title
    
    
    private val user: MutableLiveData<User> = MutableLiveData()
    val userData: LiveData<User> get() = user
    
    
    /**
     * Assigned only in restoreState; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var frgId: String

    
    private fun postNotices(list: List<BoardNotice>) {
        // Sets value directly, so it must run on the main thread, as it does inside
        // viewModelScope.
        mutableNotices.value = list
    }

    
    override fun restoreState(savedInstanceState: Bundle?) {
        savedInstanceState?.apply {
            // All three keys must be present with these types, or the cast throws before the
            // request starts.
            frgId = getSerializable("EXTRA_KEY_ID") as String
            title.value = getSerializable("EXTRA_KEY_TITLE") as String
            user.value = getSerializable("EXTRA_KEY_DATA") as User
        
            // The notice request runs once per restore; both the success and error paths end with
            // a success state on the network state channel.
            viewModelScope.launch {
                mutableFirst.value = Event(NetworkState.FACTORY.running())
            
                getBoardNotice.invoke(
                    GetBoardNotice.GetBoardNoticeRequestValues(frgId)
                ).also {
                    mutableFirst.value = Event(NetworkState.FACTORY.success())
                }.run {
                    when (this) {
                        is ApiResult.Success -> {
                            // Each response goes through a fresh BoardNoticeMapper, and the mapped
                            // list replaces any earlier one.
                            postNotices(this.data.map { response ->
                                BoardNoticeMapper().toBoardNotice(response)
                            })
                        }
                        is ApiResult.Error -> {
                            // An "EXCEPTION" status appends the error body's message on a new line
                            // after the exception text; any other error shows only the default
                            // message.
                            if (this.statusCode == "EXCEPTION") {
                                mutableThird.value = Event(this@BoardNoticeSelectViewModel.wrappedContext.getString(R.string.exceptionErrorMessage) + "\n" + errorBody?.errorMessage)
                            } else {
                                mutableThird.value = Event(this@BoardNoticeSelectViewModel.wrappedContext.getString(R.string.defaultErrorMessage))
                            }
                            mutableFirst.value = Event(NetworkState.FACTORY.success())
                        }
                    }
                }
            }
        }
    }

    
    override fun onResult(item: Any) {
        if (item is BoardNotice) {
            (notices.value?.toMutableList() ?: mutableListOf()).apply {
                
                // The tapped notice is replaced by a copy with its selection flipped
                val selectedItem = this.find { it.contentsId == item.contentsId }
                    ?.let { found -> found.copy().apply { isSelected = !found.isSelected } }
                
                // Swapping in a copy rather than mutating the found object keeps the old list
                // unchanged, so the diff callback sees the flag differ. Example: with [A off, B
                // on], tapping A gives [A on, B on].
                replaceAll { listItem -> if (listItem.contentsId == selectedItem?.contentsId) selectedItem else listItem }
                
                // Recomputed over the whole new list: from [A on, B on], tapping B gives [A on, B
                // off], still true; then tapping A makes it false.
                loading.value = any { it.isSelected }
                
            }.let { mutableNotices.value = it }
        }
    }
    

    fun updateSelectedIds() {
        notices.value?.let { list ->
            selectedIds.value = list.filter {
                it.isSelected
            }.map {
                it.contentsId
            }
        }
    }
}
