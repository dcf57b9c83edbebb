/*
 * Loads the chat-manager channel list through a use case and exposes it as widgets for the
 * chat-manager dialog. loadData posts a LOADING event on first, runs the use case in the view
 * model scope, then posts SUCCESS or an error state. On success each channel becomes a widget, and
 * tapping its icon publishes that channel on channel. An empty result posts false on second so the
 * dialog hides the list. refresh posts true first so the list shows again before reloading, and
 * restoreState starts the first load.
 */
package me.obteno.io.architecture.contact

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.callbacks.ResultListener
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import app.injection.UseCaseProvider
import javax.inject.Inject
import kotlinx.coroutines.launch
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.contact.ChatManagerChannel
import me.obteno.io.architecture.data.contact.usecase.GetChatManagerList
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.architecture.widget.contact.ChatManagerChannelWidget

@HiltViewModel
class ChatManagerViewModel @Inject constructor(@ApplicationContext context: Context) : KotlinBaseViewModel(context), ResultListener {

    /**
     * Built once per view model from the application context and reused by every load.
     */
    private val chatManagerList: GetChatManagerList = UseCaseProvider.createGetChatManagerList(context)

    /**
     * Starts as an empty list so observers get a non-null value before the first load finishes.
     */
    private val mutableWidgets: MutableLiveData<ArrayList<ChatManagerChannelWidget>> =
        MutableLiveData<ArrayList<ChatManagerChannelWidget>>().apply { value = arrayListOf() }
    val widgets: LiveData<ArrayList<ChatManagerChannelWidget>> = mutableWidgets

    /**
     * Carries the tapped channel to the dialog's navigation observer.
     */
    private val mutableChannel = SingleLiveEvent<ChatManagerChannel>()
    val channel: LiveData<ChatManagerChannel> = mutableChannel

    /* ===== architecture ===== */
    override fun restoreState(savedInstanceState: Bundle?) {
        // Every restore reloads, whatever the saved bundle holds.
        loadData()
    }


    /* ===== actions ===== */
    fun refresh() {
        // Shows the list again before reloading, undoing any earlier empty-result hide.
        mutableSecond.value = Event(true)
        loadData()
    }


    private fun loadData() {
        val requestValue = GetChatManagerList.RequestValues()
        // LOADING is posted synchronously before the coroutine starts, so the dialog sees it ahead
        // of any result.
        mutableFirst.value = Event(NetworkState.LOADING)
        viewModelScope.launch {
            useCaseHandler.execute(chatManagerList, requestValue,
                                   object : UseCase.UseCaseCallback<GetChatManagerList.ResponseValue> {

                override
                fun onSuccess(responseValue: GetChatManagerList.ResponseValue?) {
                    // A null response posts neither success nor error.
                    if (responseValue != null) {
                        mutableFirst.value = Event(NetworkState.SUCCESS)
                        // An empty result keeps the previous widgets and only hides the list
                        // through second.
                        if (responseValue.items.isNotEmpty()) {
                            val widgetList = arrayListOf<ChatManagerChannelWidget>()
                            // Each widget captures its own channel, so a tap reports the channel
                            // that widget was built from.
                            responseValue.items?.forEach { channel ->
                                val widget = ChatManagerChannelWidget(channel)
                                widget.onClickIcon = { onView -> onWidgetClick(channel, onView) }
                                widgetList.add(widget)
                            }
                            // The whole list is replaced rather than appended to, so a refresh
                            // drops the old widgets.
                            mutableWidgets.value = widgetList
                        } else {
                            mutableSecond.value = Event(false)
                        }
                    }
                }


                override
                fun onError(message: String) {
                    // The message is wrapped in an error state; the dialog shows its own generic
                    // text instead of this message.
                    mutableFirst.value = Event(NetworkState.error(message))
                }


                /* ===== event handler ===== */
                private fun onWidgetClick(channel: ChatManagerChannel, @Suppress("UNUSED_PARAMETER") onView: Any?) {
                    // The view argument is ignored; only the channel is published.
                    mutableChannel.value = channel
                }
            })
        }
    }


    override fun onResult(result: Any) {
    }
}
