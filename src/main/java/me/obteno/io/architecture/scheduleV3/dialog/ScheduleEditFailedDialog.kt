/*
 * Shows a dialog for a schedule whose edit failed: the user's picture, name and group, the
 * schedule's date and type, and an OK button. The user and schedule come in through the
 * constructor, onCreate inflates the layout, and bindData then fills every view from them. OK
 * notifies the listener and closes the dialog.
 */
package me.obteno.io.architecture.scheduleV3.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import app.ui.dialog.DismissListener
import dateutil.DateFormats
import me.obteno.io.cps.R
import me.obteno.io.custom.view.IOTextView
import me.obteno.io.data.G
import me.obteno.io.scheduleV2.view.IProfileView
import me.obteno.io.shared.schedule.ScheduleData
import me.obteno.io.shared.user.UserLegacy
import me.obteno.io.ui.base.BaseDialog

class ScheduleEditFailedDialog(
    context: Context,
    private val userLegacy: UserLegacy,
    private val scheduleData: ScheduleData
) : BaseDialog(context, R.style.MyDialog) {

    /**
     * Optional callback, run from the OK handler just before the dialog dismisses itself; when it
     * is null the dialog simply closes.
     */
    var listener: DismissListener? = null

    /**
     * Each view is looked up on first access, which only works after setContentView in onCreate,
     * so bindData runs after it.
     */
    private val btnOk: IOTextView by lazy { findViewById(R.id.btn_ok) }
    private val name: IOTextView by lazy { findViewById(R.id.name) }
    private val group: IOTextView by lazy { findViewById(R.id.group) }
    private val date: IOTextView by lazy { findViewById(R.id.date) }
    private val type: IOTextView by lazy { findViewById(R.id.type) }
    private val profile: IProfileView by lazy { findViewById(R.id.profile) }

    private fun onOkClicked(view: View) {
        listener?.onDismiss()
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_schedule_edit_failed)
        bindData()
    }

    private fun bindData() {
        profile.setImageWithBadge(userLegacy.ProfileImage, userLegacy.IS_LEADER)
        name.text = userLegacy.Name
        group.text = userLegacy.Group
        // Reads the stored date as yyyy-MM-dd and shows it as month.day followed by the weekday
        // name in parentheses.
        date.text = DateFormats.formatTime(scheduleData.SCH_DATE, "yyyy-MM-dd", "MM.dd(EEE)")
        var scheduleType = scheduleData.SCH_LEAVE_TYPE_NAME
        // For leave schedules with half-leave value "3", the type name comes from the approval requests
        if (G.SCHEDULE.LEAVE.equalsName(scheduleData.scheduleType) && "3" == scheduleData.isHalfLeave) {
            val leaveList = scheduleData.REQUEST_LEAVE_APRV_LIST
            if (leaveList != null) {
                // A single approval request supplies its leave type name, which may be null; zero
                // requests or more than two keep the schedule's own type name.
                if (leaveList.size == 1) {
                    val leave = leaveList[0]
                    scheduleType = leave.LEAVE_TYPE?.LEAVE_TYPE_NAME
                } else if (leaveList.size == 2) {
                    val leave1 = leaveList[0]
                    val leave2 = leaveList[1]
                    // Two requests are joined with a slash and a missing name is left blank, so
                    // name A plus a null second name shows as A/.
                    scheduleType = StringBuilder().apply {
                        append(leave1.LEAVE_TYPE?.LEAVE_TYPE_NAME ?: "")
                        append('/')
                        append(leave2.LEAVE_TYPE?.LEAVE_TYPE_NAME ?: "")
                    }.toString()
                }
            }
        }
        type.text = scheduleType
        btnOk.setOnClickListener { onOkClicked(it) }
    }
}
