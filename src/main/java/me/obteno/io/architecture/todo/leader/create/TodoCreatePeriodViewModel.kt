package me.obteno.io.architecture.todo.leader.create

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import util.WorkplaceUtils
import me.obteno.io.IOApp
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.todo.usecase.UpdateTodoTemplatePeriod
import me.obteno.io.architecture.data.todo.usecase.UpdateTodoWorkPeriod
import me.obteno.io.architecture.ext.applySeparatorColor
import me.obteno.io.architecture.ext.colorText
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.architecture.todo.leader.util.TodoPeriodItem
import me.obteno.io.cps.R
import me.obteno.io.custom.dialog.InfoDialog
import me.obteno.io.data.G.TODO.REPEAT_TYPE
import me.obteno.io.data.G.WEEKDAY
import prefs.PreferenceStore as Preferences
import org.joda.time.DateTime
import app.util.ServerClock as Clock
import pn.DateFormats

/**
 * Hilt builds it with the application context. The two use cases arrive by field injection rather
 * than through the constructor, and they are read only when a save runs.
 */
@HiltViewModel
class TodoCreatePeriodViewModel @Inject constructor(@ApplicationContext context: Context) : TodoBaseViewModel(context) {

    /**
     * Used only by submitWorkPeriod, to save the period of leader().work().
     */
    @Inject
    lateinit var updateTodoWorkPeriod: UpdateTodoWorkPeriod

    /**
     * Used only by validatePeriod, to save the period of leader().template().
     */
    @Inject
    lateinit var updateTodoTemplatePeriod: UpdateTodoTemplatePeriod


    /**
     * Recomputed only while leader().periodChangeAllowed is true. After a successful save it is
     * forced to false, so the same period cannot be sent again until another change re-evaluates
     * it.
     */
    private val _submitEnabled = MutableLiveData<Boolean>()
    val submitEnabled: LiveData<Boolean> = _submitEnabled

    /**
     * Fired by onSubmit when no period is being edited but the work is editable; the observer
     * decides the next step.
     */
    private val _submitEvent = SingleLiveEvent<Unit>()
    val submitEvent: LiveData<Unit> = _submitEvent

    /**
     * Starts with an asterisk placed in front of the localized wrong-start title.
     */
    private val _startDateErrorTitle = MutableLiveData<CharSequence>().apply {
        ("*" + context.getString(R.string.msg_todo_edit_period_start_wrong_title)).also { value = it }
    }
    val startDateErrorTitle: LiveData<CharSequence> = _startDateErrorTitle

    private val _periodHint = MutableLiveData<CharSequence>()
    val periodHint: LiveData<CharSequence> = _periodHint

    /**
     * False while an existing period is being edited and true otherwise; only refreshPeriodState
     * sets it.
     */
    private val _periodSelected = MutableLiveData<Boolean>()
    val periodSelected: LiveData<Boolean> = _periodSelected

    /**
     * Exposed as workDateText. It holds the start text, which is greyed out while editing because
     * the start is locked then.
     */
    private val _workOrDateText = MutableLiveData<CharSequence>()
    val workDateText: LiveData<CharSequence> = _workOrDateText

    private val _workOrEndDateText = MutableLiveData<CharSequence>()
    val workEndDateText: LiveData<CharSequence> = _workOrEndDateText

    /**
     * Starts with the every-day wording, which matches a daily repeat with interval 1, until
     * updateRepeatText replaces it.
     */
    private val _repeatText = MutableLiveData<CharSequence>().apply {
        context.getString(R.string.repeat_daily_all).also { value = it }
    }
    val repeatText: LiveData<CharSequence> = _repeatText

    private val _startDateText = MutableLiveData<String>()
    val startDateText: LiveData<String> = _startDateText

    private val _nextWorkText = MutableLiveData<String>()
    val nextWorkText: LiveData<String> = _nextWorkText

