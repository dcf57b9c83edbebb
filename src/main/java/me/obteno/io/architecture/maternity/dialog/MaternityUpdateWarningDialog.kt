/*
 * Shows a warning dialog with a user's profile, the maternity status and date range being set, and
 * a list of maternity records that overlap it. Callers chain the setters to store the user, info,
 * date range and list, and then show the dialog. onCreate sets the layout and calls updateView,
 * which copies whatever the fields hold into the views. The setters only store values, so anything
 * set after the first show appears only if updateView is called again. The OK button passes the
 * confirmation to the listener and then closes the dialog.
 */
package me.obteno.io.architecture.maternity.dialog

import me.obteno.io.ui.base.BaseDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import butterknife.ButterKnife
import dg.LeaveDialogListener
import me.obteno.io.cps.R
import me.obteno.io.custom.view.IOTextView
import me.obteno.io.scheduleV2.view.IProfileView
import me.obteno.io.shared.maternity.MaternityInfo
import me.obteno.io.shared.user.UserLegacy
import org.joda.time.DateTime
import pn.DateFormats

class MaternityUpdateWarningDialog(
        context: Context,
        listener: LeaveDialogListener?
) : BaseDialog(context, R.style.MyDialog) {
    /**
     * Assigned from the constructor argument in the init block; it may be null, in which case OK
     * does nothing.
     */
    val listener: LeaveDialogListener?

    val btnOk: IOTextView by lazy { findViewById<IOTextView>(R.id.btn_ok) }

    val txName: IOTextView by lazy { findViewById<IOTextView>(R.id.tx_name) }

    val txGroup: IOTextView by lazy { findViewById<IOTextView>(R.id.tx_group) }

    val profile: IProfileView by lazy { findViewById<IProfileView>(R.id.profile) }

    val maternityIcon: ImageView by lazy { findViewById<ImageView>(R.id.maternity_icon) }

    val maternityStatusLabel: IOTextView by lazy { findViewById<IOTextView>(R.id.maternity_status) }

    val maternityDateLabel: IOTextView by lazy { findViewById<IOTextView>(R.id.maternity_date) }

    val duplicatedListLayout: LinearLayout by lazy { findViewById<LinearLayout>(R.id.duplicated_list_layout) }

    /**
     * Every field is optional; updateView skips the part of the layout whose field is null and
     * leaves it as the layout defines it.
     */
    private var user: UserLegacy? = null
    private var maternityInfo: MaternityInfo? = null
    private var maternityInfoList: List<MaternityInfo>? = null
    private var startDate: DateTime? = null
    private var endDate: DateTime? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_warning_update_maternity)
        ButterKnife.bind(this)
        updateView()
    }

    fun updateView() {
        if (user != null) {
            profile.setProfile(user!!.ProfileImage, user!!.IS_LEADER, true)
            txName.text = user!!.Name
            txGroup.text = user!!.Group
        }
        if (maternityInfo != null) {
            // Only "PRE" and "POST" are handled; any other status leaves the icon and label
            // unchanged.
            if (maternityInfo!!.MATERNITY_STATUS == "PRE") {
                maternityIcon.background = ContextCompat.getDrawable(context, R.drawable.svg_icon_pregnant)
                maternityStatusLabel.text = context.getString(R.string.pregnant)
            } else if (maternityInfo!!.MATERNITY_STATUS == "POST") {
                maternityIcon.background = ContextCompat.getDrawable(context, R.drawable.svg_icon_baby)
                maternityStatusLabel.text = context.getString(R.string.postpartum)
            }
        }
        // The range shows only when both ends are set, as two display-formatted dates joined by
        // "~".
        if (startDate != null && endDate != null) {
            maternityDateLabel.text = DateFormats.displayDateFormatter.print(startDate) + "~" + DateFormats.displayDateFormatter.print(endDate)
        }
        // Clearing first means calling updateView again rebuilds the rows rather than appending
        // duplicates.
        duplicatedListLayout.removeAllViews()
        val inflater = LayoutInflater.from(context)
        maternityInfoList?.forEach {
            val view = inflater.inflate(R.layout.list_item_maternity, null, false)
            // Rows use the darker icon variants, but otherwise the same status mapping as the
            // header.
            if (it.MATERNITY_STATUS == "PRE") {
                view.findViewById<ImageView>(com.bumptech.glide.R.id.icon).background = ContextCompat.getDrawable(context, R.drawable.svg_icon_pregnant_darkgray)
                view.findViewById<IOTextView>(R.id.status).text = context.getString(R.string.pregnant)
            } else if (it.MATERNITY_STATUS == "POST") {
                view.findViewById<ImageView>(com.bumptech.glide.R.id.icon).background = ContextCompat.getDrawable(context, R.drawable.svg_icon_baby_darkgray)
                view.findViewById<IOTextView>(R.id.status).text = context.getString(R.string.postpartum)
            }
            // START_DATE and END_DATE are strings in the server date format, reformatted for
            // display and joined by "~".
            view.findViewById<IOTextView>(R.id.date).text = DateFormats.reformat(it.START_DATE, DateFormats.serverDateFormatter, DateFormats.displayDateFormatter) + "~" + DateFormats.reformat(it.END_DATE, DateFormats.serverDateFormatter, DateFormats.displayDateFormatter)
            duplicatedListLayout.addView(view)
        }

        // With a null listener the click is ignored and the dialog stays open; otherwise onOk runs
        // before dismiss.
        btnOk.setOnClickListener {
            listener?.let {
                listener.onOk()
                dismiss()
            }
        }
    }

    /**
     * Like every setter here, it returns the dialog so calls can be chained.
     */
    fun setMaternityInfoList(maternityInfoList: List<MaternityInfo>?): MaternityUpdateWarningDialog {
        this.maternityInfoList = maternityInfoList
        return this
    }

    fun setDateRange(startDate: DateTime?, endDate: DateTime?): MaternityUpdateWarningDialog {
        this.startDate = startDate
        this.endDate = endDate
        return this
    }

    fun setMaternityInfo(maternityInfo: MaternityInfo?): MaternityUpdateWarningDialog {
        this.maternityInfo = maternityInfo
        return this
    }

    fun setUser(user: UserLegacy?): MaternityUpdateWarningDialog {
        this.user = user
        return this
    }

    init {
        this.listener = listener
    }
}
