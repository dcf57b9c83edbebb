/*
 * Loads the emoji reactions for one content id, along with the users behind them, and turns them
 * into state for the empathy dialog. restoreState reads the id, marks loading as running on first,
 * and calls GetBoardPostEmojiList in viewModelScope. On success applyEmpathy fills the count
 * items, the full user list and the filtered list; on error a message is posted on third instead.
 * filterUsers later narrows the filtered list from the full one by emoji key, and onResult turns a
 * User it receives into a UserLegacy event.
 */
package me.obteno.io.architecture.board.empathy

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
import me.obteno.domain.usecase.board.GetBoardPostEmojiList
import me.obteno.io.architecture.data.common.EmojiEmpathy
import me.obteno.io.architecture.data.common.EmojiUser
import me.obteno.io.architecture.data.common.mapper.EmojiEmpathyMapper
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.custom.view.IOEmojiCountLayout.EmojiCountItem
import me.obteno.io.shared.user.User
import me.obteno.io.shared.user.UserLegacy
import app.resources2.StringIds
import app.result.ApiResult
import me.obteno.io.cps.R

@HiltViewModel
class BoardEmpathyViewModel @Inject constructor(@ApplicationContext context: Context, private val getBoardPostEmojiList: GetBoardPostEmojiList) : KotlinBaseViewModel(context), ResultListener {
    private val _emojiUsers = MutableLiveData<List<EmojiUser>>()
    val emojiUsers: LiveData<List<EmojiUser>>
        get() = _emojiUsers

    private val _filteredUsers = MutableLiveData<List<EmojiUser>>()
    val filteredUsers: LiveData<List<EmojiUser>>
        get() = _filteredUsers

    private val _countItems = MutableLiveData<List<EmojiCountItem>>()
    val countItems: LiveData<List<EmojiCountItem>>
        get() = _countItems

    private val _stateEvents = MutableLiveData<Event<Any>>()
    val stateEvents: LiveData<Event<Any>>
        get() = _stateEvents

    /**
     * Stays empty until restoreState sets it from the bundle.
     */
    private var contentsId: String = ""

    init {
        // Starts as an empty ArrayList so observers get a list the fragment can cast to ArrayList
        // before any data arrives.
        _countItems.value = ArrayList()
    }

    override fun onResult(item: Any) {
        if (item is User) {
            firstEvent.value = UserLegacy(item.userId)
        }
    }

    override fun restoreState(savedInstanceState: Bundle?) {
        // With a null bundle nothing is loaded and no loading state is posted.
        if (savedInstanceState != null) {
            contentsId = savedInstanceState.getSerializable("EXTRA_KEY_ID") as String

            mutableFirst.value = Event(NetworkState.running())

            viewModelScope.launch {
                val result = getBoardPostEmojiList.invoke(
                    GetBoardPostEmojiList.RequestValues(
                        contentId = contentsId
                    )
                )

                when (result) {
                    is ApiResult.Success -> {
                        applyEmpathy(EmojiEmpathyMapper().toEmojiEmpathy(result.data))
                    }
                    is ApiResult.Error -> {
                        // The status code "EXCEPTION" gets the exception message, then the error
                        // body's message on a new line; any other error gets the default message.
                        if (result.statusCode == "EXCEPTION") {
                            mutableThird.value = Event(wrappedContext.getString(R.string.exceptionErrorMessage) + "\n" + result.errorBody?.errorMessage)
                        } else {
                            mutableThird.value = Event(wrappedContext.getString(R.string.defaultErrorMessage))
                        }
                    }
                }

                // Posted after either branch, so loading ends on error as well as on success.
                mutableFirst.value = Event(NetworkState.success())
            }
        }
    }

    private fun applyEmpathy(empathyData: EmojiEmpathy) {
        val newItems = ArrayList<EmojiCountItem>()
        // The first item has a null emoji and carries the total, which defaults to 0; for example,
        // totalCnt 5 and two emojis with counts 3 and 2 give (null,5), (e1,3), (e2,2).
        newItems.add(EmojiCountItem(null, empathyData.totalCnt ?: 0))
        // map is used only for its side effect; a null emojiList leaves just the total item.
        empathyData.emojiList?.map {
            newItems.add(EmojiCountItem(it.emoji, it.count))
        }
        _countItems.value = newItems
        _emojiUsers.value = empathyData.empathyUserList
        // The filtered list starts out equal to the full list, so every user is shown.
        _filteredUsers.value = _emojiUsers.value
    }

    fun filterUsers(key: String?) {
        val filteredList = ArrayList<EmojiUser>()
        // If no users have loaded, the filtered list becomes empty.
        emojiUsers.value?.run {
            if (key == null) {
                filteredList.addAll(this)
            } else {
                // Keeps users whose emoji equals the key; for example, users with A, B, A and key
                // A give the two A users in their original order.
                map {
                    if (key == it.emoji) filteredList.add(it)
                }
            }
        }
        _filteredUsers.value = filteredList
    }
}