    /**
     * Filled by updateRepeatEndTexts with the repeat end date, or with an empty string while the
     * repeat runs forever.
     */
    private val _repeatStartText = MutableLiveData<String>()
    val repeatStartText: LiveData<String> = _repeatStartText

    /**
     * Starts with the forever wording, and updateRepeatEndTexts keeps it there whenever no end
     * date applies.
     */
    private val _repeatEndText = MutableLiveData<String>().apply {
        context.getString(R.string.repeat_forever).also { value = it }
    }
    val repeatEndText: LiveData<String> = _repeatEndText

    /**
     * Carries the periodEditing state out of onPeriodToggled.
     */
    private val _repeatEndToggle = SingleLiveEvent<Boolean>()
    val repeatEndToggle: LiveData<Boolean> = _repeatEndToggle

    private val _startDateEditEvent = SingleLiveEvent<Unit>()
    val startDateEditEvent: LiveData<Unit> = _startDateEditEvent

    private val _endDateEditEvent = SingleLiveEvent<Unit>()
    val endDateEditEvent: LiveData<Unit> = _endDateEditEvent

    private val _repeatEditEvent = SingleLiveEvent<Unit>()
    val repeatEditEvent: LiveData<Unit> = _repeatEditEvent

    /**
     * The first value is the title and the second an optional description; onPeriodToggled sends
     * null as the description.
     */
    private val _errorDialogEvent = SingleLiveEvent<Pair<String, String?>>()
    val errorDialogEvent: LiveData<Pair<String, String?>> = _errorDialogEvent

    private val _dialogTypeEvent = SingleLiveEvent<InfoDialog.DIALOG_TYPE>()
    val dialogTypeEvent: LiveData<InfoDialog.DIALOG_TYPE> = _dialogTypeEvent

    private val _isLoading = MutableLiveData<Boolean>().apply { value = false }
    val isLoading: LiveData<Boolean> = _isLoading

    /**
     * Created on first access from leader() and then shared by every method here. All edits
     * accumulate on this one object, which updateSubmitEnabled compares with leader().original().
     */
    val periodItem: TodoPeriodItem by lazy { leader().newPeriodItem() }

    /**
     * Rebuilds all derived state from periodItem and runs on both onCreate and onResume. While an
     * existing period is edited, the hint asks for an edit and periodSelected is false.
     */
    fun refreshPeriodState() {
        if (leader().periodEditing.value == true) { // isPeriodEditing
            _periodSelected.value = false
            WorkplaceUtils.getString(R.string.msg_todo_edit_period).also { _periodHint.value = it }
        } else {
            _periodSelected.value = true
            WorkplaceUtils.getString(R.string.msg_select_todo_period).also { _periodHint.value = it }
        }

        // Passing periodItem's own values back through updateRepeatText writes them unchanged, but
        // it regenerates the repeat label, the next-work text and the submit state.
        updateRepeatText(periodItem.repeatType(), periodItem.repeatInterval(), periodItem.repeatValue())
        updateDateTexts()
        updateStartDateText()

        // A stored end date means the repeat is bounded, so the forever flag is cleared before the
        // end texts are built.
        if (periodItem.repeatEnd() != null) {
            periodItem.setRepeatForever(false)
        }

        updateRepeatEndTexts()
    }

    /**
     * Flips periodItem's time-enabled flag, leaving it untouched while it has no value. It then
     * rebuilds the date texts (date only versus date | time), the next-work text (midnight versus
     * the actual time) and the submit state.
     */
    fun toggleRepeatEnd() {
        val enabled = periodItem.timeEnabledLive().value
        if (enabled != null) {
            periodItem.timeEnabledLive().value = enabled.not()
        }
        updateDateTexts()
        updateNextWorkText()
        updateSubmitEnabled()
    }

    /**
     * A request for the work side while an existing period is being edited is refused with an
     * error dialog. Any other call forwards the editing state through repeatEndToggle.
     */
    fun onPeriodToggled(isWork: Boolean) {
        if (isWork && leader().periodEditing.value == true) {
            context.getString(R.string.msg_todo_edit_template_period_start_date_deny).also { _errorDialogEvent.value = Pair(it, null) }
        } else {
            _repeatEndToggle.value = leader().periodEditing.value == true
        }
    }

