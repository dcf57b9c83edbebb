/*
 * Shows a dialog for picking a start and an end date-time. Two calendars pick the days and four
 * number pickers pick hours and minutes, all seeded from the arguments Bundle built by
 * newInstance. Calendar range picks go to the view model, whose validityLive turns the confirm
 * button on and off. Confirm joins the view model's dates, hours and minutes into two DateTime
 * values for the registered callback. The minute lists depend on mode, which onCreate reads from
 * the arguments, so mode must be set before setupTimePickers first reads the lazy lists.
 */
package me.obteno.io.architecture.common.fragment

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.DateTimeRangeBinding
import dagger.hilt.android.AndroidEntryPoint
import app.datetime.ServerTimeSync
import java.time.LocalDate
import javax.inject.Inject
import me.obteno.io.IOApp
import me.obteno.io.architecture.common.view.IOCalendarView
import me.obteno.io.architecture.kotlin.KotlinBaseDialogFragment
import me.obteno.io.custom.view.IOTextView
import me.obteno.io.data.FragmentIds
import me.obteno.io.ui.util.IOToast
import org.joda.time.DateTime
import me.obteno.io.cps.R.id as ResourceIds
import app.resources2.StringIds
import me.obteno.io.cps.R

/**
 * Hilt generates the base class named in the declaration. Its two type arguments tie the dialog to
 * DateTimeRangeBinding and PeriodSelectViewModel.
 */
