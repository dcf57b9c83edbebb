/*
 * Shows the result of a to-do confirmation: either the user who completed the task, or a
 * re-request with its author, message and attached images. onCreate sets the layout and then calls
 * bindTask. bindTask styles the status label from the task's confirm type, then hands the task to
 * bindConfirmUser or bindReRequired. The dialog closes itself when the data a branch needs is
 * missing. The view fields are lazy lookups, so they must not be read before setContentView.
 * Without a fragmentManager, taps on the profile picture do nothing.
 */
package me.obteno.io.architecture.todo.leader.dialog

import me.obteno.io.ui.base.BaseDialog
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import butterknife.ButterKnife
import app.datetime.DateTimeUtils
import app.text.AppUtils
import me.obteno.io.architecture.common.fragment.ProfileDialogFragment
import me.obteno.io.architecture.common.view.image.IOHorizontalImageView
import me.obteno.io.architecture.data.todo.toDataConfirmType
import me.obteno.io.cps.R
import me.obteno.io.custom.view.IOTextView
import me.obteno.io.data.AppNavigator
import me.obteno.io.data.G.TODO.CONFIRM_TYPE
import me.obteno.io.net.data.ImageData
import me.obteno.io.scheduleV2.view.IProfileView
import me.obteno.io.shared.todo.TodoReRequired
import me.obteno.io.shared.todo.TodoTask
import me.obteno.io.shared.user.User
import me.obteno.io.shared.user.UserLegacy

class TodoRequestResultDialog(context: Context, private val todoTask: TodoTask?, private val fragmentManager: FragmentManager?) : BaseDialog(context, R.style.MyDialog), View.OnClickListener {
    /**
     * Each lazy lookup keeps the result of its first access. Reading one before setContentView
     * would fix it to the lookup made before the layout exists.
     */
    val btnOk by lazy { findViewById<IOTextView>(R.id.btn_ok) }
    private val status by lazy { findViewById<IOTextView>(R.id.status) }
    private val name by lazy { findViewById<IOTextView>(R.id.name) }
    private val date by lazy { findViewById<IOTextView>(R.id.date) }
    private val reason by lazy { findViewById<IOTextView>(R.id.reason) }
    private val images by lazy { findViewById<IOHorizontalImageView>(R.id.images) }
    private val profile by lazy { findViewById<IProfileView>(R.id.profile) }


    /**
     * bindTask registers this listener only on the OK button.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_ok -> dismiss()
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_todo_request_result)
        ButterKnife.bind(this)

        // Runs after setContentView so that the lazy view lookups can find their views.
        bindTask()
    }

    private fun bindTask() {
        btnOk.setOnClickListener(this)

        todoTask?.let {
            // The status label is styled only when confirmType is non-null. When labelColor is
            // null, the label keeps the text colour from the layout.
            it.confirmType?.let { confirmType ->
                confirmType.toDataConfirmType().run {
                    status.text = label
                    labelColor?.let { clr -> status.setTextColor(clr) }
                    status.background = background
                    status.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        drawableStart,
                        null,
                        null,
                        null
                    )
                }
            }

            // The branch needs its matching payload. For example, a COMPLETE task with no
            // confirmUserInfo is dismissed as soon as the dialog is created. Any other confirm
            // type is dismissed as well.
            when (it.confirmType.toDataConfirmType()) {
                CONFIRM_TYPE.COMPLETE -> {
                    it.confirmUserInfo?.let { confirmUserInfo ->
                        bindConfirmUser(confirmUserInfo, it.confirmDt)
                    } ?: run {
                        dismiss()
                    }
                }

                CONFIRM_TYPE.RE_REQUIRED -> {
                    it.reRequiredInfo?.let { reRequiredInfo ->
                        bindReRequired(reRequiredInfo)
                    } ?: run {
                        dismiss()
                    }
                }

                else -> dismiss()
            }
        }
    }

    /**
     * regDt is the task's confirmDt, converted from ISO date-time to the dotted weekday-and-minute
     * format. The completion view has no reason or images, so both are hidden.
     */
    private fun bindConfirmUser(user: User, regDt: String?) {
        profile.setImageWithBadge(user.userRegImg, user.isLeader)
        name.text = user.userName
        date.text = DateTimeUtils.convertDateString(regDt, DateTimeUtils.ISO_DATE_TIME, DateTimeUtils.DOT_DATE_WEEKDAY_MINUTE)
        profile.setOnClickListener {
            // The profile dialog is built from the fields copied into UserLegacy: id, name and
            // image.
            fragmentManager?.let { manager ->
                AppUtils.showDialogIfAbsent(
                    manager,
                    ProfileDialogFragment.newInstance(
                        UserLegacy(user.userId, user.userName, user.userRegImg)
                    )
                )
            }
        }

        reason.visibility = View.GONE
        images.visibility = View.GONE
    }

    /**
     * If regUserInfo is null, the profile, name and date keep their layout defaults. The reason
     * and images are still bound.
     */
    private fun bindReRequired(required: TodoReRequired) {
        required.regUserInfo?.let { regUserInfo ->
            profile.setImageWithBadge(regUserInfo.userRegImg, regUserInfo.isLeader)
            name.text = regUserInfo.userName
            date.text = DateTimeUtils.convertDateString(required.regDt, DateTimeUtils.ISO_DATE_TIME, DateTimeUtils.DOT_DATE_WEEKDAY_MINUTE)
            profile.setOnClickListener {
                fragmentManager?.let { manager ->
                    AppUtils.showDialogIfAbsent(
                        manager,
                        ProfileDialogFragment.newInstance(
                            UserLegacy(regUserInfo.userId, regUserInfo.userName, regUserInfo.userRegImg)
                        )
                    )
                }
            }
        }

        // The message follows the label text and a " : " separator.
        reason.text = context.getString(R.string.device_alert_sub_03) + " : " + required.message

        // A null or empty list hides the image strip. A list in which every entry lacks an image
        // is not empty, so the strip stays visible and receives an empty list.
        required.attachImgList?.let {
            if (it.isNotEmpty()) {
                // isNullOrEmpty drops null and empty paths, so the !! only sees non-null values.
                // For example, entries ["", "a.jpg", null] give the strip ["a.jpg"].
                images.setData(
                    it.filter { item ->
                        !item.attachImg.isNullOrEmpty()
                    }.map { item ->
                        item.attachImg!!
                    }
                )
                // The viewer list is built from the same non-empty entries as the strip, so
                // position points at the image that was tapped.
                images.setListener { position ->
                    val imgList = ArrayList<ImageData>()
                    // The list is rebuilt on every tap, and each path is wrapped in ImageData for
                    // the viewer.
                    it.filter { item -> !item.attachImg.isNullOrEmpty() }.map { item -> imgList.add(ImageData(item.attachImg)) }

                    val arguments = Bundle()
                    // These two keys carry the tapped position and the image list to the page
                    // opened by AppNavigator.openImageViewPage.
                    arguments.putInt("EXTRA_KEY_TAP_INDEX", position)
                    arguments.putSerializable("EXTRA_KEY_DATA_LIST", imgList)
                    AppNavigator.openImageViewPage(context, arguments)
                }
            } else {
                images.visibility = View.GONE
            }
        } ?: run {
            images.visibility = View.GONE
        }

    }
}