    fun requestStartDateEdit() = _startDateEditEvent.call()

    fun requestEndDateEdit() = _endDateEditEvent.call()

    fun showWorkDateDialog() {
        InfoDialog.DIALOG_TYPE.TODO_PERIOD_WORK_DATE.also { _dialogTypeEvent.value = it }
    }

    fun showWorkRepeatDialog() {
        InfoDialog.DIALOG_TYPE.TODO_PERIOD_WORK_REPEAT.also { _dialogTypeEvent.value = it }
    }

    /**
     * While editing, the start is locked, so only the end moves. Otherwise the new start also
     * becomes the repeat start, and applyRepeatStartDate may then reset a monthly or annual repeat
     * value.
     */
    fun applyPeriod(start: DateTime, end: DateTime) {
        if (leader().periodEditing.value == true) { // isPeriodEditing
            periodItem.setPeriodEnd(end)
        } else {
            periodItem.setPeriodStart(start)
            periodItem.setPeriodEnd(end)

            applyRepeatStartDate(start)
            updateNextWorkText()
        }

        updateDateTexts()
        updateSubmitEnabled()
    }

    /**
     * With time enabled, each text reads date | time; without it, each shows the date only. The
     * start text is greyed while editing because it cannot change then; otherwise its separator
     * gets IOApp.separatorColor.
     */
    fun updateDateTexts() {
        with(periodItem) {
            if (timeEnabledLive().value == true) {
                // work date text
                if (leader().periodEditing.value == true) { // isPeriodEditing
                    (DateFormats.date.print(this.periodStart()) + " | " + DateFormats.time.print(this.periodStart()))
                        .colorText(R.color.neutral_300).applySeparatorColor(R.color.neutral_200, "|")
                        .also { _workOrDateText.value = it }
                } else {
                    (DateFormats.date.print(this.periodStart()) + " | " + DateFormats.time.print(this.periodStart()))
                        .let { WorkplaceUtils.colorSeparator(it, "|", IOApp.separatorColor) }.also { _workOrDateText.value = it }
                }

                // end date text
                (DateFormats.date.print(this.periodEnd()) + " | " + DateFormats.time.print(this.periodEnd()))
                    .let { WorkplaceUtils.colorSeparator(it, "|", IOApp.separatorColor) }.also { _workOrEndDateText.value = it }
            } else {
                // work date text
                if (leader().periodEditing.value == true) { // isPeriodEditing
                    DateFormats.date.print(this.periodStart())
                        .colorText(R.color.neutral_300).applySeparatorColor(R.color.neutral_200, "|")
                        .also { _workOrDateText.value = it }
                } else {
                    DateFormats.date.print(this.periodStart()).also { _workOrDateText.value = it }
                }

                // end date text
                DateFormats.date.print(this.periodEnd()).also { _workOrEndDateText.value = it }
            }
        }
    }

    /**
     * Stores the raw repeat value string and re-evaluates submit; the repeat label is not rebuilt
     * here.
     */
    fun applyRepeat(repeat: String) {
        periodItem.repeatValueLive().value = repeat
        WorkplaceUtils.isRepeatValid(repeat).also { _isLoading.value = it }
        updateSubmitEnabled()
    }

    /**
     * Choosing an end date turns forever off first, so updateRepeatEndTexts shows the date. The
     * next-work preview drops to no info if the new end falls before the next occurrence.
     */
    fun applyRepeatEndDate(repeatEndDate: DateTime) {
        periodItem.setRepeatForever(false)
        periodItem.setRepeatEnd(repeatEndDate)

        updateRepeatEndTexts()
        updateNextWorkText()
        updateSubmitEnabled()
    }