@AndroidEntryPoint(KotlinBaseDialogFragment::class)
class PeriodSelectDialogFragment @Inject constructor() : Hilt_PeriodSelectDialogFragment<DateTimeRangeBinding, PeriodSelectViewModel>(
    PeriodSelectViewModel::class.java
) {
    var mode = PeriodSelectMode.TODO
    /**
     * Taken once when the fragment is constructed. It is the earliest selectable day when no
     * EXTRA_KEY_LIMIT_DATE is given.
     */
    private val now = ServerTimeSync.getNow()

    // 분 단위 옵션
    private val startMinutes by lazy { buildStartMinuteOptions() }
    /**
     * Each list is fixed by mode at its first read, so changing mode later does not change it.
     */
    private val endMinutes   by lazy { buildEndMinuteOptions() }

    private fun buildStartMinuteOptions(): Array<String> = when (mode) {
        PeriodSelectMode.DEFAULT -> Array(60) { "%02d".format(it) }
        PeriodSelectMode.TODO ,PeriodSelectMode.TODO_EDIT -> arrayOf("00", "10", "20", "30", "40", "50")
    }
    private fun buildEndMinuteOptions(): Array<String> = when (mode) {
        PeriodSelectMode.DEFAULT -> Array(60) { "%02d".format(it) }
        PeriodSelectMode.TODO -> arrayOf("00", "10", "20", "30", "40", "50")
        PeriodSelectMode.TODO_EDIT -> arrayOf("00", "10", "20", "30", "40", "50", "59")
    }
    // 툴바 버튼은 backgroundView 안에서 id 로 찾는다
    private val DateTimeRangeBinding.cancelTextView get() = backgroundView.findViewById<IOTextView>(ResourceIds.cancelButton)
    /**
     * Both toolbar views are looked up through findViewById on every access and are not cached.
     */
    private val DateTimeRangeBinding.confirmTextView get() = backgroundView.findViewById<IOTextView>(ResourceIds.confirmButton)

    override fun getFragmentId(): Int = FragmentIds.periodSelectDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        mStatusBarColor = IOApp.barColor
        super.onCreate(savedInstanceState)
        // arguments로 넘어온 mode가 없으면 기본 mode 사용
        mode = (arguments?.getSerializable("EXTRA_KEY_EDIT_MODE") ?: mode) as PeriodSelectMode
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // 다이얼로그 창의 네비게이션 바 색상 적용
        dialog?.window?.apply {
            navigationBarColor = IOApp.barColor
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun setupNavigation() {}

    override fun setupToolbar() {
        with(viewDataBinding) {
            // backgroundView 내부 id 로 찾아 클릭 이벤트 설정
            cancelTextView.setOnClickListener(::onCancelClick)
            confirmTextView.setOnClickListener(::onConfirmClick)
        }
    }

    override fun setupAdapter() {}

    override fun setupLayout() {
        setupDatePickers()
        setupTimePickers()
        // Confirm is enabled only while the view model reports a valid range. The fragment is the
        // lifecycle owner for this observer.
        viewModel.validityLive.observe(this) { isValid -> updateConfirmEnabled(isValid) }
    }

    private fun updateConfirmEnabled(enabled: Boolean) {
        with(viewDataBinding) {
            confirmTextView.isEnabled = enabled
        }
    }

    private fun setupDatePickers() {
        // 시작일 캘린더 설정
        arguments?.let {
            with(viewDataBinding) {
                // endCalendar shows the start date and feeds updateStartDate below. A missing
                // EXTRA_KEY_DATE_START makes this cast throw.
                val date = it.getSerializable("EXTRA_KEY_DATE_START") as DateTime
                // Without a limit argument, the minimum day is the server time captured in now.
                val limitDate = it.getSerializable("EXTRA_KEY_LIMIT_DATE")?.let { limit -> limit as DateTime } ?: now
                endCalendar.apply {
                    setCurrentDate(date)
                    setStartDate(date)
                    selectedDate = arrayListOf(currentDate)
                    selectable = true

                    visibleBorderBottom = true
                    setBlinderColor(IOApp.blinderColor)

                    // Only year, month and day carry over into minDate. The hour and minute of the
                    // limit are dropped.
                    minDate = LocalDate.of(limitDate.year, limitDate.monthOfYear, limitDate.dayOfMonth)
                    bindCalendar()
                }
            }
        }

        with(viewDataBinding) {
            endCalendar.onDateListener = object : IOCalendarView.OnDateListener {
                // Only the first date of the range is used; endDate is ignored.
                override fun onRangeSelected(startDate: DateTime?, endDate: DateTime?) {
                    startDate?.let { viewModel.updateStartDate(it) }
                }

                override fun onMonthChanged(date: DateTime) {}
                override fun onDateSelectionChanged(date: DateTime, isSelected: Boolean) {}
                override fun onSelectionCleared() {}
            }
        }

        arguments?.let {
            with(viewDataBinding) {
                // startCalendar is seeded from the end date, and its picks go to updateEndDate.
                val date = it.getSerializable("EXTRA_KEY_DATE_END") as DateTime
                val limitDate = it.getSerializable("EXTRA_KEY_LIMIT_DATE")?.let { limit -> limit as DateTime } ?: now

                startCalendar.apply {
                    setCurrentDate(date)
                    setStartDate(date)
                    selectedDate = arrayListOf(currentDate)
                    selectable = true

                    visibleBorderBottom = true
                    setBlinderColor(IOApp.blinderColor)

                    minDate = LocalDate.of(limitDate.year, limitDate.monthOfYear, limitDate.dayOfMonth)
                    bindCalendar()
                }
            }
        }

        with(viewDataBinding) {
            startCalendar.onDateListener = object : IOCalendarView.OnDateListener {
                override fun onRangeSelected(startDate: DateTime?, endDate: DateTime?) {
                    // The first date of the picked range becomes the view model's end date.
                    startDate?.let { viewModel.updateEndDate(it) }
                }

                override fun onDateSelectionChanged(date: DateTime, isSelected: Boolean) {}
                override fun onSelectionCleared() {}
                override fun onMonthChanged(date: DateTime) {}
            }
        }
    }

    private fun setupTimePickers() {
        with (viewDataBinding) {
            endHourPicker.minValue = 0    // 00시부터
            endHourPicker.maxValue = 23   // 23시까지
            // Labels come from viewModel.hours, and the picker index 0..23 is the hour itself.
            endHourPicker.displayedValues = viewModel.hours.toTypedArray()
            // Wrapping is off, so scrolling stops at the ends instead of jumping from 23 back to
            // 00.
            endHourPicker.wrapSelectorWheel = false

            // selectionDividerHeight exists only from API 29 (Q), so older devices keep the
            // default divider.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                endHourPicker.also { picker ->
                    picker.selectionDividerHeight = 0
                }
            }

            // 분 (0 ~ 옵션 길이-1)
            endMinutePicker.minValue = 0
            // endMinutePicker holds the start minute and uses the start minute options. Its index
            // range is therefore 0..59 in DEFAULT and 0..5 otherwise.
            endMinutePicker.maxValue = getStartMinuteOptions().size - 1
            endMinutePicker.displayedValues = getStartMinuteOptions()
            endMinutePicker.wrapSelectorWheel = false
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                endMinutePicker.selectionDividerHeight = 0
            }

            arguments?.let {
                it.getSerializable("EXTRA_KEY_DATE_START")?.let { date ->
                    val dateObject = date as DateTime
                    // endHourPicker receives the start hour.
                    endHourPicker.value = dateObject.hourOfDay
                    // In DEFAULT mode the minute is selected as is; otherwise minutes are rounded
                    // down to the ten-minute index, e.g. 14:37 selects hour 14 and index 3 ("30").
                    endMinutePicker.value = if (mode == PeriodSelectMode.DEFAULT) dateObject.minuteOfHour else dateObject.minuteOfHour / 10
                }
            }
        }

        // endTimePicker
        with (viewDataBinding) {
            startHourPicker.minValue = 0
            startHourPicker.maxValue = 23
            startHourPicker.displayedValues = viewModel.hours.toTypedArray()
            startHourPicker.wrapSelectorWheel = false
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                startHourPicker.selectionDividerHeight = 0
            }

            // 분 (0 ~ endMinutes 전체 길이-1 : displayedValues에 endMinutes 전체 사용)
            arguments?.let {
                // Without an end date, the whole minute picker setup is skipped. startMinutePicker
                // then keeps its default range and has no labels.
                val endDate = it.getSerializable("EXTRA_KEY_DATE_END") ?: return@let
                val endDateObject = endDate as DateTime
                startMinutePicker.apply {
                    minValue = 0
                    maxValue = getEndMinuteOptions().size - 1
                    displayedValues = getEndMinuteOptions()
                    wrapSelectorWheel = false
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        selectionDividerHeight = 0
                    }
                }

                // startHourPicker receives the end hour.
                startHourPicker.value = endDateObject.hourOfDay
                when {
                    // TODO_EDIT 에서 59(분)일 경우 마지막 인덱스(endMinutes.size -1)에 해당
                    (mode == PeriodSelectMode.TODO_EDIT && endDateObject.minuteOfHour == 59) -> startMinutePicker.value = getEndMinuteOptions().size - 1
                    mode == PeriodSelectMode.DEFAULT -> startMinutePicker.value = endDateObject.minuteOfHour
                    else -> startMinutePicker.value = endDateObject.minuteOfHour / 10
                }
            }
        }
    }

    /**
     * These accessors read the lazy lists, so the first call builds the list for the mode in force
     * at that moment.
     */
    private fun getStartMinuteOptions() = startMinutes
    private fun getEndMinuteOptions() = endMinutes

    private fun onCancelClick(unused: View) {
        dismiss()
    }

    private fun onConfirmClick(unused: View) {
        // Seconds and milliseconds are zeroed, so an end of 10:00 means exactly 10:00:00.000.
        val endTime = viewModel.endDate.withTime(
            viewModel.endHour, viewModel.endMinute, 0, 0)

        // The past-time check runs only when startLayerVisibleLive holds false; a true or
        // still-null value skips it. After the warning the dialog stays open for another choice.
        if (viewModel.startLayerVisibleLive.value == false && endTime.isBeforeNow) {
            IOToast.makeFromResource(requireContext(), R.string.pastTimeWarning).show()
            return
        }

        // The callback gets start first, then end. If no callback was set, nothing is delivered,
        // but the dialog still closes.
        onPeriodSelected?.invoke(viewModel.startDate.withTime(
            viewModel.startHour,
            viewModel.startMinute,
            0,
            0
        ), endTime)
        dismiss()
    }

    /**
     * Set through setOnPeriodSelected and kept only in this field.
     */
    private var onPeriodSelected : ((startDate: DateTime, endDate: DateTime) -> Unit)? = null
    fun setOnPeriodSelected(callback: (startDate: DateTime, endDate: DateTime) -> Unit) {
        onPeriodSelected = callback
    }

    companion object {
        /**
         * Packs every option into the arguments Bundle. The calendar and picker setup read the
         * dates, the mode and the limit back from it.
         */
        fun newInstance(
            startDate: DateTime, endDate: DateTime,
            useDate: Boolean, useTime: Boolean,
            visibleStartLayer: Boolean = true,
            title: String? = null,
            sub1: String? = null,
            sub2: String? = null,
            mode: PeriodSelectMode = PeriodSelectMode.TODO,
            limitDate: DateTime? = null
        ) : PeriodSelectDialogFragment = PeriodSelectDialogFragment().apply {
            arguments = Bundle().apply {
                putSerializable("EXTRA_KEY_DATE_START", startDate)
                putSerializable("EXTRA_KEY_DATE_END", endDate)

                putBoolean("EXTRA_KEY_USE_DATE", useDate)
                putBoolean("EXTRA_KEY_USE_TIME", useTime)
                putBoolean("EXTRA_KEY_VISIBLE_START_LAYER", visibleStartLayer)

                // The optional strings and the limit are stored only when non-null, so an absent
                // one shows up as a missing key.
                title?.let { putString("EXTRA_KEY_TITLE", title) }
                sub1?.let { putString("EXTRA_KEY_SUB_1", sub1) }
                sub2?.let { putString("EXTRA_KEY_SUB_2", sub2) }

                putSerializable("EXTRA_KEY_EDIT_MODE", mode)

                limitDate?.let { putSerializable("EXTRA_KEY_LIMIT_DATE", limitDate) }
            }
        }
    }
}
