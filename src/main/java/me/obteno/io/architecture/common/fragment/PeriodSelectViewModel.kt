/*
 * Backs a screen where the user picks a start and end date and time, checked against an optional
 * range rule. restoreState reads the argument bundle into the date, hour, minute, flag, title and
 * mode fields, then builds the shown texts. NumberPicker listeners and the update methods change
 * that state, rewrite the matching text LiveData and re-run updateValidity, which pushes its
 * result into validity. startDate, endDate and limitDate are lateinit and are assigned inside
 * restoreState. editMode must be final before the minute option arrays are first read.
 */
package me.obteno.io.architecture.common.fragment

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.widget.NumberPicker
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import app.datetime.DateTimeUtils
import app.datetime.ServerTimeSync
import javax.inject.Inject
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import org.joda.time.DateTime
import app.resources2.StringIds
import me.obteno.io.cps.R

@HiltViewModel
class PeriodSelectViewModel @Inject constructor(@ApplicationContext context: Context) : KotlinBaseViewModel(context) {
    val title = MutableLiveData<String>()
    val titleLive: LiveData<String> = title

    val subtitle1 = MutableLiveData<String>()
    val subtitle1Live: LiveData<String> = subtitle1

    val subtitle2 = MutableLiveData<String>()
    val subtitle2Live: LiveData<String> = subtitle2

    val startText = MutableLiveData<String>()
    val startTextLive: LiveData<String> = startText

    val startTimeText = MutableLiveData<String>()
    val startTimeTextLive: LiveData<String> = startTimeText

    /**
     * The calendar day is held here, while the picked time is kept in startHour and startMinute;
     * updateValidity joins the two.
     */
    lateinit var startDate: DateTime
    var startHour: Int = 0
    var startMinute: Int = 0

    val endText = MutableLiveData<String>()
    val endTextLive: LiveData<String> = endText

    val endTimeText = MutableLiveData<String>()
    val endTimeTextLive: LiveData<String> = endTimeText

    lateinit var endDate: DateTime
    var endHour: Int = 0
    var endMinute: Int = 0

    // date.not 인 경우 date 사용안함
    val useDate = MutableLiveData(false)
    val useDateLive: LiveData<Boolean> = useDate

    val useTime = MutableLiveData(false)
    val useTimeLive: LiveData<Boolean> = useTime

    /**
    * range mode
    * true : 시작 종료 기간 선택, 시작이 종료보다 앞서야 유효
    * false : 기간 검사 안함
    */
    var rangeMode = false

    /**
     * Start layer visible
     * 시작 레이어 표시 여부
     */
    val startLayerVisible = MutableLiveData(true)
    val startLayerVisibleLive: LiveData<Boolean> = startLayerVisible

    /**
     * date , time picker 펼침 여부
     */
    val startDateExpanded = MutableLiveData(false)
    val startDateExpandedLive: LiveData<Boolean> = startDateExpanded

    val endDateExpanded = MutableLiveData(false)
    val endDateExpandedLive: LiveData<Boolean> = endDateExpanded

    val startTimeExpanded = MutableLiveData(false)
    val startTimeExpandedLive: LiveData<Boolean> = startTimeExpanded

    val endTimeExpanded = MutableLiveData(false)
    val endTimeExpandedLive: LiveData<Boolean> = endTimeExpanded

    // time picker selection data
    val hours = ArrayList<String>().apply {
        for (i in 0 until 24) add(String.format("%02d", i))
    }

    val startMinuteOptions: Array<String> by lazy {
        when (editMode) {
            PeriodSelectMode.TODO, PeriodSelectMode.TODO_EDIT -> arrayOf("00", "10", "20", "30", "40", "50")
            PeriodSelectMode.DEFAULT -> Array(60) { String.format("%02d", it) }
        }
    }

    val endMinuteOptions: Array<String> by lazy {
        when (editMode) {
            PeriodSelectMode.TODO -> arrayOf("00", "10", "20", "30", "40", "50")
            PeriodSelectMode.TODO_EDIT -> arrayOf("00", "10", "20", "30", "40", "50", "59")
            PeriodSelectMode.DEFAULT -> Array(60) { String.format("%02d", it) }
        }
    }

    /**
     * Receives the outcome of each updateValidity run.
     */
    val validity = SingleLiveEvent<Boolean>()
    val validityLive: LiveData<Boolean> = validity

    /**
     * Lower bound for selectable dates, applied by updateStartDate and updateEndDate.
     */
    lateinit var limitDate: DateTime

    var editMode: PeriodSelectMode = PeriodSelectMode.TODO

    /**
     * The hour picker index is used as the hour because hours lists 00 to 23 in order.
     */
    val startHourListener: NumberPicker.OnValueChangeListener = NumberPicker.OnValueChangeListener { _, _, newVal ->
        startHour = newVal
        updateStartTimeText()
    }

    val startMinuteListener: NumberPicker.OnValueChangeListener = NumberPicker.OnValueChangeListener { _, _, newVal ->
        startMinute = startMinuteOptions[newVal].toInt()
        updateStartTimeText()
    }

    val endHourListener: NumberPicker.OnValueChangeListener = NumberPicker.OnValueChangeListener { _, _, newVal ->
        endHour = newVal
        updateEndTimeText()
    }