    /**
     * Forever wins over a stored end date. A null end with forever off still shows the forever
     * wording in repeatEndText and an empty repeatStartText.
     */
    fun updateRepeatEndTexts() {
        with(periodItem) {
            (if (this.isRepeatForever()) {
                ""
            } else {
                this.repeatEnd()?.let { DateFormats.date.print(it) }.orEmpty()
            }).also { _repeatStartText.value = it }

            (if (this.isRepeatForever()) context.getString(R.string.repeat_forever) else this.repeatEnd()?.let { DateFormats.date.print(it) } ?: context.getString(R.string.repeat_forever)).also { _repeatEndText.value = it }
        }
    }

    /**
     * Previews the first occurrence after repeatStart for the current rule, hides it when a
     * bounded repeat ends earlier, and publishes it as a "- label : value" line, falling back to
     * the no-info string.
     */
    fun updateNextWorkText() {
        with(periodItem) {
            var nextWorkDate: DateTime? = when (this.repeatType()) {
                REPEAT_TYPE.DAILY -> this.repeatStart().plusDays(this.repeatInterval())
                REPEAT_TYPE.WEEKLY -> {
                    if (this.repeatValue().isNullOrEmpty()) {
                        null
                    } else {
                        // Weekly offsets are measured from the configured first day of the week,
                        // so "later this week" follows that setting.
                        val firstDayOfWeek = Preferences.getInstance().getInt("DB_KEY_FIRST_DAY_OF_WEEK")
                        // Each stored number plus one is placed on Joda's dayOfWeek scale of 1 to
                        // 7 and turned into an offset from repeatStart, in the range -6 to 6.
                        // Example: first day 1 and a start on day 3 give a pivot of 2; values 0|4
                        // become days 1 and 5, with offsets -2 and 2.
                        val pivot = daysUntilWeekday(firstDayOfWeek, repeatStart().dayOfWeek)
                        this.repeatValue()?.split("|")?.map {
                            daysUntilWeekday(firstDayOfWeek, it.toInt() + 1) - pivot
                        }?.sorted()?.let { diffs ->
                            var diff = diffs.firstOrNull { it > 0 } ?: diffs.first()
                            // The smallest positive offset is the next selected day later in the
                            // same week. If none is positive, the earliest selected day is pushed
                            // forward by the interval in weeks: value 0 alone, a start on day 3
                            // and interval 1 give -2 + 7 = 5 days. An offset of 0, the start's own
                            // weekday, also waits a full cycle.
                            if (diff <= 0) {
                                diff = diff + this.repeatInterval() * 7
                            }
                            repeatStart().plusDays(diff)
                        }
                    }
                }
                REPEAT_TYPE.MONTHLY -> {
                    // For value 32, the target month's length decides the day. For example,
                    // interval 1 from a 31st lands on the 28th or 29th when the next month is
                    // February.
                    if (this.repeatValue() == "32") {
                        // 32: 매월 마지막 날
                        this.repeatStart().plusMonths(this.repeatInterval()).let { it.withDayOfMonth(it.dayOfMonth().maximumValue) }
                    } else {
                        var tmpDateTime = this.repeatStart().plusMonths(this.repeatInterval())
                        val repeatDay = this.repeatValue()?.toInt() ?: this.repeatStart().dayOfMonth
                        // Skips months too short to hold the chosen day, e.g. day 31 with interval
                        // 1 from January jumps past February to March. Without a repeatValue the
                        // start date's own day is used. An interval of 0 with a too-large day would never end.
                        while (tmpDateTime.dayOfMonth().maximumValue < repeatDay) {
                            tmpDateTime = tmpDateTime.plusMonths(this.repeatInterval())
                        }

                        // Only the year and month come from the loop; the day and the time of day
                        // stay those of repeatStart, so repeatDay only decides which months are
                        // skipped.
                        this.repeatStart().withDate(tmpDateTime.year, tmpDateTime.monthOfYear, this.repeatStart().dayOfMonth)
                    }
                }
                REPEAT_TYPE.ANNUALLY -> {
                    // Annual rules special-case February. Value 32 jumps to the last day of
                    // February, interval years ahead; value 29 is what applyRepeatStartDate stores
                    // for a start on Feb 29.
                    if (this.repeatStart().monthOfYear == 2 && this.repeatValue() == "32") {
                        // 2월 마지막 날로 반복할 때
                        this.repeatStart().plusYears(this.repeatInterval()).let { it.withDayOfMonth(it.dayOfMonth().maximumValue) }
                    } else if (this.repeatStart().monthOfYear == 2 && this.repeatValue() == "29") {
                        // 윤년인데 29일 값을 가져야 할 때
                        var tmpDateTime = this.repeatStart().plusYears(this.repeatInterval())
                        // plusYears from Feb 29 clamps to Feb 28 in common years, so the loop
                        // steps by the interval until February has 29 days. With interval 1 it
                        // passes three common years; with interval 4 it stops at once.
                        while (tmpDateTime.dayOfMonth().maximumValue != 29) {
                            tmpDateTime = tmpDateTime.plusYears(this.repeatInterval())
                        }

                        // Rebuilds Feb 29 in the leap year found by the loop, keeping
                        // repeatStart's time.
                        this.repeatStart().withDate(tmpDateTime.year, this.repeatStart().monthOfYear, this.repeatStart().dayOfMonth)
                    } else {
                        // Other annual rules simply add the interval in years, and Joda clamps a
                        // day the target month lacks.
                        this.repeatStart().plusYears(this.repeatInterval())
                    }
                }
                REPEAT_TYPE.NONE -> null
            }

            // A bounded repeat whose end comes before the candidate date has no next occurrence.
            nextWorkDate = if (this.repeatEnd() != null && isRepeatForever().not() && repeatEnd()!!.isBefore(nextWorkDate)) {
                null
            } else {
                nextWorkDate
            }

            val text = nextWorkDate?.let {
                // 시간 안사용이면 00:00로 표기하도록
                if (periodItem.timeEnabledLive().value == true) {
                    DateFormats.dateTime.print(it)
                } else {
                    DateFormats.dateTime.print(it.withTime(0, 0, 0, 0))
                }
            }
            "- ${context.getString(R.string.assign_date_next_work)} : ${text ?: context.getString(R.string.schedule_etc_no_info)}".also { _nextWorkText.value = it }
        }
    }

