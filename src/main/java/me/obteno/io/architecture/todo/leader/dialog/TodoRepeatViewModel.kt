package me.obteno.io.architecture.todo.leader.dialog

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.widget.NumberPicker
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.data.G
import org.joda.time.DateTime
import org.joda.time.DateTimeConstants
import app.resources2.StringIds
import me.obteno.io.cps.R

/**
 * Repeat settings of a todo: the repeat type, the checked weekdays and the monthly/annual
 * "last day" flags, restored from the dialog arguments.
 */
@HiltViewModel
class TodoRepeatViewModel @Inject constructor(
    @ApplicationContext context: Context
) : KotlinBaseViewModel(context) {

    /**
     * Holds no value (null) until restoreState or pickerListener sets it; restoreState's third
     * step branches on it.
     */
    val repeatType = MutableLiveData<G.TODO.REPEAT_TYPE>()
    val repeatTypeData: LiveData<G.TODO.REPEAT_TYPE> = repeatType

    /**
     * Each weekday starts false. restoreState preselects the start date's weekday, and
     * toggleWeekday flips them by index.
     */
    val mondayChecked = MutableLiveData(false)
    val mondayData: LiveData<Boolean> = mondayChecked
    val tuesdayChecked = MutableLiveData(false)
    val tuesdayData: LiveData<Boolean> = tuesdayChecked
    val wednesdayChecked = MutableLiveData(false)
    val wednesdayData: LiveData<Boolean> = wednesdayChecked
    val thursdayChecked = MutableLiveData(false)
    val thursdayData: LiveData<Boolean> = thursdayChecked
    val fridayChecked = MutableLiveData(false)
    val fridayData: LiveData<Boolean> = fridayChecked
    val saturdayChecked = MutableLiveData(false)
    val saturdayData: LiveData<Boolean> = saturdayChecked
    val sundayChecked = MutableLiveData(false)
    val sundayData: LiveData<Boolean> = sundayChecked

    val lastDayOfMonth = MutableLiveData(false)
    val lastDayOfMonthData: LiveData<Boolean> = lastDayOfMonth
    /**
     * Only written when the start date is the month's last day; otherwise it keeps its earlier
     * value, which starts unset.
     */
    val lastDayText = MutableLiveData<String>()
    val lastDayTextData: LiveData<String> = lastDayText
    /**
     * Holds the string flag "1" or "0", not a day number; it starts as "0".
     */
    val monthlyLast = MutableLiveData("0")
    val monthlyLastData: LiveData<String> = monthlyLast
    val leapDay = MutableLiveData(false)
    val leapDayData: LiveData<Boolean> = leapDay
    val yearlyLast = MutableLiveData("0")
    val yearlyLastData: LiveData<String> = yearlyLast

    /** Start date restored from `EXTRA_KEY_DATE_START`. */
    var startDate: DateTime? = null
        private set

    /**
     * Starts at 1, and pickerListener resets it to 1. restoreState overwrites it from
     * EXTRA_KEY_SUB_2, which is 0 when a non-null Bundle lacks that key.
     */
    var repeatInterval: Int = 1
        private set

    /** Resets the interval and selects the repeat type after the picked index. */
    val pickerListener = NumberPicker.OnValueChangeListener { _, _, newVal ->
        repeatInterval = 1
        // Picker index 0 maps to enum ordinal 1, so the first REPEAT_TYPE constant is never chosen
        // here. The picker's max value must stay below the enum size minus one.
        repeatType.value = G.TODO.REPEAT_TYPE.values()[newVal + 1]
    }

    /** Listener that ignores value changes. */
    val noOpPickerListener = NumberPicker.OnValueChangeListener { _, _, _ -> }

    /**
     * Steps run in a fixed order: start date, repeat type, interval, then the type-specific
     * string. That string is read by the repeat type restored just before it, so reordering
     * changes the result.
     */
    override fun restoreState(args: Bundle?) {
        var date: DateTime?
        args?.getSerializable("EXTRA_KEY_DATE_START")?.let {
            // A serialized value that is not a DateTime throws ClassCastException here.
            date = it as DateTime
            // The month's last day is the first of the month plus one month minus one day. In a
            // 30-day month: day 30 equals 30, so the flag is true; day 29 gives false. Only the
            // day of month is compared, so the time and zone of DateTime() do not matter.
            lastDayOfMonth.value =
                date!!.dayOfMonth == DateTime().withDate(
                    date!!.year,
                    date!!.monthOfYear,
                    1
                ).plusMonths(1).minusDays(1).dayOfMonth
            if (lastDayOfMonth.value == true) {
                lastDayText.value = wrappedContext.getString(R.string.lastDayOfMonthLabel, date!!.dayOfMonth)
            }
            // True only for February 29.
            leapDay.value = (date!!.monthOfYear == 2 && date!!.dayOfMonth == 29)
            // This default weekday holds unless a WEEKLY string in EXTRA_KEY_SUB_3 replaces the
            // selection below.
            when (date!!.dayOfWeek) {
                DateTimeConstants.MONDAY -> mondayChecked.value = true
                DateTimeConstants.TUESDAY -> tuesdayChecked.value = true
                DateTimeConstants.WEDNESDAY -> wednesdayChecked.value = true
                DateTimeConstants.THURSDAY -> thursdayChecked.value = true
                DateTimeConstants.FRIDAY -> fridayChecked.value = true
                DateTimeConstants.SATURDAY -> saturdayChecked.value = true
                DateTimeConstants.SUNDAY -> sundayChecked.value = true
            }
            // Set only when the Bundle carries a start date; otherwise the earlier value stays.
            startDate = date
        }
        args?.getSerializable("EXTRA_KEY_SUB_1")?.let {
            repeatType.value = it as G.TODO.REPEAT_TYPE
        }
        args?.let {
            repeatInterval = it.getInt("EXTRA_KEY_SUB_2")
        }
        // With no repeat type restored, the value is null and the else branch ignores the string.
        args?.getString("EXTRA_KEY_SUB_3")?.let { string ->
            when (repeatType.value) {
                G.TODO.REPEAT_TYPE.WEEKLY -> {
                    // Cleared first so that only the saved list remains, dropping the start-date
                    // default.
                    mondayChecked.value = false
                    tuesdayChecked.value = false
                    wednesdayChecked.value = false
                    thursdayChecked.value = false
                    fridayChecked.value = false
                    saturdayChecked.value = false
                    sundayChecked.value = false
                    // Splits on "|". Empty segments, such as one from a trailing "|", are skipped,
                    // and segments that match no G.WEEKDAY constant are ignored.
                    val dayList = string.split("|")
                    for (item in dayList) {
                        if (!TextUtils.isEmpty(item)) {
                            if (G.WEEKDAY.MON.equalsName(item)) {
                                mondayChecked.value = true
                            } else if (G.WEEKDAY.TUE.equalsName(item)) {
                                tuesdayChecked.value = true
                            } else if (G.WEEKDAY.WED.equalsName(item)) {
                                wednesdayChecked.value = true
                            } else if (G.WEEKDAY.THU.equalsName(item)) {
                                thursdayChecked.value = true
                            } else if (G.WEEKDAY.FRI.equalsName(item)) {
                                fridayChecked.value = true
                            } else if (G.WEEKDAY.SAT.equalsName(item)) {
                                saturdayChecked.value = true
                            } else if (G.WEEKDAY.SUN.equalsName(item)) {
                                sundayChecked.value = true
                            }
                        }
                    }
                }

                G.TODO.REPEAT_TYPE.MONTHLY -> {
                    // Only the exact string "32" gives "1"; any other value, including an empty
                    // one, gives "0".
                    monthlyLast.value = if (string == "32") "1" else "0"
                }

                G.TODO.REPEAT_TYPE.ANNUALLY -> {
                    yearlyLast.value = if (string == "32") "1" else "0"
                }

                else -> {}
            }
        }
    }

    /**
     * Stores the value as given without checks; restoreState writes only "1" or "0".
     */
    fun updateYearlyLast(last: String) {
        yearlyLast.value = last
    }

    fun updateMonthlyLast(last: String) {
        monthlyLast.value = last
    }

    /** Flips the checked state of the weekday at [index], Monday being 0. */
    fun toggleWeekday(index: Int) {
        when (index) {
            // The `!!` cannot fail because every weekday starts as false. An index outside 0..6
            // changes nothing.
            0 -> mondayChecked.value = !mondayChecked.value!!
            1 -> tuesdayChecked.value = !tuesdayChecked.value!!
            2 -> wednesdayChecked.value = !wednesdayChecked.value!!
            3 -> thursdayChecked.value = !thursdayChecked.value!!
            4 -> fridayChecked.value = !fridayChecked.value!!
            5 -> saturdayChecked.value = !saturdayChecked.value!!
            6 -> sundayChecked.value = !sundayChecked.value!!
        }
    }
}