    val endMinuteListener: NumberPicker.OnValueChangeListener = NumberPicker.OnValueChangeListener { _, _, newVal ->
        endMinute = endMinuteOptions[newVal].toInt()
        updateEndTimeText()
    }

    override fun restoreState(bundle: Bundle?) {
        bundle?.apply {
            // Only a DateTime value is applied; its hour and minute seed the time pickers.
            getSerializable("EXTRA_KEY_DATE_START")?.apply {
                (this as? DateTime?)?.let {
                    startDate = it
                    startHour = startDate.hourOfDay
                    startMinute = startDate.minuteOfHour
                }
            }

            getSerializable("EXTRA_KEY_DATE_END")?.apply {
                (this as? DateTime?)?.let {
                    endDate = it
                    endHour = endDate.hourOfDay
                    endMinute = endDate.minuteOfHour
                }
            }

            useDate.value = getBoolean("EXTRA_KEY_USE_DATE", false)
            // When dates are unused, the end date and end time sections open expanded.
            if (useDate.value == false) {
                endDateExpanded.value = true
                endTimeExpanded.value = true
            }
            useTime.value = getBoolean("EXTRA_KEY_USE_TIME", false)

            // The resource string is the fallback when the key is missing.
            getString("EXTRA_KEY_TITLE", wrappedContext.getString(R.string.periodSelectTitle))?.let { title.value = it }
            getString("EXTRA_KEY_SUB_1", wrappedContext.getString(R.string.periodSelectSubtitle1))?.let { subtitle1.value = it }
            getString("EXTRA_KEY_SUB_2", wrappedContext.getString(R.string.periodSelectSubtitle2))?.let { subtitle2.value = it }

            rangeMode = getBoolean("EXTRA_KEY_MODE", false)

            // API 33 and above use the typed getSerializable overload; older versions cast the
            // result instead.
            val mode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getSerializable("EXTRA_KEY_EDIT_MODE", PeriodSelectMode::class.java)
            } else {
                getSerializable("EXTRA_KEY_EDIT_MODE") as? PeriodSelectMode
            }
            mode?.let { editMode = it }

            // With no default given, a missing key yields false, which hides the start layer.
            startLayerVisible.value = getBoolean("EXTRA_KEY_VISIBLE_START_LAYER")
        }

        // Falls back to the current server time when the key is absent or null.
        limitDate = bundle?.getSerializable("EXTRA_KEY_LIMIT_DATE").run {
            this as DateTime? ?: ServerTimeSync.getNow()
        }

        // Builds the initial texts and validity from the restored values.
        updateStartDate(startDate)
        updateStartTimeText()

        updateEndDate(endDate)
        updateEndTimeText()
    }

    fun updateStartDate(date: DateTime) {
        // Accepts only dates after 23:59:59.059 on the day before limitDate. For example, if
        // limitDate is on day D, any time on day D passes, while day D-1 is ignored with no text
        // change.
        if (date.isAfter(limitDate.minusDays(1).withTime(23, 59, 59, 59))) run {
            // The new day keeps the previous startDate time of day, not startHour and startMinute.
            startDate = date.withTime(startDate.toLocalTime())
            startText.value = DateTimeUtils.DOT_DATE_WEEKDAY.print(startDate)
            updateValidity()
        }
    }

    fun updateStartTimeText() {
        // Zero-pads both parts, so hour 9 and minute 5 become "09:05".
        startTimeText.value = "${String.format("%02d", startHour)}:${String.format("%02d", startMinute)}"
        updateValidity()
    }

    fun updateEndDate(date: DateTime) {
        if (date.isAfter(limitDate.minusDays(1).withTime(23, 59, 59, 59))) run {
            endDate = date.withTime(endDate.toLocalTime())
            // Prints the passed date. Only its day and weekday reach the text.
            endText.value = DateTimeUtils.DOT_DATE_WEEKDAY.print(date)
            updateValidity()
        }
    }

    fun updateEndTimeText() {
        endTimeText.value = "${String.format("%02d", endHour)}:${String.format("%02d", endMinute)}"
        updateValidity()
    }

    /**
     * Validity is false only when dates are used, rangeMode is on and the start is not strictly
     * before the end. Seconds are zeroed, so equal start and end times such as 10:00 and 10:00 on
     * the same day give false.
     */
    fun updateValidity() {
        if (useDate.value == false) {
            validity.value = true
        } else {
            if (rangeMode) {
                val start = startDate.withTime(startHour, startMinute, 0, 0)
                val end = endDate.withTime(endHour, endMinute, 0, 0)
                validity.value = start.isBefore(end.millis)
            } else {
                validity.value = true
            }
        }
    }

    /**
     * A null value is left unchanged rather than toggled.
     */
    fun toggleStartTimeExpanded() {
        startTimeExpanded.value?.run {
            startTimeExpanded.value = ! this
        }
    }

    fun toggleEndTimeExpanded() {
        endTimeExpanded.value?.run {
            endTimeExpanded.value = ! this
        }
    }

    fun toggleStartDateExpanded() {
        startDateExpanded.value?.run {
            startDateExpanded.value = ! this
        }
    }

    fun toggleEndDateExpanded() {
        endDateExpanded.value?.run {
            endDateExpanded.value = ! this
        }
    }
}
