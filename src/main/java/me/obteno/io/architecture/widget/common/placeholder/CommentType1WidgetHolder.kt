/*
 * Binds a CommentWidget into a list row: it fills the data-bound layout, sets the comment text
 * with tappable links, and shows a more button only to admins or the comment's author. Tapping
 * that button passes the comment's position and a callback to the CommentClickListener. When the
 * listener runs that callback, a delete popup is built and anchored to the button, and its delete
 * button sends the comment id to the widget's onClickMore. popupShowing links these steps, so a
 * second tap closes the popup instead of opening a new one.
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

import databinding.CommentType1Binding
import databinding.DeletePopupBinding

import app.maternity.holder.BindableItemHolder as BaseViewHolder2

import config.LayoutConfig

import me.obteno.io.IOApp
import me.obteno.io.architecture.widget.common.CommentWidget

import adapter.CommentAdapter.CommentClickListener

import kotlin.math.pow
import kotlin.math.sqrt

/**
 * Holders come only from create. A null listener makes every tap on the more button do nothing.
 */
class CommentType1WidgetHolder private constructor(
    val binding: CommentType1Binding,
    private val listener: CommentClickListener?
) : BaseViewHolder2(binding.root) {

    //Delete Popup Window showing state
    var popupShowing = false

    //Attach listener still waiting to apply the comment content
    private var attachListener: View.OnAttachStateChangeListener? = null

    val btnContainer by lazy {
        LinearLayout(binding.root.context).apply {
            setPadding(
                LayoutConfig.dimens.horizontalPadding, LayoutConfig.dimens.verticalPadding,
                LayoutConfig.dimens.horizontalPadding, LayoutConfig.dimens.verticalPadding
            )
        }
    }

    companion object {
        fun create(
            parent: ViewGroup,
            listener: CommentClickListener?
        ): CommentType1WidgetHolder {
            val binding = CommentType1Binding.inflate(LayoutInflater.from(parent.context), parent, false)
            return CommentType1WidgetHolder(binding, listener)
        }
    }

    /**
     * Items that are not CommentWidget are skipped. executePendingBindings applies the binding
     * now, so a recycled row does not keep showing the previous comment's bound values.
     */
    override fun bind(item: Any) {
        if (item is CommentWidget) {
            binding.setItem(item)
            binding.executePendingBindings()
            // Content and link handling are applied only once the text view is in a window;
            // otherwise a listener defers them to attach. A listener left from an earlier bind is
            // removed first.
            attachListener?.let { binding.commentText.removeOnAttachStateChangeListener(it) }
            attachListener = null
            if (binding.commentText.isAttachedToWindow) {
                binding.commentText.setContent(item.translatedAtTagComment)
                binding.commentText.movementMethod =
                    LinkMovementMethod.getInstance()
            } else {
                val attach = object :
                    View.OnAttachStateChangeListener {
                    // This listener stays registered until the next bind removes it, so the same
                    // text is set again each time the row is reattached.
                    override fun onViewAttachedToWindow(v: View) {
                        binding.commentText.setContent(item.translatedAtTagComment)
                        binding.commentText.movementMethod =
                            LinkMovementMethod.getInstance()
                    }

                    override fun onViewDetachedFromWindow(v: View) {
                    }
                }
                attachListener = attach
                binding.commentText.addOnAttachStateChangeListener(attach)
            }
            // Each branch sets both the visibility and the click listener, because a recycled row
            // may still carry the previous comment's state.
            val user = item.user
            // The more button is shown only to admins or the comment's author, and hidden
            // otherwise.
            if (user != null && (UserSession.isAdmin() || user.userId == Account.getLoginUser().UserId)) {
                binding.moreButton.visibility=View.VISIBLE
                // A new window and popup layout are made on each qualifying bind and captured by
                // the click lambda, which replaces the one from the previous bind.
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
     * Works as a toggle on popupShowing. An open popup is dismissed; otherwise the listener is
     * asked first, and the popup is built only inside the callback it is given.
     */
    private fun onDeleteClicked(holder: CommentType1WidgetHolder, popup: PopupWindow, item: Any, deletePopup: DeletePopupBinding, clickedView: View) {
        if (popupShowing) {
            popup.dismiss()
            popupShowing = false
        }else{
            val listener = holder.listener
            if (listener != null) {
                listener.onDeleteClick((item as CommentWidget).position) {
                    // This handler is replaced each time the popup is built. It always closes the
                    // popup, and the delete reaches onClickMore only when both commentId and
                    // onClickMore are non-null.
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
                    // Outside taps dismiss the window, and the dismiss listener clears
                    // popupShowing, so the next tap opens the popup again.
                    popup.isOutsideTouchable = true
                    popup.setOnDismissListener { popupShowing = false }
                    popup.elevation = 30f

                    //팝업의 세로 위치를 보정하는 값
                    btnContainer.apply {
                        measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    }
                    // adjustY is half the button height times (√2 − 1). For a 48 px button, half
                    // is 24, sqrt(24²·2) ≈ 33.94, and 33.94 − 24 ≈ 9.94, which toInt truncates to
                    // 9.
                    val adjustY =
                        sqrt((clickedView.height / 2).toDouble().pow(2.0) * 2) - (clickedView.height / 2).toDouble()
                    // A negative offset lifts the popup from its default place below the anchor.
                    // For 48 px this gives -48 - popupYOffset + 9 - popupBottomMargin.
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
