package me.obteno.io.architecture.todo.leader.dialog

import app.binding.TodoDialogBinding
import me.obteno.io.architecture.kotlin.KotlinBaseDialogFragment
import android.os.Build
import android.os.Bundle
import me.obteno.io.cps.R.id as ViewIds
import app.resources2.StringIds
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import me.obteno.io.IOApp
import me.obteno.io.custom.view.IOTextView
import me.obteno.io.data.FragmentIds
import me.obteno.io.data.G.TODO.REPEAT_TYPE
import org.joda.time.DateTime
import me.obteno.io.cps.R

@AndroidEntryPoint(KotlinBaseDialogFragment::class)
class TodoCreateRepeatDialogFragment @Inject constructor() : Hilt_TodoCreateRepeatDialogFragment<TodoDialogBinding, TodoCreateRepeatViewModel>(TodoCreateRepeatViewModel::class.java) {
    companion object Factory {
        /**
         * Stores the inputs in the arguments bundle; a null interval or null detail is left out of
         * the bundle rather than stored.
         */
        fun newInstance(startDate :DateTime, repeatType: REPEAT_TYPE, repeatInterval: Int?, repeatDetail: String?):TodoCreateRepeatDialogFragment {
            return TodoCreateRepeatDialogFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("EXTRA_KEY_DATE_START", startDate)
                    putSerializable("EXTRA_KEY_SUB_1", repeatType)
                    repeatInterval?.let {
                        putInt("EXTRA_KEY_SUB_2", it)
                    }
                    repeatDetail?.let {
                        putString("EXTRA_KEY_SUB_3", it)
                    }
                }
            }
        }
    }

    override fun getFragmentId() = FragmentIds.TODO_CREATE_REPEAT_DIALOG

    /**
     * Set only through setOnRepeatSelected; while it is null, confirming just dismisses without
     * reporting anything.
     */
    private var onRepeatSelected:((REPEAT_TYPE, Int, String?) -> Unit)? =null
    /**
     * Interval labels for each repeat type, filled in onCreate; the label at index i stands for
     * interval i + 1, and reading these before onCreate throws.
     */
    lateinit var dailyValues: Array<String>
    lateinit var weeklyValues: Array<String>
    lateinit var monthlyValues: Array<String>
    lateinit var annuallyValues: Array<String>



    /********************************
     * life cycle
     ********************************/
    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate so the value is already in place while the base class's
        // onCreate runs.
        mStatusBarColor = IOApp.statusBarColor
        super.onCreate(savedInstanceState)

        // Index 0 holds the singular label and the loop adds intervals 2 to 99, giving 99 labels
        // to match DAILY's range of 1 to 99 in updatePickerValues; the blocks below give 52, 36
        // and 30 labels the same way.
        arrayListOf<String>(getString(R.string.todo_repeat_every_day)).let {
            for (i in 2 until 100) {
                it.add(getString(R.string.todo_repeat_every_n_days, i))
            }
            dailyValues = it.toTypedArray()
        }

        arrayListOf<String>(getString(R.string.todo_repeat_every_week)).let {
            for (i in 2 until 53) {
                it.add(getString(R.string.todo_repeat_every_n_weeks, i))
            }
            weeklyValues = it.toTypedArray()
        }

        arrayListOf<String>(getString(R.string.todo_repeat_every_month)).let {
            for (i in 2 until 37) {
                it.add(getString(R.string.todo_repeat_every_n_months, i))
            }
            monthlyValues = it.toTypedArray()
        }

        arrayListOf<String>(getString(R.string.todo_repeat_every_year)).let {
            for (i in 2 until 31) {
                it.add(getString(R.string.todo_repeat_every_n_years, i))
            }
            annuallyValues = it.toTypedArray()
        }
    }


    /********************************
     * abstracts
     ********************************/
    override fun setupLayout() {
        // Positions 0 to 3 label the four repeat types; wrapping is off so the wheel stops at both
        // ends.
        viewDataBinding.minutePicker.apply {
            minValue = 0
            maxValue = 3
            displayedValues = arrayOf(getString(R.string.todo_repeat_type_daily), getString(R.string.todo_repeat_type_weekly), getString(R.string.todo_repeat_type_monthly), getString(R.string.todo_repeat_type_annually))
            wrapSelectorWheel = false
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                selectionDividerHeight = 0
            }
        }

        // The labels and range are swapped first and the view model's interval is restored
        // afterwards, so the value is applied against the new range rather than the old one.
        repeatViewModel.repeatTypeData.observe(this, {
            updatePickerValues(it)
            viewDataBinding.hourPicker.value = repeatViewModel.interval
        })

        viewDataBinding.hourPicker.apply {
            wrapSelectorWheel = false
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                selectionDividerHeight = 0
            }
        }

        // Uses ordinal minus one, the inverse of the mapping on confirm; for example, ordinal 2
        // selects position 1.
        arguments?.let {
            it.getSerializable("EXTRA_KEY_SUB_1")?.let {
                viewDataBinding.minutePicker.value = (it as REPEAT_TYPE).ordinal - 1
            }
        }
    }

    override fun setupAdapter() {

    }

    override fun setupToolbar() {
        viewDataBinding.backgroundView.findViewById<IOTextView>(ViewIds.btn_cancel).setOnClickListener {
            dismiss()
        }
        // DAILY and any type without a branch below leave the detail null.
        viewDataBinding.backgroundView.findViewById<IOTextView>(ViewIds.btn_confirm).setOnClickListener {

            var repeatDetail : String? = null

            // picker indices are offset by one from the enum ordinals
            val repeatType = REPEAT_TYPE.values()[viewDataBinding.minutePicker.value + 1]
            // With a minimum of 1, the picker value is the interval itself; for example, the third
            // label sits at index 2 and yields 3.
            val repeatInterval = viewDataBinding.hourPicker.value
            when(repeatType) {
                REPEAT_TYPE.WEEKLY -> {
                    // weekdays are stored as "0" (Monday) to "6" (Sunday), joined by "|"
                    mutableListOf<String>().let {
                        if (repeatViewModel.mondayData.value == true) {
                            it.add("0")
                        }
                        if (repeatViewModel.tuesdayData.value == true) {
                            it.add("1")
                        }
                        if (repeatViewModel.wednesdayData.value == true) {
                            it.add("2")
                        }
                        if (repeatViewModel.thursdayData.value == true) {
                            it.add("3")
                        }
                        if (repeatViewModel.fridayData.value == true) {
                            it.add("4")
                        }
                        if (repeatViewModel.saturdayData.value == true) {
                            it.add("5")
                        }
                        if (repeatViewModel.sundayData.value == true) {
                            it.add("6")
                        }

                        // The separator is added only before the second and later entries, so
                        // Monday, Wednesday and Sunday give "0|2|6".
                        StringBuilder().let { builder->
                            it.forEach {i ->
                                if (builder.isNotEmpty()) {
                                    builder.append("|")
                                }
                                builder.append(i)
                            }

                            repeatDetail = builder.toString()
                        }

                    }
                }

                REPEAT_TYPE.MONTHLY -> {
                    // A detail is written only when this option is on; pattern "1" selects the
                    // marker, and any other pattern selects the start day, such as "15" for a
                    // start on the 15th.
                    if (repeatViewModel.lastDayOfMonthData.value == true) {
                        if (repeatViewModel.monthlyPatternData.value == "1") {
                            // "32" marks the last day
                            repeatDetail = "32"
                        } else {
                            repeatDetail = repeatViewModel.startDate?.dayOfMonth.toString()
                        }
                    }
                }
                REPEAT_TYPE.ANNUALLY -> {
                    // Uses the same encoding as MONTHLY, gated by leapDayData and
                    // annualPatternData.
                    if (repeatViewModel.leapDayData.value == true) {
                        if (repeatViewModel.annualPatternData.value == "1") {
                            repeatDetail = "32"
                        } else {
                            repeatDetail = repeatViewModel.startDate?.dayOfMonth.toString()
                        }
                    }
                }
                else -> {}
            }
            onRepeatSelected?.invoke(repeatType, repeatInterval, repeatDetail)
            dismiss()
        }
    }

    override fun setupNavigation() {

    }

    /**
     * Casts to the same class that the constructor passes to the base class.
     */
    val repeatViewModel: TodoCreateRepeatViewModel
        get() = viewModel as TodoCreateRepeatViewModel

    fun setOnRepeatSelected(selected: (REPEAT_TYPE, Int, String?) -> Unit) {
        onRepeatSelected = selected
    }

    /**
     * maxValue drops to 1 first because NumberPicker rejects displayedValues shorter than its
     * current range. For example, switching from DAILY's 99 labels to ANNUALLY's 30 would fail
     * while maxValue is still 99. After the new labels are set, the range widens to match them
     * exactly.
     */
    fun updatePickerValues(repeatType: REPEAT_TYPE) {
        viewDataBinding.hourPicker.apply {
            maxValue = 1
        }
        // For a type outside these four, the picker keeps its old labels with a maximum of 1.
        when(repeatType) {
            REPEAT_TYPE.DAILY -> {
                viewDataBinding.hourPicker.apply {
                    displayedValues = dailyValues
                    minValue = 1
                    maxValue = 99
                }
            }
            REPEAT_TYPE.WEEKLY -> {
                viewDataBinding.hourPicker.apply {
                    displayedValues = weeklyValues
                    minValue = 1
                    maxValue = 52
                }
            }
            REPEAT_TYPE.MONTHLY -> {
                viewDataBinding.hourPicker.apply {
                    displayedValues = monthlyValues
                    minValue = 1
                    maxValue = 36
                }
            }
            REPEAT_TYPE.ANNUALLY -> {
                viewDataBinding.hourPicker.apply {
                    displayedValues = annuallyValues
                    minValue = 1
                    maxValue = 30
                }
            }
            else -> {}
        }
    }
}
