/*
 * Shows a dialog explaining a failed resignation. Its content depends on the failType string
 * passed to the constructor. populateView runs from onCreate after the layout is set. For the one
 * fail type it handles, it fills the message, the user's profile, name, group and hire date, and
 * the chosen date. The close button dismisses the dialog for every fail type.
 */
package dialogs

import android.content.Context
import android.os.Bundle
import android.view.View
import app.datetime.DateTimeUtils
import me.obteno.io.cps.R.layout as LayoutIds
import me.obteno.io.cps.R.style as StyleIds
import me.obteno.io.cps.R.id as ViewIds
import app.resources2.StringIds
import me.obteno.io.custom.view.IOTextView
import me.obteno.io.scheduleV2.view.IProfileView
import me.obteno.io.shared.user.UserLegacy
import me.obteno.io.ui.base.BaseDialog
import org.joda.time.DateTime
import me.obteno.io.cps.R

class ResignFailDialog(
    context: Context,
    private val failType: String
): BaseDialog(context, StyleIds.dialog_theme) {

    companion object

    private val closeButton: IOTextView by lazy { closeButton() }
    val messageView: IOTextView by lazy { messageView() }
    val nameView: IOTextView by lazy { nameView() }
    val groupView: IOTextView by lazy { groupView() }
    val hireDateView: IOTextView by lazy { hireDateView() }
    private val dateView: IOTextView by lazy { dateView() }
    private val profileView: IProfileView by lazy { profileView() }

    /**
     * user and date are read once, in populateView during onCreate, so they must be set before the
     * dialog is first shown. Later changes are not displayed.
     */
    var user: UserLegacy? = null

    var date: DateTime? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.dialog_resign_fail)
        setCanceledOnTouchOutside(false)

        populateView()
    }

    fun populateView() {
        // Only "FAIL_TYPE_RESIGN_DT_INVALID" fills in text. Any other value leaves the layout's
        // own content but still wires the close button.
        when (failType) {
            "FAIL_TYPE_RESIGN_DT_INVALID" -> {
                messageView.text = context.getString(R.string.resign_date_invalid)
                // With a null user, the profile, name, group and hire date views keep their layout
                // defaults.
                user?.apply {
                    profileView.setImageWithBadge(ProfileImage, IS_LEADER)
                    nameView.text = Name
                    groupView.text = Group
                    // HIRE_DATE is expected in ISO_DATE form and is shown as DOT_DATE.
                    hireDateView.text =
                        DateTimeUtils.convertDateString(HIRE_DATE, DateTimeUtils.ISO_DATE, DateTimeUtils.DOT_DATE)
                }
                // With a null date, the date view keeps its layout default.
                date?.apply {
                    dateView.text = DateTimeUtils.DOT_DATE.print(this)
                }
            }
        }
        closeButton.setOnClickListener {
            onCloseClick(it)
        }
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    /**
     * The close button is the view with the confirm_button id.
     */
    private fun closeButton() = findViewById<IOTextView>(ViewIds.confirm_button)

    private fun messageView() = findViewById<IOTextView>(ViewIds.message_text)

    private fun nameView() = findViewById<IOTextView>(ViewIds.name_text)

    private fun dateView() = findViewById<IOTextView>(ViewIds.date_text)

    private fun hireDateView() = findViewById<IOTextView>(ViewIds.hire_date_text)

    private fun groupView() = findViewById<IOTextView>(ViewIds.group_text)

    private fun profileView() = findViewById<IProfileView>(ViewIds.profile_view)
}