    /**
     * Sets the repeat start and re-derives the month or year rule from it. Monthly: a start on its
     * month's last day stores that day number (April 30 gives 30, January 31 gives 31), and any
     * other day clears the value. Annually: only Feb 29 stores 29. Other repeat types keep their
     * value.
     */
    fun applyRepeatStartDate(repeatStartDate: DateTime) {
        periodItem.setRepeatStart(repeatStartDate)
        if (periodItem.repeatType() == REPEAT_TYPE.MONTHLY) {
            val repeatInterval = periodItem.repeatInterval()
            // Builds the last day of repeatStartDate's month as day 1, plus one month, minus one
            // day.
            if (repeatStartDate.dayOfMonth == DateTime().withDate(repeatStartDate.year, repeatStartDate.monthOfYear, 1).plusMonths(1).minusDays(1).dayOfMonth) {
                periodItem.setRepeatValue(repeatStartDate.dayOfMonth.toString())
            } else {
                periodItem.setRepeatValue(null)
            }
            // updateRepeatText rewrites the label and also refreshes the next-work preview and the
            // submit state.
            updateRepeatText(periodItem.repeatType(), repeatInterval, periodItem.repeatValue())
        } else if (periodItem.repeatType() == REPEAT_TYPE.ANNUALLY) {
            val repeatInterval = periodItem.repeatInterval()
            if (repeatStartDate.monthOfYear == 2 && repeatStartDate.dayOfMonth == 29) {
                periodItem.setRepeatValue(repeatStartDate.dayOfMonth.toString())
            } else {
                periodItem.setRepeatValue(null)
            }
            updateRepeatText(periodItem.repeatType(), repeatInterval, periodItem.repeatValue())
        }

        updateStartDateText()
        updateSubmitEnabled()
    }

