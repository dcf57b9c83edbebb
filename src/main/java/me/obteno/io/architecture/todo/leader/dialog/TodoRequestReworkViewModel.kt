/*
 * Holds the state behind the rework dialog and sends the rework request. restoreState takes the
 * task id from the bundle and loads the saved reason history into reasons. The text watcher drives
 * submitEnabled, and image callbacks fill imageUrls. submit runs ReWorkTodoTask in viewModelScope
 * and publishes NetworkState events through mutableFirst. On success the reason is added to the
 * end of the PreferenceStore history, which is capped at three entries, and navigator is
 * signalled.
 */
package me.obteno.io.architecture.todo.leader.dialog

import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.callbacks.ResultListener
import com.google.gson.reflect.TypeToken
import dagger.hilt.android.lifecycle.HiltViewModel
import app.injection.UseCaseProvider
import java.lang.reflect.Type
import kotlinx.coroutines.launch
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.todo.usecase.ReWorkTodoTask
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.custom.view.ImageListCallback
import me.obteno.io.net.data.ImageData
import prefs.PreferenceStore
import unnamed.ShopLogger

/**
 * <b> [TodoRequestReworkViewModel]</b> <br></br>
 * view model for [TodoRequestReworkDialogFragment] to handle rework request logic
 */
@HiltViewModel
class TodoRequestReworkViewModel @Inject constructor(@ApplicationContext context: Context) : KotlinBaseViewModel(context), ResultListener, ImageListCallback {

    /* data reference */
    private var taskId: String? = null
    var imageUrls: List<String>? = null
        private set

    /* reference */
    internal val reworkTask: ReWorkTodoTask = UseCaseProvider.createReWorkTodoTask(context)

    /**
     * TypeToken keeps the generic ArrayList<String> type, which erasure would otherwise lose, so
     * PreferenceStore can rebuild the stored list.
     */
    private val listType: Type = object : TypeToken<ArrayList<String>>() {}.type
    private val reasonsSource = MutableLiveData<ArrayList<String>>()
    val reasons = reasonsSource as LiveData<ArrayList<String>>

    internal val submitEnabledSource = MutableLiveData<Boolean>()
    val submitEnabled = submitEnabledSource as LiveData<Boolean>

    internal val navigator = SingleLiveEvent<Unit>()
    val navigateEvents = navigator as LiveData<Unit>

    // data binding
    val reasonText = MutableLiveData<String>()

    /**
     * Submit is enabled for any non-empty text, measured before trimming.
     */
    val reasonWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun afterTextChanged(s: Editable) {
            submitEnabledSource.value = s.toString().isNotEmpty()
        }
    }

    override fun restoreState(savedState: Bundle?) {
        // A missing bundle or key keeps the current task id, and the history is reloaded in either
        // case.
        savedState?.apply {
            val key = getString("EXTRA_KEY_ID")
            if (key != null)
                taskId = key
        }

        loadHistory()
    }

    override fun onResult(item: Any) {

    }

    override fun onImagesReceived(urls: ArrayList<ImageData>?) {
        // Only each image's IMG_ORIGINAL is kept, and a null list clears any URLs stored before.
        imageUrls = urls?.map { it.IMG_ORIGINAL }
    }

    /**
     * @param taskId the todo task id to perform rework
     * @param message the reason of rework request
     */
    private fun doReWorkTodoTask(taskId: String, message: String) {
        viewModelScope.launch {
            // Running is published before the use case starts. Inside onError below, message is
            // the error text and shadows the rework reason.
            mutableFirst.value = Event(NetworkState.running())

            val requestValues = ReWorkTodoTask.RequestValues(taskId, message, imageUrls)
            useCaseHandler.execute(reworkTask, requestValues, object : UseCase.UseCaseCallback<ReWorkTodoTask.ResponseValue?> {
                override fun onSuccess(response: ReWorkTodoTask.ResponseValue?) {
                    mutableFirst.value = Event(NetworkState.success())

                    saveReason(message)
                    navigator.clear()
                }

                override fun onError(message: String) {
                    mutableFirst.value = Event(NetworkState.error(message))
                }
            })
        }
    }

    fun loadHistory() {
        // Returns null when nothing has been stored, and renderReasons treats that like an empty
        // list and hides the buttons.
        val history = PreferenceStore.getInstance().getObject("DB_KEY_TODO_REWORK_REASON_HISTORY", listType) as ArrayList<String>?
        reasonsSource.value = history
    }

    fun submit() {
        // The local copy lets the null check smart-cast the mutable property.
        val taskId = taskId
        if (taskId != null)
            doReWorkTodoTask(taskId, "${reasonText.value}".trim())
    }

    internal fun saveReason(reason: String) {
        // A repeated reason is removed and then added again, so it moves to the end instead of
        // appearing twice. For example, [a, b, c] with reason d becomes [a, b, c, d], and size 4
        // gives fromIndex 1, so [b, c, d] is stored. With reason b the list becomes [a, c, b], and
        // fromIndex 0 stores all three.
        var history = PreferenceStore.getInstance().getObject("DB_KEY_TODO_REWORK_REASON_HISTORY", listType) as ArrayList<String>?

        if (history != null) {
            if (history.contains(reason)) {
                ShopLogger.instance.logDebug("this reason is saved already. (reason: $reason)")
                history.remove(reason)
            }
        } else
            history = ArrayList()

        history.add(reason)

        // keep only the last three reasons
        val fromIndex = if (history.size >= 4) history.size - 3 else 0
        PreferenceStore.getInstance().putObject("DB_KEY_TODO_REWORK_REASON_HISTORY", history.subList(fromIndex, history.size))
    }
}
