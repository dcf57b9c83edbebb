/*
 * Shows a dialog that asks the user to pick a leave date before a user is deleted. onCreate
 * inflates the layout and then wires the views. The lazy view lookups depend on that order,
 * because they resolve only after setContentView. Tapping the date label shows or hides a
 * calendar. A date picked in the calendar updates both the label and selectedDate, which is the
 * state shared between the calendar callback and the OK button. OK closes the dialog and passes
 * selectedDate to onDateSelected, while Cancel only closes it.
 */
package me.obteno.io.architecture.users.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import app.datetime.DateTimeUtils
import app.datetime.ServerTimeSync
import dg.ItemClickListener
import me.obteno.io.architecture.common.view.IODayCalendarView
import me.obteno.io.cps.R
import me.obteno.io.custom.view.IOTextView
import me.obteno.io.ui.base.BaseDialog

class UserDeleteConfirmDialog(
    context: Context,
    val onDateSelected: ((Any) -> Unit)?,
) : BaseDialog(context, R.style.MyDialog),
    ItemClickListener {
    private val btnOk: IOTextView by lazy { findViewById(R.id.btn_ok) }
    private val btnCancel: IOTextView by lazy { findViewById(R.id.btn_cancel) }
    private val leaveDateLabel: IOTextView by lazy { findViewById(R.id.leave_date) }

    private val calendarView: IODayCalendarView by lazy { findViewById(R.id.calendar_view) }

    /**
     * This tracks whether the calendar is shown. The first label tap sets it to true.
     */
    private var expanded: Boolean = false

    /**
     * The default date is taken from the synchronized server clock when the dialog object is
     * built, not when it is shown.
     */
    private var selectedDate = ServerTimeSync.getNow()

    override fun onItemSelected(item: Any) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_user_delete_confirm)
        setCanceledOnTouchOutside(false)

        setupViews()
    }

    private fun setupViews() {
        // The label starts with the default date in ISO date format.
        leaveDateLabel.setText(DateTimeUtils.ISO_DATE.print(selectedDate))
        leaveDateLabel.setOnClickListener({ v -> toggleDropdown(v) })
        setupCalendar()

        btnCancel.setOnClickListener({ v -> onCancelClick(v) })
        btnOk.setOnClickListener({ v -> onConfirmClick(v) })
    }

    private fun setupCalendar() {
        // The callback below writes to this local reference to the same label.
        val leaveDateLabel = this.leaveDateLabel
        val view = calendarView
        run {
            // The calendar opens on the currently selected date.
            view.startDate = selectedDate
        }
        // Only startDate is used, and endDate is ignored. A null startDate leaves both the label
        // and selectedDate unchanged.
        view.selectDateCallBack = { startDate, endDate ->
            if (startDate != null) {
                leaveDateLabel.setText(DateTimeUtils.ISO_DATE.print(startDate))
                selectedDate = startDate
            }
        }
        view.refreshCalendar()
    }

    /**
     * Each tap flips the state. Expanded shows the calendar with a top-rounded background and the
     * dropdown icon. Collapsed removes the calendar from layout with GONE and switches to a fully
     * rounded background and the dropup icon.
     */
    private fun toggleDropdown(v: View) {
        expanded = !expanded
        if (expanded) {
            calendarView.visibility = View.VISIBLE
            leaveDateLabel.setBackground(
                ContextCompat.getDrawable(context, R.drawable.xml_rect_top_r10_sub_bg_gray),
            )
            leaveDateLabel.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.svg_btn_dropdown_bk_n,
                0,
            )
        } else {
            calendarView.visibility = View.GONE
            leaveDateLabel.setBackground(
                ContextCompat.getDrawable(context, R.drawable.xml_rect_r10_sub_bg_gray),
            )
            leaveDateLabel.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.svg_btn_dropup_bk_n,
                0,
            )
        }
    }

    /**
     * The dialog closes first and then reports the date. When onDateSelected is null, OK only
     * closes the dialog.
     */
    private fun onConfirmClick(v: View) {
        this.dismiss()
        onDateSelected?.invoke(selectedDate)
    }

    private fun onCancelClick(v: View) {
        this.dismiss()
    }
}
