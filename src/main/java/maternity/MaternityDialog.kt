/*
 * Shows a dialog with a user's maternity status, the current period and a list of maternity
 * entries. Callers pass data through chainable setters, which only store fields. bindData reads
 * those fields and fills the lazily found views. onCreate sets the layout before calling bindData,
 * so the setters must run before the dialog is first created. The confirm button notifies the
 * listener and then dismisses the dialog.
 */
package maternity

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.callbacks.EventListener
import app.datetime.DateTimeUtils
import me.obteno.io.cps.R.layout as LayoutIds
import me.obteno.io.cps.R.id as ResourceIds
import me.obteno.io.cps.R.style as StyleIds
import me.obteno.io.cps.R.drawable as DrawableIds
import app.resources2.StringIds
import me.obteno.io.custom.view.IOTextView
import me.obteno.io.scheduleV2.view.IProfileView
import me.obteno.io.shared.maternity.MaternityInfo
import me.obteno.io.shared.user.UserLegacy
import me.obteno.io.ui.base.BaseDialog
import org.joda.time.DateTime
import me.obteno.io.cps.R

class MaternityDialog(context: Context, private val listener: EventListener?) : BaseDialog(
    context, StyleIds.dialogTheme
) {
    /**
     * Each view is looked up on first access and then cached, so first access must come after
     * setContentView in onCreate.
     */
    private val confirmButton: IOTextView by lazy {
        findViewById<IOTextView>(ResourceIds.confirmButton)
    }

    val nameView: IOTextView by lazy {
        findViewById<IOTextView>(ResourceIds.nameText)
    }

    val groupView: IOTextView by lazy {
        findViewById<IOTextView>(ResourceIds.groupText)
    }

    val profileView: IProfileView by lazy {
        findViewById<IProfileView>(ResourceIds.profileView)
    }

    val statusIcon: ImageView by lazy {
        findViewById<ImageView>(ResourceIds.statusIcon)
    }

    val statusText: IOTextView by lazy {
        findViewById<IOTextView>(ResourceIds.statusText)
    }

    val periodText: IOTextView by lazy {
        findViewById<IOTextView>(ResourceIds.periodText)
    }

    val container: LinearLayout by lazy {
        findViewById<LinearLayout>(ResourceIds.historyContainer)
    }

    /**
     * These fields are written only by the setters below and read only in bindData; a null field
     * leaves its section of the dialog as the layout defines it.
     */
    private var userLegacy: UserLegacy? = null
    private var maternityInfos: List<MaternityInfo>? = null
    private var maternityInfo: MaternityInfo? = null

    private var startDate: DateTime? = null
    private var endDate: DateTime? = null

    @SuppressLint("SetTextI18n")
    fun bindData() {
        // USER
        userLegacy?.let {
            profileView.setProfileImage(
                it.ProfileImage,
                it.IS_LEADER,
                true
            )

            nameView.text = it.Name
            groupView.text = it.Group
        }

        // STATUS
        maternityInfo?.let {
            // Only the PRE and POST statuses change the icon and text; any other value leaves them
            // unchanged.
            if (it.MATERNITY_STATUS == "PRE") {
                statusIcon.background = ContextCompat.getDrawable(context, DrawableIds.maternityPreBackground)
                statusText.text = context.getString(R.string.maternityPre)
            } else if (it.MATERNITY_STATUS == "POST") {
                statusIcon.background = ContextCompat.getDrawable(context, DrawableIds.maternityPostBackground)
                statusText.text = context.getString(R.string.maternityPost)
            }
        }

        // PERIOD
        startDate?.let { start ->
            endDate?.let { end ->
                periodText.text = "${DateTimeUtils.DOT_DATE.print(start)}~${
                    DateTimeUtils.DOT_DATE.print(
                        end
                    )
                }"
            }
        }

        // Removes earlier rows so that calling bindData again does not duplicate the list.
        container.removeAllViews()
        val inflater: LayoutInflater = LayoutInflater.from(context)

        // map is used only for its side effects: each entry inflates one row with no parent, fills
        // it, and appends it to the container. A null list adds no rows.
        maternityInfos?.map {
            val view: View = inflater.inflate(LayoutIds.maternityItem, null, false)

            // Same PRE/POST rule as the header, but with the item-sized backgrounds.
            if (it.MATERNITY_STATUS == "PRE") {
                view.findViewById<ImageView>(ResourceIds.itemStatusIcon).background =
                    ContextCompat.getDrawable(context, DrawableIds.maternityPreItemBackground)
                view.findViewById<IOTextView>(ResourceIds.itemStatusText).text =
                    context.getString(R.string.maternityPre)
            } else if (it.MATERNITY_STATUS == "POST") {
                view.findViewById<ImageView>(ResourceIds.itemStatusIcon)
                    .setBackground(ContextCompat.getDrawable(context, DrawableIds.maternityPostItemBackground))
                view.findViewById<IOTextView>(ResourceIds.itemStatusText)
                    .text = context.getString(R.string.maternityPost)
            }

            // Converts START_DATE and END_DATE from the ISO_DATE pattern to DOT_DATE and joins
            // them with a tilde, matching the header period format.
            view.findViewById<IOTextView>(ResourceIds.itemPeriodText).text = "${
                DateTimeUtils.convertDateString(it.START_DATE, DateTimeUtils.ISO_DATE, DateTimeUtils.DOT_DATE)
            }~${
                DateTimeUtils.convertDateString(it.END_DATE, DateTimeUtils.ISO_DATE, DateTimeUtils.DOT_DATE)
            }"

            container.addView(view)
        }

        confirmButton.setOnClickListener(
            View.OnClickListener {
                // With a null listener the click does nothing, and the dialog is not dismissed
                // either.
                listener?.let { eventListener ->
                    eventListener.onEvent(null)
                    dismiss()
                }
            }
        )
    }

    /**
     * Each setter returns this so calls can be chained; none refreshes the views, which happens
     * only when bindData runs.
     */
    fun setMaternityInfos(maternityInfos: List<MaternityInfo>?): MaternityDialog {
        this.maternityInfos = maternityInfos

        return this
    }

    fun setUserLegacy(user: UserLegacy?): MaternityDialog {
        this.userLegacy = user

        return this
    }

    fun setMaternityInfo(maternityInfo: MaternityInfo?): MaternityDialog {
        this.maternityInfo = maternityInfo

        return this
    }

    /**
     * The period text is written only when both dates are non-null.
     */
    fun setPeriod(startDate: DateTime?, endDate: DateTime?): MaternityDialog {
        this.startDate = startDate
        this.endDate = endDate

        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before bindData, because its lazy view lookups search this
        // content.
        setContentView(LayoutIds.maternityDialog)
        bindData()
    }
}
