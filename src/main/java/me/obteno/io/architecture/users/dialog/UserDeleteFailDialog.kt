/*
 * Shows why deleting a user failed, with content chosen by failType. The caller must set user and
 * leaveDate before the dialog is created, because updateContent reads them once, in onCreate. Only
 * the invalid-resign-date type fills in the title, the profile and the dates. Every type wires OK
 * to close the dialog.
 */
package me.obteno.io.architecture.users.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import me.obteno.io.ui.base.BaseDialog
import me.obteno.io.cps.R
import me.obteno.io.custom.view.IOTextView
import me.obteno.io.scheduleV2.view.IProfileView
import me.obteno.io.shared.user.UserLegacy
import org.joda.time.DateTime
import pn.DateFormats

class UserDeleteFailDialog(
    context: Context,
    val failType: String,
) : BaseDialog(context, R.style.MyDialog) {
    private val btnOk: IOTextView by lazy { findViewById(R.id.btn_ok) }
    private val titleLabel: IOTextView by lazy { findViewById(com.bumptech.glide.R.id.title) }
    private val profile: IProfileView by lazy { findViewById(R.id.profile) }
    private val nameLabel: IOTextView by lazy { findViewById(R.id.name) }
    private val groupLabel: IOTextView by lazy { findViewById(R.id.group) }
    private val hireDateLabel: IOTextView by lazy { findViewById(R.id.hire_date) }
    private val leaveDateLabel: IOTextView by lazy { findViewById(R.id.leave_date) }

    /**
     * Null leaves the profile, name, group and hire-date views as the layout defines them.
     */
    var user: UserLegacy? = null
    var leaveDate: DateTime? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_user_delete_fail)
        setCanceledOnTouchOutside(false)
        updateContent()
    }

    private fun updateContent() {
        // Any other failType string leaves all text as the layout defines it.
        if (failType == "FAIL_TYPE_RESIGN_DT_INVALID") {
            titleLabel.setText(context.getString(R.string.invalid_resign_date))
            user?.let { user ->
                profile.setProfile(user.ProfileImage, user.IS_LEADER)
                nameLabel.setText(user.Name)
                groupLabel.setText(user.Group)
                // HIRE_DATE is stored as text in dateTimeFormat and is re-parsed into
                // displayFormat for display.
                hireDateLabel.setText(
                    DateFormats.convert(user.HIRE_DATE, DateFormats.dateTimeFormat, DateFormats.displayFormat),
                )
            }
            leaveDate?.let { leaveDate ->
                leaveDateLabel.setText(DateFormats.displayFormat.print(leaveDate))
            }
        }
        // This runs for every failType, so the dialog can always be closed with OK, because
        // tapping outside is disabled.
        btnOk.setOnClickListener({ v -> onOkClick(v) })
    }

    private fun onOkClick(v: View) {
        this.dismiss()
    }

    companion object
}
