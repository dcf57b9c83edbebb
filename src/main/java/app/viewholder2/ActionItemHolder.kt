/*
 * A list row holder that binds an ActionItem2 and opens an info dialog when its info button is
 * tapped. create inflates the binding and attaches the given listener once. Each bind then sets
 * the item, registers the holder as the click listener and applies the bindings at once.
 */
package app.viewholder2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.ClickableItemBinding2
import app.callbacks.ResultListener
import app.data.state.ActionItem2
import me.obteno.io.cps.R.id as ViewIds
import app.maternity.holder.BindableItemHolder
import app.resources2.StringIds
import me.obteno.io.custom.dialog.InfoDialog
import me.obteno.io.cps.R

class ActionItemHolder private constructor(val binding: ClickableItemBinding2, val context: Context) : BindableItemHolder(binding.root), View.OnClickListener {
    override fun bind(item: Any) {
        // Items of any other type are ignored, so the row keeps its previous contents.
        when (item) {
            is ActionItem2 -> {
                binding.setItemModel(item)
                binding.clickListener = this
                // Applies the bindings now rather than on the next frame, so a recycled row shows
                // the new item straight away.
                binding.executePendingBindings()
            }
        }
    }

    override fun onClick(view: View?) {
        // Only the info button is handled. Clicks from other views, or a null view, do nothing.
        when (view?.id) {
            ViewIds.infoButton -> {
                val dialog = InfoDialog(
                    context,
                    context.getString(R.string.infoDialogTitle),
                    context.getString(R.string.infoDialogMessage)
                )
                dialog.show()
            }
        }
    }

    companion object {
        fun create(parent: ViewGroup, listener: ResultListener): ActionItemHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val binding = ClickableItemBinding2.inflate(layoutInflater, parent, false).apply {
                // The handler is set once, at inflation, and not on each bind, so a holder keeps
                // the listener it was created with.
                handler = listener
            }
            return ActionItemHolder(binding, parent.context)
        }
    }
}
