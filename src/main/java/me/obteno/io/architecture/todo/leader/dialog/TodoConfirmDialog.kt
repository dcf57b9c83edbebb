package me.obteno.io.architecture.todo.leader.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import app.datetime.DateTimeUtils
import me.obteno.io.cps.R.layout as Layouts
import me.obteno.io.cps.R.id as ResourceIds
import me.obteno.io.cps.R.style as Styles
import app.resources2.StringIds
import app.text.AppUtils
import me.obteno.io.architecture.common.fragment.ProfileDialogFragment
import me.obteno.io.architecture.common.view.image.IOHorizontalImageView
import me.obteno.io.architecture.data.todo.toDataConfirmType
import me.obteno.io.custom.view.IOTextView
import me.obteno.io.data.AppNavigator
import me.obteno.io.data.G.TODO.CONFIRM_TYPE
import me.obteno.io.net.data.ImageData
import me.obteno.io.scheduleV2.view.IProfileView
import me.obteno.io.shared.common.file.AttachImage
import me.obteno.io.shared.todo.TodoReRequired
import me.obteno.io.shared.todo.TodoTask
import me.obteno.io.shared.user.User
import me.obteno.io.shared.user.UserLegacy
import me.obteno.io.ui.base.BaseDialog
import me.obteno.io.cps.R

class TodoConfirmDialog(context: Context, private val task: TodoTask?, private val fragmentManager: FragmentManager?) : BaseDialog(context, Styles.dialogStyle), View.OnClickListener {

    /**
     * The views are lazy, so findViewById runs on first access; that access must come after
     * setContentView in onCreate.
     */
    private val closeButton: IOTextView by lazy { findViewById<IOTextView>(ResourceIds.btnClose) }
    val statusLabel by lazy { findViewById<IOTextView>(ResourceIds.tvStatusLabel) }
    val nameView by lazy { findViewById<IOTextView>(ResourceIds.tvName) }
    val dateView by lazy { findViewById<IOTextView>(ResourceIds.tvDate) }
    val messageView by lazy { findViewById<IOTextView>(ResourceIds.tvMessage) }
    val imageView by lazy { findViewById<IOHorizontalImageView>(ResourceIds.imageList) }
    private val profileView by lazy { findViewById<IProfileView>(ResourceIds.profileView) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(Layouts.dialogTodoConfirm)

        // Must follow setContentView, because binding touches the lazy views for the first time.
        bindConfirmType()
    }

    fun bindConfirmType() {
        closeButton.setOnClickListener(this)

        // With a null task, only the close button is wired and the layout keeps its default
        // content.
        if (task != null) {
            // When the mapping yields null, the label keeps its layout styling; the text colour is
            // changed only when the mapped type defines one.
            task.confirmType?.toDataConfirmType()?.let {
                statusLabel.setText(it.label)
                it.labelColor?.let {
                    statusLabel.setTextColor(it)
                }
                statusLabel.background = it.background
                statusLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(it.drawableStart, null, null, null)
            }

            // The type is mapped again to choose the content: COMPLETE needs confirmUserInfo and
            // RE_REQUIRED needs reRequiredInfo, otherwise the dialog is dismissed.
            when(task.confirmType.toDataConfirmType()) {
                CONFIRM_TYPE.COMPLETE -> {
                    task.confirmUserInfo?.let {
                        bindConfirmedUser(it, task.confirmDt)
                    } ?: dismiss()
                }
                CONFIRM_TYPE.RE_REQUIRED -> {
                    task.reRequiredInfo?.let {
                        bindReRequired(it)
                    } ?:dismiss()
                }
                else -> {
                    dismiss()
                }
            }
        }
    }

