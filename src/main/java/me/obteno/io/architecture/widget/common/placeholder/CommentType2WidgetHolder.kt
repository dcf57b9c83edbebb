/*
 * Binds a CommentWidget into a row and controls the delete popup. bind applies the data binding,
 * sets the linked comment text (now or when the view attaches), and shows the more button only to
 * admins or the comment's author. Tapping the button asks the CommentClickListener first. The
 * popup is positioned and shown only inside the callback that listener receives. popupShowing is
 * shared by the tap handler and the popup's dismiss listener, so taps switch the popup on and off.
 */
package me.obteno.io.architecture.widget.common.placeholder

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow

import androidx.constraintlayout.widget.ConstraintLayout

import session.UserSession
import me.obteno.io.data.Account

import databinding.CommentType2Binding
import databinding.DeletePopupBinding

import app.maternity.holder.BindableItemHolder as BaseViewHolder2

import config.LayoutConfig

import me.obteno.io.IOApp
import me.obteno.io.architecture.widget.common.CommentWidget

import adapter.CommentAdapter.CommentClickListener

import kotlin.math.pow
import kotlin.math.sqrt

/**
 * Built only through create. If listener is null, taps on the more button do nothing.
 */
class CommentType2WidgetHolder private constructor(
    val binding: CommentType2Binding,
    private val listener: CommentClickListener?
) : BaseViewHolder2(binding.root) {

    /**
     * True from the moment the popup is shown until it is dismissed, whether by a tap on the
     * button, a tap outside, or the delete button.
     */
    var popupShowing = false

    /**
     * Holds the deferred text listener from the latest bind so that the next bind can unregister
     * it.
     */
    private var pendingAttachListener: View.OnAttachStateChangeListener? = null

    val btnContainer by lazy {
        LinearLayout(binding.root.context).apply {
            setPadding(
                LayoutConfig.dimens.horizontalPadding, LayoutConfig.dimens.verticalPadding, LayoutConfig.dimens.horizontalPadding,
                LayoutConfig.dimens.verticalPadding
            )
        }
    }

    companion object {
        fun create(
            parent: ViewGroup,
            listener: CommentClickListener?
        ): CommentType2WidgetHolder {
            val binding = CommentType2Binding.inflate(LayoutInflater.from(parent.context), parent, false)
            return CommentType2WidgetHolder(binding, listener)
        }
    }

    /**
     * Rows holding anything other than a CommentWidget are left unchanged.
     */
    override fun bind(item: Any) {
        if (item is CommentWidget) {
            binding.setItem(item)
            binding.executePendingBindings()
            pendingAttachListener?.let { binding.commentText.removeOnAttachStateChangeListener(it) }
            pendingAttachListener = null
            // Content and link handling wait until the text view is attached. Only the latest
            // deferred listener is kept, and it removes itself once it has run.
            if (binding.commentText.isAttachedToWindow) {
                binding.commentText.setContent(item.translatedAtTagComment)
                binding.commentText.movementMethod =
                    LinkMovementMethod.getInstance()
            } else {
                val attachListener = object :
                    View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {
                        // Because it removes itself, this listener runs only on the first attach.
                        // Later reattachments do not set the text again, unlike a listener that
                        // stays registered.
                        v.removeOnAttachStateChangeListener(this)
                        pendingAttachListener = null
                        binding.commentText.setContent(item.translatedAtTagComment)
                        binding.commentText.movementMethod =
                            LinkMovementMethod.getInstance()
                    }

                    override fun onViewDetachedFromWindow(v: View) {
                    }
                }
                pendingAttachListener = attachListener
                binding.commentText.addOnAttachStateChangeListener(attachListener)
            }

            // Both branches reset visibility and the click handler, so recycled rows never keep
            // the previous comment's button state.
            val user = item.user
            // The more button appears only for admins or the author and is hidden otherwise.
            if (user != null && (UserSession.isAdmin() || user.userId == Account.getLoginUser().UserId)) {
                binding.moreButton.visibility=View.VISIBLE
                // The popup window and its layout are created again on every qualifying bind and
                // captured by the click lambda.
                val deletePopupWindow = PopupWindow(binding.moreButton)
                val inflater = IOApp.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val deletePopup = DeletePopupBinding.inflate(inflater, null, false)

                binding.moreButton.setOnClickListener {
                    onDeleteClicked(this, deletePopupWindow, item, deletePopup, it)
                }
            } else {
                binding.moreButton.visibility = View.GONE
                binding.moreButton.setOnClickListener(null)
            }

        }
    }

    /**
     * If popupShowing is true, the popup is closed. Otherwise the listener gets the position and a
     * callback, and only that callback sets up the popup. The cast to CommentWidget relies on the
     * check in bind.
     */
    private fun onDeleteClicked(holder: CommentType2WidgetHolder, popup: PopupWindow, item: Any, deletePopup: DeletePopupBinding, clickedView: View) {
        if (popupShowing) {
            popup.dismiss()
            popupShowing = false
        }else{
            val listener = holder.listener
            if (listener != null) {
                listener.onDeleteClick((item as CommentWidget).position) {
                    // The earlier handler is replaced. The popup closes first, then the id goes to
                    // onClickMore only when neither commentId nor onClickMore is null.
                    deletePopup.deleteButton.setOnClickListener {
                        popup.dismiss()
                        val commentWidget = item as CommentWidget
                        val commentId = commentWidget.commentId
                        if (commentId!=null){
                            val onClickMore = commentWidget.onClickMore
                            if (onClickMore != null) {
                                onClickMore(commentId)
                            }
                        }
                    }

                    popup.contentView = deletePopup.root
                    popup.width = LayoutConfig.dimens.popupWidth
                    popup.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
                    // Together with the dismiss listener, an outside tap clears popupShowing, so
                    // the following tap on the button opens the popup again.
                    popup.isOutsideTouchable = true
                    popup.setOnDismissListener { popupShowing = false }
                    popup.elevation = 30f

                    //팝업의 세로 위치를 보정하는 값
                    btnContainer.apply {
                        measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    }
                    // Equals (√2 − 1) times half the height. For a 40 px button, half is 20,
                    // sqrt(800) ≈ 28.28, and the result is ≈ 8.28, which becomes 8.
                    val adjustY =
                        sqrt((clickedView.height / 2).toDouble().pow(2.0) * 2) - (clickedView.height / 2).toDouble()
                    // For a 40 px button: -40 - popupYOffset + 8 - popupBottomMargin. This lifts
                    // the popup above its default position below the button.
                    val yOffset =
                        -clickedView.height - LayoutConfig.dimens.popupYOffset + adjustY.toInt() - LayoutConfig.dimens.popupBottomMargin
                    popup.showAsDropDown(
                        clickedView,
                        0,
                        yOffset,
                        Gravity.END
                    )
                    popupShowing = true
                }
            }
        }

    }

}
