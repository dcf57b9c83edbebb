/*
 * Shows a dialog where the user picks one date from a calendar that can be hidden or shown, and
 * can also enter optional text. On confirm, the dialog hands both to the constructor callback.
 * onCreate sets the layout and then wires the listeners. The views are looked up lazily, so they
 * resolve against that layout. Confirm stays disabled until the calendar reports a start date.
 * Tapping the date label switches the calendar's visibility and swaps the label's background and
 * end icon.
 */
package dialogs

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import app.callbacks.ResultListener
import app.datetime.DateTimeUtils
import me.obteno.io.cps.R.layout as LayoutIds
import me.obteno.io.cps.R.style as StyleIds
import me.obteno.io.cps.R.id as ViewIds
import me.obteno.io.cps.R.drawable as DrawableIds
import me.obteno.io.architecture.common.view.IODayCalendarView
import me.obteno.io.custom.view.IOEditText
import me.obteno.io.custom.view.IOTextView
import me.obteno.io.ui.base.BaseDialog
import org.joda.time.DateTime

class DatePickerDialog(context: Context, private val callback: (DateTime, String?) -> Unit):
        BaseDialog(context, StyleIds.dialog_theme), ResultListener {

    /**
     * Starts false, so the first tap on the label always shows the calendar, whatever state the
     * layout starts in.
     */
    private var expanded = false
    private var selectedDate: DateTime? = null

    /**
     * Each lazy lookup runs on first access. Reading these before setContentView in onCreate would
     * search an empty dialog.
     */
    val confirmButton: IOTextView by lazy { confirmButton() }
    val cancelButton: IOTextView by lazy { cancelButton() }
    val toggleView: IOTextView by lazy { toggleView() }
    val calendarView: IODayCalendarView by lazy { calendarView() }
    val inputField: IOEditText by lazy { inputField() }

    override fun onResult(item: Any) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.dialog_date_picker)
        // Taps outside the dialog do not dismiss it.
        setCanceledOnTouchOutside(false)

        setUpListeners()
    }

    private fun setUpCalendar() {
        calendarView.apply {
            startDate = null
            // Only the start date is used. A callback with a null start date is ignored, and
            // confirm stays disabled.
            selectDateCallBack = { startDate, endDate ->
                startDate?.let { updateSelectedDate(it, endDate) }
            }
            reload()
        }
    }

    private fun updateSelectedDate(startDate: DateTime, endDate: DateTime?) {
        // The label shows the chosen start date in DOT_DATE_WEEKDAY format. endDate is not used.
        toggleView.text = DateTimeUtils.DOT_DATE_WEEKDAY.print(startDate)
        confirmButton.isEnabled = true
        selectedDate = startDate
    }

    private fun onToggleClick(view: View) {
        expanded = !expanded

        if (expanded) {
            calendarView.visibility = View.VISIBLE
            toggleView.apply {
                background = ContextCompat.getDrawable(this@DatePickerDialog.context, DrawableIds.bg_toggle_expanded)
                setCompoundDrawablesWithIntrinsicBounds(0,0, DrawableIds.ic_toggle_expanded, 0)
            }
        } else {
            calendarView.visibility = View.GONE
            toggleView.apply {
                background = ContextCompat.getDrawable(this@DatePickerDialog.context, DrawableIds.bg_toggle_collapsed)
                setCompoundDrawablesWithIntrinsicBounds(0,0, DrawableIds.ic_toggle_collapsed, 0)
            }
        }
    }

    fun setUpListeners() {
        // This is set before any selection can happen, so confirming with no date is blocked.
        confirmButton.isEnabled = false
        toggleView.setOnClickListener { onToggleClick(it) }
        setUpCalendar()
        cancelButton.setOnClickListener { onCancelClick(it) }
        confirmButton.setOnClickListener { onConfirmClick(it) }
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun onConfirmClick(view: View) {
        // The dialog closes first. The callback runs only if a date was chosen, and it gets the
        // input field's text, which may be null or empty.
        dismiss()
        if (selectedDate != null) {
            selectedDate?.let {
                callback(it, inputField.text?.toString())
            }
        }
    }

    //region [findViewById]
    private fun confirmButton() = findViewById<IOTextView>(ViewIds.confirm_button)

    private fun cancelButton() = findViewById<IOTextView>(ViewIds.cancel_button)

    private fun toggleView() = findViewById<IOTextView>(ViewIds.date_text)

    private fun calendarView() = findViewById<IODayCalendarView>(ViewIds.calendar_view)

    private fun inputField() = findViewById<IOEditText>(ViewIds.input_field)
    //endregion [findViewById]
}