    fun updateStartDateText() {
        DateFormats.date.print(periodItem.repeatStart()).also { _startDateText.value = it }
    }

    /**
     * Writes type, interval and value into periodItem before deriving anything, so the label and
     * the next-work preview both see the new rule. An interval above 1 is passed into the counted
     * format string; 1 or less uses the every-period wording; NONE has no label.
     */
    fun updateRepeatText(repeatType: REPEAT_TYPE, repeatIntervalToEdit: Int, repeatValueToEdit: String?) {
        periodItem.setRepeatType(repeatType)
        periodItem.setRepeatInterval(repeatIntervalToEdit)
        periodItem.setRepeatValue(repeatValueToEdit)

        var repeatLabel = when (repeatType) {
            REPEAT_TYPE.DAILY -> {
                if (repeatIntervalToEdit > 1) {
                    IOApp.appContext().getString(R.string.repeat_daily, repeatIntervalToEdit)
                } else {
                    IOApp.appContext().getString(R.string.repeat_daily_all)
                }
            }
            REPEAT_TYPE.WEEKLY -> {
                if (repeatIntervalToEdit > 1) {
                    IOApp.appContext().getString(R.string.repeat_weekly, repeatIntervalToEdit)
                } else {
                    IOApp.appContext().getString(R.string.repeat_weekly_all)
                }
            }
            REPEAT_TYPE.MONTHLY -> {
                if (repeatIntervalToEdit > 1) {
                    IOApp.appContext().getString(R.string.repeat_monthly, repeatIntervalToEdit)
                } else {
                    IOApp.appContext().getString(R.string.repeat_monthly_all)
                }
            }
            REPEAT_TYPE.ANNUALLY -> {
                if (repeatIntervalToEdit > 1) {
                    IOApp.appContext().getString(R.string.repeat_annually, repeatIntervalToEdit)
                } else {
                    IOApp.appContext().getString(R.string.repeat_annually_all)
                }
            }
            else -> null
        }

        // Builds the value part: weekday names for weekly, the day or last-day wording for
        // monthly, and for annual the month and day of repeatStart unless the value is 32.
        var repeatValue = when (repeatType) {
            REPEAT_TYPE.WEEKLY -> {
                if (repeatValueToEdit != null) {
                    with(StringBuilder()) {
                        // Tokens are joined with ", " in stored order. Empty tokens from leading,
                        // trailing or doubled separators are skipped.
                        repeatValueToEdit.split("|").forEach charCheck@{ w ->
                            if (TextUtils.isEmpty(w)) {
                                return@charCheck
                            }

                            if (length > 0) {
                                append(", ")
                            }

                            if (WEEKDAY.MON.equalsName(w)) { // Monday
                                append(IOApp.appContext().getString(R.string.working_hours_mon))
                            } else if (WEEKDAY.TUE.equalsName(w)) { // Tuesday
                                append(IOApp.appContext().getString(R.string.working_hours_tue))
                            } else if (WEEKDAY.WED.equalsName(w)) { // Wednesday
                                append(IOApp.appContext().getString(R.string.working_hours_wed))
                            } else if (WEEKDAY.THU.equalsName(w)) { // Thursday
                                append(IOApp.appContext().getString(R.string.working_hours_thu))
                            } else if (WEEKDAY.FRI.equalsName(w)) { // Friday
                                append(IOApp.appContext().getString(R.string.working_hours_fri))
                            } else if (WEEKDAY.SAT.equalsName(w)) { // Saturday
                                append(IOApp.appContext().getString(R.string.working_hours_sat))
                            } else if (WEEKDAY.SUN.equalsName(w)) { // Sunday
                                append(IOApp.appContext().getString(R.string.working_hours_sun))
                            }
                        }

                        toString()
                    }
                } else {
                    null
                }
            }
            REPEAT_TYPE.MONTHLY -> {
                if (repeatValueToEdit != null) {
                    // Monthly value 32 shows the last-day wording; any other value must parse as
                    // an integer for the day format.
                    if (repeatValueToEdit == "32") {
                        IOApp.appContext().getString(R.string.last_day)
                    } else {
                        IOApp.appContext().getString(R.string.repeat_day_format, repeatValueToEdit.toInt())
                    }
                } else {
                    null
                }
            }
            REPEAT_TYPE.ANNUALLY -> {
                // Annual ignores any value other than 32 and reads the month and day from
                // repeatStart, so a null value still yields text.
                if (repeatValueToEdit == "32") {
                    IOApp.appContext().getString(R.string.last_day_feb)
                } else {
                    DateFormats.monthDay.print(periodItem.repeatStart())
                }
            }
            else -> null
        }

        // A non-empty value is appended after " | " and the separator is coloured. An empty value
        // leaves the bare label, and a null value publishes the label uncoloured.
        if (repeatValue != null) {
            if (repeatValue.isEmpty()) {
                repeatLabel = repeatLabel.toString()
            } else {
                repeatLabel = "$repeatLabel | $repeatValue"
            }
            WorkplaceUtils.colorSeparator(repeatLabel, "|", IOApp.separatorColor).also { _repeatText.value = it }
        } else {
            _repeatText.value = repeatLabel
        }

        // These run last because both read the rule just written to periodItem.
        updateNextWorkText()
        updateSubmitEnabled()
    }

