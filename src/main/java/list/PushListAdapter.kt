package list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.TextTripleBinding2
import app.notification.NotificationItem
import me.obteno.io.architecture.push.PushViewModel

/**
 * The notification inbox's rows (text_triple_item): the message, its date and the special-case
 * label, bound with the view model that opens the notification on a tap.
 */
class PushListAdapter(val viewModel: PushViewModel) :
    ListAdapter<NotificationItem, PushListAdapter.NotificationHolder>(NotificationDiffCallback()) {

    class NotificationHolder private constructor(private val binding: TextTripleBinding2) :
        RecyclerView.ViewHolder(binding.root) {
        companion object {
            fun create(parent: ViewGroup): NotificationHolder =
                NotificationHolder(TextTripleBinding2.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        fun bindItem(viewModel: PushViewModel, item: NotificationItem) {
            binding.setViewModel(viewModel)
            binding.setSummary(item)
            binding.executePendingBindings()
        }
    }

    class NotificationDiffCallback : DiffUtil.ItemCallback<NotificationItem>() {
        override fun areItemsTheSame(oldItem: NotificationItem, newItem: NotificationItem): Boolean =
            oldItem.notification.TODO_ID == newItem.notification.TODO_ID

        override fun areContentsTheSame(oldItem: NotificationItem, newItem: NotificationItem): Boolean =
            oldItem == newItem && oldItem.isUnread == newItem.isUnread
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationHolder =
        NotificationHolder.create(parent)

    override fun onBindViewHolder(holder: NotificationHolder, position: Int) {
        holder.bindItem(viewModel, getItem(position))
    }
}
