/*
 * Holds the labels being edited in the selection dialog. On confirm it either returns them at once
 * or first sends the selected label id for the report through a use case. The fragment seeds the
 * list with addSelectedLabels and sets reportId, then calls updateLabels. Results come back as
 * Event values on first, labels and status, which the fragment observes. UpdateLabelsCallback
 * carries the list into the use case result, so that same list is emitted on success.
 */
package me.obteno.io.architecture.legoreport.detail.dialog

import dagger.hilt.android.qualifiers.ApplicationContext
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.injection.UseCaseProvider
import kotlinx.coroutines.launch
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.Label
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.legoreport.detail.domain.usecase.UpdateReportStatus

@HiltViewModel
class LabelSelectViewModel @Inject constructor(@ApplicationContext context: Context
) : KotlinBaseViewModel(context) {

    private val updateReportStatus: UpdateReportStatus = UseCaseProvider.createUpdateReportStatus(context)

    private val mutableLabels = MutableLiveData<Event<ArrayList<Label>>>()
    val labels: LiveData<Event<ArrayList<Label>>> = mutableLabels
    private val mutableStatus = MutableLiveData<Event<String>>()
    val status: LiveData<Event<String>> = mutableStatus
    
    /**
     * Starts as an empty list in init, so addSelectedLabels and the cast in updateLabels always
     * find a list.
     */
    private val pageData = MutableLiveData<ArrayList<Label>>()
    val selectedLabels: LiveData<ArrayList<Label>> = pageData
    var reportId = ""

    init {
        pageData.value = ArrayList()
    }

    override fun restoreState(savedInstanceState: Bundle?) {
    }

    private fun postErrorStatus(stringRes: String) {
        // Posts an error state on first, which hides the loader, and the message on status, which
        // makes the dialog show a toast and close.
        mutableFirst.value = Event(NetworkState.FACTORY.error(
            stringRes
        ))
        mutableStatus.value = Event(stringRes)
    }

    fun addSelectedLabels(labels: ArrayList<Label>) {
        pageData.value?.addAll(labels)
    }


    fun updateLabels() {
        val labels = pageData.value as ArrayList
        // Falls back to an empty id when no label is SELECTED. For example, if only the second of
        // three labels is SELECTED, its labelId is sent.
        var id = labels.find { it.state == Label.LabelState.SELECTED }?.labelId ?: ""

        if (reportId.isNotBlank()) {
            viewModelScope.launch {
                //call api here
                mutableFirst.value = Event(NetworkState.FACTORY.running())
                val request = UpdateReportStatus.UpdateReportStatusRequest(reportId, id)
                useCaseHandler.execute(updateReportStatus, request, UpdateLabelsCallback(this@LabelSelectViewModel, labels))
            }
        } else {
            // With no report id, no request is made and the list is emitted straight away.
            mutableLabels.value = Event(labels)
        }
    }

    /**
     * Class that handles the update report labels operations
     */
    class UpdateLabelsCallback(private val model: LabelSelectViewModel,
                               private val list: ArrayList<Label>)
        : UseCase.UseCaseCallback<Any?> {


        override fun onSuccess(response: Any?) {
            handleResult(response as UpdateReportStatus.UpdateReportStatusResponse?)
        }

        override fun onError(message: String){
            model.postErrorStatus(message)
        }

        private fun handleResult(result: UpdateReportStatus.UpdateReportStatusResponse?) {
            if (result != null) {
                // Success is posted before the labels, so the loader is hidden before the dialog
                // dismisses.
                model.mutableFirst.value = (Event(NetworkState.FACTORY.success()))
                model.mutableLabels.value = (Event(list))
                return
            }
            // A null response is treated as a failure with an empty message.
            model.postErrorStatus("")
        }
    }

}
