package me.obteno.io.architecture.todo.leader.create

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.custom.dialog.InfoDialog.DIALOG_TYPE
import me.obteno.io.data.G.TODO.REPEAT_TYPE
import org.joda.time.DateTime

/**
 * The period step of the to-do editor. Period and repeat live in the parent's period form
 * (TodoCreateViewModel.periodForm); this view model reads and writes them there.
 */
@HiltViewModel
class TodoPeriodViewModel @Inject constructor(@ApplicationContext context: Context) : TodoCreateBaseViewModel(context) {

    /** The parent's period form, under the names the period screen reads. */
    inner class PeriodState {
        fun startTime(): DateTime = parentViewModel.periodForm.startTime
        fun endTime(): DateTime = parentViewModel.periodForm.endTime
        /** True while the to-do is not all-day, so it has an end time. */
        fun endTimeEnabled(): Boolean = parentViewModel.periodForm.allDay.value != true
        fun periodStart(): DateTime = parentViewModel.periodForm.cursorDate
        fun periodEnd(): DateTime = parentViewModel.periodForm.repeatEnd ?: parentViewModel.periodForm.endTime
        /** The repeat's last day, or null when the repeat has no end. */
        fun repeatEndTime(): DateTime? =
            if (parentViewModel.periodForm.noRepeatEnd) null else parentViewModel.periodForm.repeatEnd
        fun repeatType(): REPEAT_TYPE = parentViewModel.periodForm.repeatType
        fun repeatInterval(): Int = parentViewModel.periodForm.repeatInterval
        fun repeatLabel(): String? = parentViewModel.periodForm.repeatData
    }

    val periodState = PeriodState()

    private val editPeriod = SingleLiveEvent<Boolean>()
    val editPeriodEventLive: LiveData<Boolean> = editPeriod
    val repeatEvent = SingleLiveEvent<Unit>()
    val scheduleEvent = SingleLiveEvent<Unit>()
    private val repeatEnd = SingleLiveEvent<Unit>()
    val repeatEventLive: LiveData<Unit> = repeatEnd
    val firstToggleSelected = SingleLiveEvent<Boolean>()
    val secondToggleSelected = SingleLiveEvent<Boolean>()
    val parentPeriodEvent = SingleLiveEvent<Unit>()
    private val scheduleInfo = SingleLiveEvent<Pair<String, String>>()
    val scheduleEventLive: LiveData<Pair<String, String>> = scheduleInfo
    val editPeriodEvent = SingleLiveEvent<DIALOG_TYPE>()

    /** The first day the repeat runs. */
    var repeatStartDate: DateTime
        get() = parentViewModel.periodForm.cursorDate
        set(value) {
            parentViewModel.periodForm.cursorDate = value
        }

    /** The repeat's last day; setting it gives the repeat an end. */
    var repeatEndDate: DateTime?
        get() = parentViewModel.periodForm.repeatEnd
        set(value) {
            parentViewModel.periodForm.repeatEnd = value
            parentViewModel.periodForm.noRepeatEnd = value == null
        }

    /** Flips whether the repeat has an end date. */
    fun toggleEndDate() {
        parentViewModel.periodForm.noRepeatEnd = !parentViewModel.periodForm.noRepeatEnd
    }

    /** The picked period; the repeat starts with it. */
    fun setPeriod(start: DateTime, end: DateTime) {
        parentViewModel.periodForm.startTime = start
        parentViewModel.periodForm.endTime = end
        parentViewModel.periodForm.cursorDate = start
    }

    fun updateRepeatLabel(repeatType: REPEAT_TYPE, interval: Int, summary: String?) {
        parentViewModel.periodForm.repeatFlag.value = "1"
        parentViewModel.periodForm.repeatType = repeatType
        parentViewModel.periodForm.repeatInterval = interval
        parentViewModel.periodForm.repeatData = summary
    }

    /** Saves the template when the period form is valid. */
    fun validateAndSaveTemplate() {
        if (parentViewModel.periodForm.validate() == null) {
            parentViewModel.uploadTodoTemplate()
        }
    }

    override fun refreshContent() {
    }

    override fun restoreState(args: Bundle?) {
    }
}