    /**
     * Editing an existing period saves at once. Otherwise an editable work only signals the view,
     * and with neither flag set nothing happens.
     */
    fun onSubmit() {
        if (leader().periodEditing.value == true) { // isPeriodEditing
            submitWorkPeriod()
        } else if (leader().workEditable.value == true) {
            _submitEvent.call()
        }
    }

    fun validatePeriod() {
        // The start compared with today's midnight is periodStart when the repeat value is "0" and
        // repeatStart otherwise. An earlier day opens the error dialog with a title and a
        // description, then stops.
        val current = Clock.now().withTime(0, 0, 0, 0)
        if ((if (periodItem.repeatValueLive().value == "0") periodItem.periodStart() else periodItem.repeatStart()).isBefore(current)) {
            context.let {
                _errorDialogEvent.value = Pair(it.getString(R.string.msg_todo_edit_period_start_wrong_title), it.getString(R.string.msg_todo_edit_period_start_wrong_desc))
            }

            return
        }

        val validationError = periodItem.validationError()
        if (validationError != null) {
            // Codes 1, 2 and 3 each show their own message; any other non-null code stops without
            // a message.
            when (validationError) {
                1 -> context.getString(R.string.msg_todo_create_period_error).also { _messageEvent.value = Event(it) }
                2 -> context.getString(R.string.msg_todo_create_repeat_date_error).also { _messageEvent.value = Event(it) }
                3 -> context.getString(R.string.report_validation_failed).also { _messageEvent.value = Event(it) }
            }
            return
        }

        val template = leader().template()
        // Without a template, nothing is saved and no event fires.
        if (template != null) {
            // True while the request runs; it is reset to false on a non-null success or on error.
            _resultEvent.value = Event(true)

            val templateId = template.tmplId
            useCaseHandler().run(
                updateTodoTemplatePeriod,
                UpdateTodoTemplatePeriod.RequestValues(templateId, periodItem),
                object : UseCase.UseCaseCallback<UpdateTodoTemplatePeriod.TemplatePeriodResponse?> {
                    override fun onSuccess(response: UpdateTodoTemplatePeriod.TemplatePeriodResponse?) {
                        if (response != null) {
                            context.getString(R.string.msg_save_success).also { _messageEvent.value = Event(it) }
                            _resultEvent.value = Event(false)
                            leader().onTemplatePeriodSaved()
                            // Submit then stays disabled until another change calls
                            // updateSubmitEnabled.
                            _submitEnabled.value = false
                        }
                    }

                    override fun onError(message: String) {
                        _resultEvent.value = Event(false)
                        context.getString(R.string.field_report_error_upload).also { _messageEvent.value = Event("$it : $message") }
                    }
                }
            )
        }
    }

