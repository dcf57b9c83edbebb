/*
 * Loads a schedule group through an injected use case and publishes the outcome as one-shot
 * LiveData events. loadScheduleGroup first posts a loading state. On success it posts a success
 * state and then a ScheduleTableData built from the response; on failure or an empty response it
 * posts an error state.
 */
package me.obteno.io.architecture.scheduleV3.excel

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import app.util.ServerClock
import javax.inject.Inject
import kotlinx.coroutines.launch
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.ResultState
import me.obteno.io.architecture.scheduleV3.domain.usecase.GetScheduleGroup
import me.obteno.io.net.data.ScheduleRowData
import me.obteno.io.net.data.WorkerData
import model.ScheduleTableData
import me.obteno.io.data.Account

@HiltViewModel
class ScheduleExcelViewModel @Inject constructor(
    @ApplicationContext context: Context
) : KotlinBaseViewModel(context) {

    /**
     * Field-injected by Hilt; it must be set before loadScheduleGroup runs.
     */
    @Inject
    lateinit var getScheduleGroup: GetScheduleGroup

    /** The request's state (running, done, failed) as one-shot events; the page shows it. */
    val mutableLoadState = MutableLiveData<Event<ResultState>>()
    val loadState: LiveData<Event<ResultState>> = mutableLoadState

    /**
     * Private mutable holder; observers see only the read-only scheduleState.
     */
    private val mutableScheduleState = MutableLiveData<Event<ScheduleTableData>>()
    val scheduleState: LiveData<Event<ScheduleTableData>> = mutableScheduleState

    /**
     * Restoring state starts a fresh load, and the arguments bundle is not read.
     */
    override fun restoreState(arguments: Bundle?) {
        loadScheduleGroup()
    }

    fun loadScheduleGroup() {
        viewModelScope.launch {
            mutableLoadState.value = Event(ResultState.loading())

            // The request is built from the logged-in user's group id together with fixed literal
            // strings.
            useCaseHandler.execute(
                getScheduleGroup,
                GetScheduleGroup.Request(Account.getLoginUser().GroupID, "2020-11-01", "2020-11-30", "1", "1", "11"),
                object : UseCase.UseCaseCallback<GetScheduleGroup.Result2> {
                    override fun onSuccess(response: GetScheduleGroup.Result2?) {
                        // A null response counts as a failure: it posts an error with an empty
                        // message and sends no schedule event.
                        if (response != null) {
                            mutableLoadState.value = Event(ResultState.success())
                            publishSchedule(
                                response.workers,
                                response.scheduleRows,
                                response.extraRows
                            )
                        } else {
                            showError("")
                        }
                    }

                    override fun onError(message: String) {
                        showError(message)
                    }
                })
        }
    }

    fun showError(message: String) {
        mutableLoadState.value = Event(ResultState.error(message))
    }

    fun publishSchedule(headers: List<WorkerData>, items: List<ScheduleRowData>, extraRows: List<ScheduleRowData>?) {
        // The table is stamped with the server clock's current time, with workers as the headers
        // and schedule rows as the items.
        val schedule = ScheduleTableData(
            ServerClock.now(),
            headers,
            items
        )

        // Wrapping the value in an Event lets the fragment's EventObserver handle each published
        // table once.
        mutableScheduleState.value = Event(schedule)
    }
}
