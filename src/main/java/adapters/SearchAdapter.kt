package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.binding.SearchHistoryBinding
import app.callbacks.ResultListener
import app.maternity.holder.BindableItemHolder
import me.obteno.io.architecture.data.search.SearchHistory
import me.obteno.io.architecture.kotlin.FooterPagedListAdapter

/**
 * The paged search history of a search screen, one row per kept keyword, with the base adapter's
 * footer row while a load state is set. A row (its text or its delete icon) reports its history to
 * [listener].
 */
class SearchAdapter(private val listener: ResultListener) :
    FooterPagedListAdapter<SearchHistory>(SearchHistoryDiffCallback()) {

    override fun onBindViewHolder(holder: BindableItemHolder, position: Int) {
        if (getItemViewType(position) == 626833) {
            getItem(position)?.let { holder.bind(it) }
        } else {
            super.onBindViewHolder(holder, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindableItemHolder {
        return when (viewType) {
            626833 -> HistoryViewHolder.create(parent, listener)
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    class HistoryViewHolder private constructor(val binding: SearchHistoryBinding) : BindableItemHolder(binding.root) {
        override fun bind(item: Any) {
            (item as? SearchHistory)?.let {
                binding.setHistory(it)
                binding.executePendingBindings()
            }
        }

        companion object {
            fun create(parent: ViewGroup, listener: ResultListener): HistoryViewHolder {
                val binding = SearchHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                binding.setInfo(listener)
                return HistoryViewHolder(binding)
            }
        }
    }

    /** Histories are the same row when their ids match. */
    class SearchHistoryDiffCallback : DiffUtil.ItemCallback<SearchHistory>() {
        override fun areItemsTheSame(oldItem: SearchHistory, newItem: SearchHistory): Boolean =
            oldItem.historyId == newItem.historyId

        override fun areContentsTheSame(oldItem: SearchHistory, newItem: SearchHistory): Boolean =
            oldItem.content == newItem.content && oldItem.date == newItem.date
    }
}
