/*
 * Binds one group row of the move list and reports taps through two channels. bind copies
 * typeface, depth colour, indent and background from the GroupUiModel into the views and installs
 * click handlers. A tap on the group icon sends the holder's adapter position to onToggle. A tap
 * on the row passes the model to the ResultListener only when isStrongColor is true.
 */
package movelist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.binding.MoveGroupBinding
import app.callbacks.ResultListener
import me.obteno.io.cps.R.id as ResourceIds
import app.maternity.holder.BindableItemHolder
import me.obteno.io.IOApp
import me.obteno.io.architecture.group.edit.move.GroupMoveAdapter.UiModel

class MoveItemViewHolder private constructor(
    private val binding: MoveGroupBinding,
    private val listener: ResultListener,
    private val onToggle: (Int) -> Unit
) : BindableItemHolder(binding.root) {

    override fun bind(item: Any) {
        if (item is UiModel.GroupUiModel) {
            binding.setMoveItem(item)
            // Both texts take the same typeface and colour from the model, so a row is styled
            // evenly.
            binding.countText.setITypeface(item.getTypefaceName())
            binding.nameText.setITypeface(item.getTypefaceName())
            // The colour state list is resolved against the localized app context rather than the
            // parent view's context.
            binding.countText.setTextColor(
                ContextCompat.getColorStateList(
                    IOApp.getLocalizedContext(),
                    item.getDepthColor()
                )
            )
            binding.nameText.setTextColor(
                ContextCompat.getColorStateList(
                    IOApp.getLocalizedContext(),
                    item.getDepthColor()
                )
            )
            // Indentation is applied as left padding on the check icon, in the pixel value the
            // model supplies.
            binding.checkIcon.setPadding(item.getIndentPx(), 0, 0, 0)
            // The position is read when the icon is tapped, not at bind time, so it tracks moves.
            // It can be RecyclerView.NO_POSITION if the holder has left the adapter.
            binding.groupIcon.setOnClickListener { onToggleClick(it) }
            binding.rootLayout.setBackgroundResource(item.getBackgroundRes())
            binding.rootLayout.setOnClickListener { view ->
                onSelectClick(item, view)
            }
        }
        binding.executePendingBindings()
    }

    private fun onToggleClick(view: View) = onToggle(absoluteAdapterPosition)

    private fun onSelectClick(item: Any?, view: View) {
        val groupItem = item as UiModel.GroupUiModel
        // Taps on rows whose model is not strong-coloured are ignored.
        if (groupItem.isStrongColor()) {
            listener.onResult(item)
        }
    }

    companion object Factory {
        val viewType = ResourceIds.moveItemViewType

        fun create(
            parent: ViewGroup,
            listener: ResultListener,
            onToggle: (Int) -> Unit
        ): MoveItemViewHolder {
            val binding = MoveGroupBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return MoveItemViewHolder(binding, listener, onToggle)
        }
    }
}
