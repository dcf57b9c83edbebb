/*
 * Binds a CommentWidget into a list row through data binding and sets its translated text with
 * clickable links, right away if the view is attached or else on attach. It also turns the avatar
 * image into a toggle for a popup menu. Each bind builds a fresh PopupWindow and menu binding, so
 * their click handlers belong to the current item. A tap with no menu open asks the listener's
 * onAction for the comment's position, and only its callback shows the menu. menuShowing is shared
 * by the toggle, showMenu and the popup's dismiss listener.
 */
package app.ui.holder

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import app.binding.CommentWidgetBinding
import app.binding.EmptyStateBinding2
import app.input.Dimens
import app.maternity.holder.BindableItemHolder
import app.widget.list.WidgetListBinder
import kotlin.math.pow
import kotlin.math.sqrt
import me.obteno.io.IOApp
import me.obteno.io.architecture.widget.common.CommentWidget
import me.obteno.io.data.Account
import me.obteno.io.cps.R

class CommentHolder private constructor(val binding: CommentWidgetBinding,
                    private val listener: WidgetListBinder.ItemActionListener?
) : BindableItemHolder(binding.root) {
    /**
     * True from showAsDropDown until the popup is dismissed, whether by a second tap, an outside
     * touch or a menu action; the next avatar tap reads it to decide between dismissing and
     * showing.
     */
    var menuShowing: Boolean = false

    /**
     * Kept so the next bind can remove a listener that never fired, so a recycled row cannot apply
     * an older item's text when it attaches later.
     */
    private var attachListener: View.OnAttachStateChangeListener? = null

    /**
     * Built only the first time showMenu reads it, and then kept for the life of this holder.
     */
    val menuLayout: LinearLayout by lazy { createMenuLayout(this) }

    override fun bind(item: Any) {
        // Items of any other type leave the row exactly as the previous bind left it.
        if(item !is CommentWidget) return

        binding.setComment(item)
        // Applies the bound values now instead of at the next frame, so the views below already
        // show this comment.
        binding.executePendingBindings()

        // Text and link handling are set directly once attached; otherwise a listener waits for
        // attachment. A pending listener from an earlier bind is removed first.
        attachListener?.let { binding.translatableView.removeOnAttachStateChangeListener(it) }
        attachListener = null
        if(binding.translatableView.isAttachedToWindow) {
            binding.translatableView.setContent(item.translatedAtTagComment)
            binding.translatableView.setMovementMethod(LinkMovementMethod.getInstance())
        } else {
            // The listener captures this bind's item, so an attach after a rebind would use stale
            // text unless the removal above ran first.
            attachListener = object: View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(view: View) {
                    binding.translatableView.setContent(item.translatedAtTagComment)
                    binding.translatableView.setMovementMethod(LinkMovementMethod.getInstance())
                }

                override fun onViewDetachedFromWindow(view: View) {}
            }.also { binding.translatableView.addOnAttachStateChangeListener(it) }
        }

        // The avatar view passed here is only a first content view; showMenu swaps in the menu
        // binding's root before showing the window.
        val window = PopupWindow(binding.avatarImage)
        val inflater = IOApp.getLocalizedContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val windowMultiSelectBinding = EmptyStateBinding2.inflate(inflater, null, false)

        // Worked out once per bind and captured by the click lambda, so it reflects the logged-in
        // account at bind time, not at tap time.
        val isMyComment = item.user?.userId == Account.getLoginUser().UserId

        binding.avatarImage.setOnClickListener { onMoreClick(this, window, item, isMyComment, windowMultiSelectBinding, it) }
    }

    companion object {
        private val layoutRes = R.layout.item_comment
        /**
         * The layout resource id also serves as the adapter view type, which keeps it unique for
         * each holder class.
         */
        val viewType get() = layoutRes

        /**
         * The row is inflated with the parent for layout params but not attached, leaving the list
         * to add it.
         */
        fun create(parent: ViewGroup, listener: WidgetListBinder.ItemActionListener?): CommentHolder {
            val binding = CommentWidgetBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return CommentHolder(binding, listener)
        }

        private fun onMoreClick(
            holder: CommentHolder, window: PopupWindow, item: Any, isMyComment: Boolean, windowMultiSelectBinding: EmptyStateBinding2, it: View
        ) {
            if(holder.menuShowing) {
                window.dismiss()
                holder.menuShowing = false
            } else {
                // With a null listener, or one that never calls the block, the tap does nothing.
                holder.listener?.onAction((item as CommentWidget).position) {
                    showMenu(isMyComment, windowMultiSelectBinding, window, holder, it, item)
                }
            }
        }

        private fun showMenu(
            isMyComment: Boolean,
            windowMultiSelectBinding: EmptyStateBinding2,
            window: PopupWindow,
            holder: CommentHolder,
            it: View,
            item: Any,
        ) {
            // Visibility is only ever raised here; the menu binding is new on every bind, so the
            // layout's defaults decide what others see.
            if(isMyComment) {
                windowMultiSelectBinding.modify.visibility = View.VISIBLE
                windowMultiSelectBinding.horizontalDivider1.visibility = View.VISIBLE
            }
            // A manager can delete any comment, while other users can delete only their own.
            if(Account.isManagerRole() || isMyComment) {
                windowMultiSelectBinding.delete.visibility = View.VISIBLE
                windowMultiSelectBinding.horizontalDivider2.visibility = View.VISIBLE
            }
            // Every action first dismisses the window, which also clears menuShowing through the
            // dismiss listener set below.
            windowMultiSelectBinding.delete.setOnClickListener { onDeleteMenuClick(window, item, it) }
            windowMultiSelectBinding.textView2.setOnClickListener { onReplyMenuClick(window, item, it) }
            windowMultiSelectBinding.modify.setOnClickListener { onModifyMenuClick(window, item, it) }
            window.contentView = windowMultiSelectBinding.root
            window.width = Dimens.popupMenuWidth
            window.height = ViewGroup.LayoutParams.WRAP_CONTENT
            // A touch outside the popup closes it, and the dismiss listener keeps menuShowing in
            // step.
            window.isOutsideTouchable = true
            window.setOnDismissListener { holder.menuShowing = false }
            window.elevation = 30f
            val m = holder.menuLayout
            m.measure(-2, -2)

            // gap between a circle of the anchor's half height and the corner of its bounding square
            val aa = it.height/2
            val bb = sqrt(aa.toDouble().pow(2) * 2) - aa
            // For a 48-px anchor, aa is 24, sqrt(24²·2) is about 33.94, bb is about 9.94 and x is
            // 9.
            val x = bb.toInt()
            // showAsDropDown places the popup below the anchor, so subtracting the height lifts it
            // to the anchor's top. The offset and margin raise it further, and x lowers it again.
            // For a 48-px anchor, y = -48 - offset + 9 - margin.
            val y = -it.height - Dimens.popupMenuOffset + x - Dimens.popupMenuMargin
            window.showAsDropDown(it, 0, y, Gravity.END)
            holder.menuShowing = true
        }

        private fun onDeleteMenuClick(
            window: PopupWindow, item: Any, it: View?
        ) {
            // The window closes even when commentId or onDeleteClick is null, in which case
            // nothing else happens.
            window.dismiss()
            val comment = item as CommentWidget
            comment.commentId?.let {
                comment.onDeleteClick?.invoke(it)
            }
        }

        private fun onReplyMenuClick(
            window: PopupWindow, item: Any, it: View?
        ) {
            // Same pattern as delete: dismiss first, then pass commentId to onReplyClick only if
            // both are non-null.
            window.dismiss()
            val comment = item as CommentWidget
            comment.commentId?.let {
                comment.onReplyClick?.invoke(it)
            }
        }

        private fun onModifyMenuClick(
            window: PopupWindow, item: Any, it: View?
        ) {
            // Same pattern as delete, passing commentId to onModifyClick.
            window.dismiss()
            val comment = item as CommentWidget
            comment.commentId?.let {
                comment.onModifyClick?.invoke(it)
            }
        }

        /**
         * A plain LinearLayout in the row's context, padded on all four sides from Dimens.
         */
        private fun createMenuLayout(holder: CommentHolder): LinearLayout {
            val layout = LinearLayout(holder.binding.root.context)
            layout.setPadding(Dimens.horizontalPadding, Dimens.verticalPadding, Dimens.horizontalPadding, Dimens.verticalPadding)
            return layout
        }
    }
}
