/*
 * Chooses view holders for a list of Widget items on top of WidgetListAdapter, which also receives
 * listener0. At positions the base adapter reports as 626833, a ChatManagerChannelWidget gets
 * ChatChannelViewHolder.layoutId as its view type, and a ChatChannelViewHolder is created for that
 * type. Binding at those positions passes the widget straight to the holder, and all other
 * positions fall through to the base adapter.
 */
package chat.widget

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.callbacks.ResultListener
import app.maternity.holder.BindableItemHolder
import chat.channel.ChatChannelViewHolder
import me.obteno.io.architecture.kotlin.WidgetListAdapter
import me.obteno.io.architecture.widget.contact.ChatManagerChannelWidget
import me.obteno.io.architecture.widget.utils.Widget

class ChatWidgetAdapter(val listener0: ResultListener)
    : WidgetListAdapter(
    WidgetDiffCallback(),
    listener0
) {

    override fun getItemViewType(position: Int): Int {

        if(super.getItemViewType(position) == 626833) {
            // Any other widget class, or a null item, at such a position keeps type 626833.
            when (val widget: Widget? = getItem(position)) {
                is ChatManagerChannelWidget -> {
                    // The layout id doubles as the view type, so onCreateViewHolder matches on
                    // the same value.
                    return ChatChannelViewHolder.layoutId
                }
                else -> return super.getItemViewType(position)
            }
        }
        else {
            return super.getItemViewType(position)
        }
    }

    override fun onBindViewHolder(holder: BindableItemHolder, position: Int) {
        // This checks the base type, not the overridden one, so rows reported as layoutId are
        // still bound here; null widgets are skipped.
        if(super.getItemViewType(position) == 626833) {
            val widget: Widget? = getItem(position)
            if (widget != null) {
                holder.bind(widget)
            }
        }
        else {
            super.onBindViewHolder(holder,position)

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindableItemHolder {
        return when (viewType) {

            ChatChannelViewHolder.layoutId -> {
                // The holder is built from parent alone; listener0 is not passed to it.
                ChatChannelViewHolder.create(parent)
            }
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    /**
     * Both checks return false, so DiffUtil replaces every row on each list update instead of
     * matching old and new widgets.
     */
    class WidgetDiffCallback : DiffUtil.ItemCallback<Widget>() {
        override fun areItemsTheSame(oldItem: Widget, newItem: Widget): Boolean {
            return false
        }

        override fun areContentsTheSame(oldItem: Widget, newItem: Widget): Boolean {
            return false
        }
    }

}