    /**
     * user is asserted non-null with !!. The date goes from ISO date-time to the dotted
     * date-with-weekday-and-minute format. The message and image views are hidden because a
     * completion has neither.
     */
    fun bindConfirmedUser(user: User?, dateStr: String?) {
        profileView.setImageWithBadge(user!!.userRegImg, user.isLeader)
        nameView.text = user.userName
        dateView.text = DateTimeUtils.convertDateString(dateStr, DateTimeUtils.ISO_DATE_TIME, DateTimeUtils.DOT_DATE_WEEKDAY_MINUTE)

        //프로필 뷰를 클릭했을때, 프로필 상세보기 화면으로
        profileView.setOnClickListener { view -> showCompleteProfile(this@TodoConfirmDialog, user, view) }

        messageView.visibility = View.GONE
        imageView.visibility = View.GONE
    }

    /**
     * required is asserted non-null. If regUserInfo is null, the profile, name and date stay
     * untouched with no click listener, but the message and images are still bound.
     */
    fun bindReRequired(required: TodoReRequired?) {
        val user = required!!.regUserInfo

        if (user != null) {
            profileView.setImageWithBadge(user.userRegImg, user.isLeader)
            nameView.text = user.userName
            dateView.text = DateTimeUtils.convertDateString(required.regDt, DateTimeUtils.ISO_DATE_TIME, DateTimeUtils.DOT_DATE_WEEKDAY_MINUTE)

            //프로필 뷰를 클릭했을때, 프로필 상세보기 화면으로
            profileView.setOnClickListener { view -> showReRequiredProfile(this@TodoConfirmDialog, user, view) }
        }

        val message = "${context.getString(R.string.reRequestMessageLabel)} : ${required.message}"
        messageView.text = message


        val attachImgList = required.attachImgList
        if (attachImgList != null && attachImgList.isNotEmpty()) {
            //이미지가 유효 하지 않은 경우는 리스트에서 제외
            val validAttachImages  = attachImgList.filter { it.attachImg != null && it.attachImg.isNullOrEmpty().not() }
            imageView.setData(validAttachImages.map { it.attachImg!! })
            imageView.setListener {
                index -> openImageViewer(validAttachImages, this@TodoConfirmDialog, index)
            }
        } else {
            // A null or empty attachment list hides the image strip.
            imageView.visibility = View.GONE
        }
    }

    companion object {
        /**
         * Wraps the user's id, name and image in UserLegacy for ProfileDialogFragment; nothing
         * happens when the dialog was built without a fragment manager, and user is asserted
         * non-null.
         */
        private fun showCompleteProfile(confirmDialog: TodoConfirmDialog, user: User?, v: View) {
            confirmDialog.fragmentManager?.let {
                AppUtils.showFragmentIfAbsent(it, ProfileDialogFragment.newInstance(UserLegacy(user!!.userId, user.userName, user.userRegImg)))
            }
        }

        private fun showReRequiredProfile(confirmDialog: TodoConfirmDialog, user: User?, v: View) {
            confirmDialog.fragmentManager?.let {
                AppUtils.showFragmentIfAbsent(it, ProfileDialogFragment.newInstance(UserLegacy(user!!.userId, user.userName, user.userRegImg)))
            }
        }

        /**
         * Converts each AttachImage to ImageData in an ArrayList, which is Serializable and so can
         * go into the Bundle, and passes it with the tapped index under the keys
         * EXTRA_KEY_DATA_LIST and EXTRA_KEY_TAP_INDEX.
         */
        private fun openImageViewer(imageList: List<AttachImage>, dialog: TodoConfirmDialog, selectIndex: Int) {
            val list = ArrayList<ImageData>()
            for (image in imageList) {
                list.add(ImageData(image.attachImg))
            }
            val bundle = Bundle()
            bundle.putInt("EXTRA_KEY_TAP_INDEX", selectIndex)
            bundle.putSerializable("EXTRA_KEY_DATA_LIST", list)
            AppNavigator.openImageViewPage(dialog.context, bundle)
        }
    }

    /**
     * Only the close button is registered with this listener, in bindConfirmType; any other id is
     * ignored.
     */
    override fun onClick(v: View) {
        when(v.id) {
            ResourceIds.btnClose -> {
                dismiss()
            }
            else -> {

            }
        }
    }
}
