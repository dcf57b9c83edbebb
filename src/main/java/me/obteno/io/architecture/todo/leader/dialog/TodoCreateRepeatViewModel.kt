package me.obteno.io.architecture.todo.leader.dialog

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.widget.NumberPicker
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.cps.R
import me.obteno.io.data.G
import org.joda.time.DateTime
import org.joda.time.DateTimeConstants
import javax.inject.Inject

@HiltViewModel
class TodoCreateRepeatViewModel @Inject constructor(
    @ApplicationContext context: Context
) : KotlinBaseViewModel(context) {

    /**
     * Stays null unless the bundle holds EXTRA_KEY_DATE_START, and is assigned only after the
     * values derived from it.
     */
    var startDate: DateTime? = null

    // use repeat
    val repeatTypeData = MutableLiveData<G.TODO.REPEAT_TYPE>()
    /**
     * Each Live field is the same object as its Data field, typed as LiveData so observers get no
     * setter through it.
     */
    val repeatTypeLive: LiveData<G.TODO.REPEAT_TYPE> = repeatTypeData

    // weekly
    val mondayData = MutableLiveData<Boolean>().apply { value = false }
    val mondayLive: LiveData<Boolean> = mondayData
    val tuesdayData = MutableLiveData<Boolean>().apply { value = false }
    val tuesdayLive: LiveData<Boolean> = tuesdayData
    val wednesdayData = MutableLiveData<Boolean>().apply { value = false }
    val wednesdayLive: LiveData<Boolean> = wednesdayData
    val thursdayData = MutableLiveData<Boolean>().apply { value = false }
    val thursdayLive: LiveData<Boolean> = thursdayData
    val fridayData = MutableLiveData<Boolean>().apply { value = false }
    val fridayLive: LiveData<Boolean> = fridayData
    val saturdayData = MutableLiveData<Boolean>().apply { value = false }
    val saturdayLive: LiveData<Boolean> = saturdayData
    val sundayData = MutableLiveData<Boolean>().apply { value = false }
    val sundayLive: LiveData<Boolean> = sundayData

    // monthly
    val lastDayOfMonthData = MutableLiveData<Boolean>().apply { value = false }
    val lastDayOfMonthLive: LiveData<Boolean> = lastDayOfMonthData
    val dayOfMonthLabelData = MutableLiveData<String>()
    val dayOfMonthLabelLive: LiveData<String> = dayOfMonthLabelData
    val monthlyPatternData = MutableLiveData<String>().apply { value = "0" } // 01(1): last day of month, 0(0): DAY OF MONTH
    val monthlyPatternLive: LiveData<String> = monthlyPatternData

    // anually
    val leapDayData = MutableLiveData<Boolean>().apply { value = false }
    val leapDayLive: LiveData<Boolean> = leapDayData
    val annualPatternData = MutableLiveData<String>().apply { value = "0" } // 01(1): last day of month, 0(0): DAY OF MONTH
    val annualPatternLive: LiveData<String> = annualPatternData

    /**
     * Starts at 1, but any non-null bundle replaces it with getInt("EXTRA_KEY_SUB_2"), which gives
     * 0 when that key is absent.
     */
    var interval = 1

//    sub1 = repeat type
//    sub2 = interval
//    sub3 = days of week, day of month, pattern
    override fun restoreState(bundle: Bundle?) {
        bundle?.getSerializable("EXTRA_KEY_DATE_START")?.let { startDateTime ->
            (startDateTime as DateTime).let {
                // Finds the month's last day by taking day 1 of the start's month, adding one
                // month and subtracting one day. A start on day 30 of a 30-day month gives day 1
                // of the next month, then day 30, so the flag becomes true.
                val lastDayDateTime = DateTime().withDate(it.year, it.monthOfYear, 1).plusMonths(1).minusDays(1)
                lastDayOfMonthData.value = (it.dayOfMonth == lastDayDateTime.dayOfMonth)
                if (lastDayOfMonthData.value == true) {
                    // The label is only set for a last-day start; otherwise this method leaves it
                    // unset.
                    dayOfMonthLabelData.value = context.getString(R.string.repeat_day_format, it.dayOfMonth)
                }

                // verify leap day
                leapDayData.value = (it.monthOfYear == 2 && it.dayOfMonth == 29)

                // set initial daya of week
                when (it.dayOfWeek) {
                    // Preselects the start's weekday without clearing other flags; only the WEEKLY
                    // branch below resets them.
                    DateTimeConstants.MONDAY -> mondayData.value = true
                    DateTimeConstants.TUESDAY -> tuesdayData.value = true
                    DateTimeConstants.WEDNESDAY -> wednesdayData.value = true
                    DateTimeConstants.THURSDAY -> thursdayData.value = true
                    DateTimeConstants.FRIDAY -> fridayData.value = true
                    DateTimeConstants.SATURDAY -> saturdayData.value = true
                    DateTimeConstants.SUNDAY -> sundayData.value = true
                }
            }
            startDate = startDateTime
        }

        // restore repeat type
        bundle?.getSerializable("EXTRA_KEY_SUB_1")?.let {
            // Restored before EXTRA_KEY_SUB_3 is read, because that value is interpreted by repeat
            // type. If it is missing, the type stays null and the third value falls into the empty
            // else branch.
            repeatTypeData.value = it as G.TODO.REPEAT_TYPE
        }

        // restore interval
        bundle?.let { interval = it.getInt("EXTRA_KEY_SUB_2") }

        bundle?.getString("EXTRA_KEY_SUB_3")?.let { daysOfWeekNumber ->
            // set daysof week
            when (repeatTypeData.value) {
                G.TODO.REPEAT_TYPE.WEEKLY -> {
                    // Clears all seven flags first so that only the saved days end up true,
                    // overriding the start-date preselection.
                    mondayData.value = false
                    tuesdayData.value = false
                    wednesdayData.value = false
                    thursdayData.value = false
                    fridayData.value = false
                    saturdayData.value = false
                    sundayData.value = false
                    // Splits on a literal pipe. Empty pieces from leading, trailing or doubled
                    // pipes are skipped, and names that match no G.WEEKDAY entry via equalsName
                    // are ignored. For example "MON|FRI|" sets only Monday and Friday, if those
                    // names match.
                    daysOfWeekNumber.split("|").toTypedArray().forEach { numberString ->
                        if (!TextUtils.isEmpty(numberString)) {
                            if (G.WEEKDAY.MON.equalsName(numberString)) {
                                mondayData.value = true
                            } else if (G.WEEKDAY.TUE.equalsName(numberString)) {
                                tuesdayData.value = true
                            } else if (G.WEEKDAY.WED.equalsName(numberString)) {
                                wednesdayData.value = true
                            } else if (G.WEEKDAY.THU.equalsName(numberString)) {
                                thursdayData.value = true
                            } else if (G.WEEKDAY.FRI.equalsName(numberString)) {
                                fridayData.value = true
                            } else if (G.WEEKDAY.SAT.equalsName(numberString)) {
                                saturdayData.value = true
                            } else if (G.WEEKDAY.SUN.equalsName(numberString)) {
                                sundayData.value = true
                            }
                        }
                    }
                }
                G.TODO.REPEAT_TYPE.MONTHLY -> {
                    // Only the exact string "32" selects pattern "1"; any other value, such as
                    // "15", resets the pattern to "0".
                    when (daysOfWeekNumber) {
                        "32" -> {
                            monthlyPatternData.value = "1"
                        }
                        else -> {
                            monthlyPatternData.value = "0"
                        }
                    }
                }
                // Uses the same "32" to "1", otherwise "0" mapping as the monthly branch, applied
                // to the annual pattern.
                G.TODO.REPEAT_TYPE.ANNUALLY -> {
                    when (daysOfWeekNumber) {
                        "32" -> {
                            annualPatternData.value = "1"
                        }
                        else -> {
                            annualPatternData.value = "0"
                        }
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Maps picker value n to REPEAT_TYPE constant n + 1, so value 0 selects the second constant. A
     * value whose n + 1 reaches the constant count throws an index exception. Every type change
     * resets interval to 1.
     */
    val repeatTypePickerListener: NumberPicker.OnValueChangeListener =
        NumberPicker.OnValueChangeListener { numberPicker, oldValue, newValue ->
            interval = 1
            repeatTypeData.value = G.TODO.REPEAT_TYPE.values()[newValue + 1]
        }

    val intervalPickerListener: NumberPicker.OnValueChangeListener =
        NumberPicker.OnValueChangeListener { numberPicker, oldValue, newValue ->
        }

    // 0 = Monday ... 6 = Sunday
    fun toggleWeekday(numberString: Int) {
        // Indexes outside 0..6 match no branch and change nothing.
        when (numberString) {
            0 -> {
                mondayData.value = !mondayData.value!!
            }
            1 -> {
                tuesdayData.value = !tuesdayData.value!!
            }
            2 -> {
                wednesdayData.value = !wednesdayData.value!!
            }
            3 -> {
                thursdayData.value = !thursdayData.value!!
            }
            4 -> {
                fridayData.value = !fridayData.value!!
            }
            5 -> {
                saturdayData.value = !saturdayData.value!!
            }
            6 -> {
                sundayData.value = !sundayData.value!!
            }
        }
    }

    /**
     * Stores the string unchecked; restoreState only ever writes "0" or "1" here.
     */
    fun setMonthlyPattern(last: String) {
        monthlyPatternData.value = last
    }

    /**
     * Stores the string unchecked; restoreState only ever writes "0" or "1" here.
     */
    fun setAnnualPattern(last: String) {
        annualPatternData.value = last
    }
}