    fun submitWorkPeriod() {
        // Only validation code 1 blocks this path; codes 2 and 3 are not checked here, and the
        // start date is not compared with today.
        if (periodItem.validationError() == 1) {
            context.getString(R.string.msg_todo_create_period_error).also { _messageEvent.value = Event(it) }
            return
        }

        val work = leader().work()
        if (work != null) {
            _resultEvent.value = Event(true)

            val workId = work.workId
            useCaseHandler().run(
                updateTodoWorkPeriod,
                UpdateTodoWorkPeriod.RequestValues(workId, periodItem),
                object : UseCase.UseCaseCallback<UpdateTodoWorkPeriod.WorkPeriodResponse?> {
                    override fun onSuccess(response: UpdateTodoWorkPeriod.WorkPeriodResponse?) {
                        if (response != null) {
                            context.getString(R.string.msg_save_success).also { _messageEvent.value = Event(it) }
                            _resultEvent.value = Event(false)
                            leader().onWorkPeriodSaved()
                            _submitEnabled.value = false
                        }
                    }

                    override fun onError(message: String) {
                        _resultEvent.value = Event(false)
                        // This server code gets its own message about the end date; any other
                        // message is appended to the generic upload error.
                        if (message == "M0404") {
                            context.getString(R.string.msg_todo_edit_work_period_end_date_deny).also { _messageEvent.value = Event(it) }
                        } else {
                            context.getString(R.string.field_report_error_upload).also { _messageEvent.value = Event("$it : $message") }
                        }
                    }
                }
            )
        }
    }

    override fun onCreate(parameter: Bundle?) {
        refreshPeriodState()
    }

    override fun onResume() {
        refreshPeriodState()
    }

    fun updateSubmitEnabled() {
        if (leader().periodChangeAllowed.value == true) {
            val validationError = periodItem.validationError()
            // Codes 1 and 2 still count as valid, so the button stays usable and validatePeriod
            // reports them on tap. The item must also differ from leader().original(). When period
            // changes are not allowed, the value is left as it was.
            val isValid = when (validationError) {
                null, 1, 2 -> true
                else -> false
            }

            _submitEnabled.value = isValid && (periodItem != leader().original())
        }
    }

    /**
     * Synchronized on this view model. Flips the forever flag; when no end exists yet, a default
     * is set relative to repeatStart: one month for daily or weekly, one year for monthly, five
     * years for annual, and the start itself otherwise. An existing end is kept, so turning
     * forever off again restores it.
     */
    @Synchronized
    fun toggleEndDate() {
        periodItem.setRepeatForever(!periodItem.isRepeatForever())
        if (periodItem.repeatEnd() == null) {
            val repeatType = periodItem.repeatType()
            when (repeatType) {
                REPEAT_TYPE.DAILY, REPEAT_TYPE.WEEKLY -> periodItem.setRepeatEnd(periodItem.repeatStart().plusMonths(1))
                REPEAT_TYPE.MONTHLY -> periodItem.setRepeatEnd(periodItem.repeatStart().plusYears(1))
                REPEAT_TYPE.ANNUALLY -> periodItem.setRepeatEnd(periodItem.repeatStart().plusYears(5))
                else -> periodItem.setRepeatEnd(periodItem.repeatStart())
            }
        }
        updateRepeatEndTexts()
        updateNextWorkText()
        updateSubmitEnabled()
    }

    companion object {
        /**
         * Counts the days from pivot forward to weekday, both on a 1 to 7 scale, giving 0 to 6.
         * Pivot 1 and weekday 3 give 2; pivot 3 and weekday 1 give 1 - 3 + 7 = 5.
         */
        private fun daysUntilWeekday(pivot: Int, weekday: Int): Int {
            return weekday - pivot + if (pivot > weekday) 7 else 0
        }
    }
}
