package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.binding.UserProfileBinding2
import app.callbacks.ResultListener
import app.callbacks.StaffListener
import app.maternity.holder.BindableItemHolder
import me.obteno.io.architecture.kotlin.FooterPagedListAdapter
import me.obteno.io.net.data.StaffLegacy

/**
 * Paged list of the members behind one attendance-report figure (late, early leave, ...), with the
 * base adapter's footer while a page loads. A row tap goes to the listener's onStaffRemoved, which
 * the attendance user view model turns into its open-member event.
 */
class AttendanceUserAdapter(
    val context: Context,
    private val listener: StaffListener,
) : FooterPagedListAdapter<Any>(StaffDiffCallback()) {

    override fun getItemViewType(position: Int): Int {
        // Staff rows get their own type; the footer keeps the base adapter's.
        if (super.getItemViewType(position) == 626833 && getItem(position) is StaffLegacy) return 0
        return super.getItemViewType(position)
    }

    override fun onBindViewHolder(holder: BindableItemHolder, position: Int) {
        if (getItemViewType(position) == 0) {
            getItem(position)?.let { holder.bind(it) }
        } else {
            super.onBindViewHolder(holder, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindableItemHolder {
        return when (viewType) {
            0 -> StaffViewHolder.create(parent, listener)
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    class StaffViewHolder private constructor(val binding: UserProfileBinding2) :
        BindableItemHolder(binding.root) {

        override fun bind(item: Any) {
            if (item is StaffLegacy) {
                binding.setUser(item)
                binding.executePendingBindings()
            }
        }

        companion object {
            fun create(parent: ViewGroup, listener: StaffListener): StaffViewHolder {
                val binding = UserProfileBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
                binding.setPresenter(ResultListener { item ->
                    if (item is StaffLegacy) listener.onStaffRemoved(item)
                })
                return StaffViewHolder(binding)
            }
        }
    }

    /** Rows are the same member when their user ids match. */
    class StaffDiffCallback : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
            if (oldItem is StaffLegacy && newItem is StaffLegacy) oldItem.UserId == newItem.UserId
            else oldItem === newItem

        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem === newItem
    }
}
