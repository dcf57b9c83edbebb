/*
 * Shows one comment row in a list and drives its overflow menu. bind fills the data binding, shows
 * the image, document and video layers only for what the CommentWidget carries, sets the comment
 * text once the view is attached, and builds a fresh PopupWindow and menu binding for the menu
 * button. A tap on that button goes through the companion: it closes an open menu, or asks the
 * action listener about the item's position and opens the menu in its callback. Menu rows dismiss
 * the popup and pass the comment id to the widget's callbacks, while isPopupShowing tracks whether
 * the popup is open.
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
import app.binding.CommentBinding
import app.binding.EmptyStateBinding2
import app.di.ResourceIds2
import app.input.Dimens
import app.maternity.holder.BindableItemHolder
import app.widget.list.WidgetListBinder
import me.obteno.io.IOApp
import me.obteno.io.architecture.board.posting.detail.activity.v2.component.renderDocsSection
import me.obteno.io.architecture.board.posting.detail.activity.v2.component.renderImageSection
import me.obteno.io.architecture.board.posting.detail.activity.v2.component.renderVideoSection
import me.obteno.io.architecture.widget.common.CommentWidget
import me.obteno.io.data.Account
import me.obteno.io.cps.R

/**
 * Item holder for CommentWidget items
 */
class CommentWidgetHolder private constructor(val binding: CommentBinding, val actionListener: WidgetListBinder.ItemActionListener?)
    : BindableItemHolder(binding.root) {

    companion object Factory {
        fun getItemLayoutRes(): Int = R.layout.comment

        /**
         * Inflates the item layout against parent without attaching it, so parent only supplies
         * layout params; actionListener may be null.
         */
        fun create(parent: ViewGroup, actionListener: WidgetListBinder.ItemActionListener?)
                = CommentWidgetHolder(CommentBinding.inflate(LayoutInflater.from(parent.context),
                parent, false), actionListener)

        /**
         * An open popup is dismissed and the flag cleared; otherwise the menu opens only inside
         * the action listener's callback for the item's position, so with a null listener nothing
         * appears. item must be a CommentWidget or the cast throws.
         */
        fun onMenuButtonClick(holder: CommentWidgetHolder, window: PopupWindow, item: Any, isOwner: Boolean,
                                      menuBinding: EmptyStateBinding2, view: View) {
            if (holder.isPopupShowing) {
                window.dismiss()
                holder.isPopupShowing = false
            }else {
                holder.actionListener?.onAction((item as CommentWidget).position) {
                    showMenu(isOwner, menuBinding, window, holder, view, item )
                }
            }
        }

        private fun showMenu(isOwner: Boolean, menuBinding: EmptyStateBinding2, window: PopupWindow, holder: CommentWidgetHolder, view: View, item: Any, ) {
            //0. SET UP VISIBILITY OF MENU ITEM
            if (isOwner) {
                menuBinding.modify.visibility = View.VISIBLE
                menuBinding.horizontalDivider1.visibility = View.VISIBLE
            }
            // Delete is shown for manager roles whether or not they wrote the comment, while
            // modify needs ownership.
            if (Account.isManagerRole()) {
                menuBinding.delete.visibility = View.VISIBLE
                menuBinding.horizontalDivider2.visibility = View.VISIBLE
            }

            //1. SET UP MENU ITEM CLICK
            menuBinding.delete.setOnClickListener { onDeleteItemClick(window, item, it) }
            // textView2 is the reply row and has no visibility condition here.
            menuBinding.textView2.setOnClickListener { onReplyItemClick(window, item, it) }
            menuBinding.modify.setOnClickListener { onModifyItemClick(window, item, it) }
            window.contentView = menuBinding.root
            window.width = Dimens.popupMenuWidth
            window.height = ViewGroup.LayoutParams.WRAP_CONTENT

            window.isOutsideTouchable = true
            // Clears the flag however the popup closes, including outside touches enabled below,
            // so the next button tap opens the menu instead of dismissing it.
            window.setOnDismissListener { holder.isPopupShowing = false }
            window.elevation = 5.0F
            val widthSpec = LinearLayout.LayoutParams.WRAP_CONTENT
            val heightSpec = LinearLayout.LayoutParams.WRAP_CONTENT
            holder.paddedLayout.measure(widthSpec, heightSpec)
            // offsetY is the gap between half the anchor height and the diagonal of a square with
            // that side, h·(√2−1): for a view 48 px high, heightTarget is 24.0, the diagonal is
            // about 33.94 and the offset truncates to 9.
            val offsetY = run {
                val heightTarget = (view.height / 2).toDouble()
                val heightShouldBe = Math.sqrt(Math.pow(heightTarget, 2.0) * 2)
                val offset = heightShouldBe - heightTarget
                val result = offset.toInt()
                result
            }
            val mView = view
            // From the anchor's bottom edge the popup moves up by the full anchor height plus the
            // margin and offset dimens, then back down by offsetY, and lines up with the anchor's
            // end edge.
            window.showAsDropDown(mView, 0, -mView.height - Dimens.popupMenuMargin + offsetY - Dimens.popupMenuOffset, Gravity.END)
            holder.isPopupShowing = true
        }

        /**
         * Each menu handler dismisses first, which also resets isPopupShowing through the dismiss
         * listener, then calls the widget's callback only when the comment id and that callback
         * are both non-null.
         */
        private fun onModifyItemClick(window: PopupWindow, item: Any, view: View) {
            window.dismiss()
            val commentWidget = item as CommentWidget
            commentWidget.commentId?.let {
                commentWidget.onModifyClick?.invoke(it)
            }
        }
        private fun onDeleteItemClick(window: PopupWindow, item: Any, view: View) {
            window.dismiss()
            val commentWidget = item as CommentWidget
            commentWidget.commentId?.let {
                commentWidget.onDeleteClick?.invoke(it)
            }
        }
        private fun onReplyItemClick(window: PopupWindow, item: Any, view: View) {
            window.dismiss()
            val commentWidget = item as CommentWidget
            commentWidget.commentId?.let {
                commentWidget.onReplyClick?.invoke(it)
            }
        }
        /**
         * Runs on taps on the row layout; it does nothing when there is no parent info and
         * otherwise passes the parent's comment id, not this comment's.
         */
        private fun onParentCommentClick(item: Any, view: View) {
            val commentWidget = item as CommentWidget
            commentWidget.parentCommentInfo?.let {
                commentWidget.onParentCommentClick?.invoke(it.commentId)
            }
        }

        /**
         * Built once per holder through the lazy paddedLayout, with the shared horizontal and
         * vertical padding dimens.
         */
        fun createPaddedLayout(holder: CommentWidgetHolder): LinearLayout = LinearLayout(holder.binding.root.context).apply {
                val paddingH = Dimens.horizontalPadding
                val paddingV = Dimens.verticalPadding
                setPadding(paddingH, paddingV, paddingH, paddingV)
            }
    }
    /**
     * Read by onMenuButtonClick, set by showMenu and cleared by the popup's dismiss listener.
     */
    var isPopupShowing = false
    /**
     * Listener still waiting from the latest bind, kept so the next bind can remove it.
     */
    private var attachListener: View.OnAttachStateChangeListener? = null
    private val paddedLayout: LinearLayout by lazy {
        createPaddedLayout(this)
    }

    override fun bind(item: Any) {
        if (item is CommentWidget) {
            binding.setCommentWidget(item)
            binding.executePendingBindings()
            binding.layout.setOnClickListener { onParentCommentClick(item, it) }
            // Images are drawn only when commentUserUiState is also present; with images but no ui
            // state the layer is shown with empty content.
            if (!item.attachImages.isNullOrEmpty()) {
                binding.attachImageLayer.visibility = View.VISIBLE
                item.commentUserUiState?.let { uiState ->
                    binding.attachImageLayer.setContent {
                        renderImageSection(uiState, item.attachImages!!)
                    }
                } ?: binding.attachImageLayer.setContent {}

            } else {
                binding.attachImageLayer.visibility = View.GONE
            }
            if (!item.attachDocs.isNullOrEmpty()) {
                binding.attachFileLayer.visibility = View.VISIBLE
                binding.attachFileLayer.setContent {
                    renderDocsSection(item.attachDocs!!)
                }
            } else {
                binding.attachFileLayer.visibility = View.GONE
            }
            if (item.attachVideo != null) {
                binding.attachVideoLayer.visibility = View.VISIBLE
                binding.attachVideoLayer.setContent {
                    renderVideoSection(item.attachVideo!!) {
                    }
                }
            } else {
                binding.attachVideoLayer.visibility = View.GONE
            }

            // The text is set either now or on the next attach; a pending listener from an earlier
            // bind is removed first, and the listener removes itself once it fires.
            attachListener?.let { binding.translatableView.removeOnAttachStateChangeListener(it) }
            attachListener = null
            if (binding.translatableView.isAttachedToWindow) {
                binding.translatableView.setContent(item.translatedAtTagComment)
                binding.translatableView.setMovementMethod(LinkMovementMethod.getInstance())
            } else {
                // set the text once the view is attached to a window
                binding.translatableView.addOnAttachStateChangeListener(
                    object : View.OnAttachStateChangeListener {
                        override fun onViewDetachedFromWindow(v: View) {}
                        override fun onViewAttachedToWindow(v: View) {
                            v.removeOnAttachStateChangeListener(this)
                            attachListener = null
                            binding.translatableView.setContent(item.translatedAtTagComment)
                            binding.translatableView.setMovementMethod(LinkMovementMethod.getInstance())
                        }
                    }.also { attachListener = it })
            }

            // A new popup and menu binding are made on every bind and captured by the button's
            // click listener, so the menu is wired to the item from the latest bind.
            val window = PopupWindow(binding.imageView)
            val layoutInflater = IOApp.getLocalizedContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val menuBinding = EmptyStateBinding2.inflate(layoutInflater, null, false)
            // Fixed at bind time from the author's id and the logged-in user's id; it decides
            // whether modify is shown.
            val isOwner = item.user?.userId == Account.loginUser.UserId
            binding.imageView.setOnClickListener { onMenuButtonClick(this, window, item, isOwner, menuBinding, it) }
        }
    }
}
