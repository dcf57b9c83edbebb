/*
 * Shows a paged list of TargetData, with one extra footer row after the loaded items whenever a
 * load state is set and is not running. setLoadState keeps RecyclerView in step by notifying an
 * insert, removal or change at the index just past the paged items. onCreateViewHolder and
 * onBindViewHolder pick the row holder or the progress holder from the type that getItemViewType
 * reports.
 */
package app.solsara

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ProgressBarBinding
import app.binding.TamLeaderTargetBinding
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.tam.leader.main.TAMLeaderMainViewModel
import me.obteno.io.net.data.TargetData

class TargetPagedAdapter(val viewModel: TAMLeaderMainViewModel
) : PagedListAdapter<TargetData, RecyclerView.ViewHolder>(TargetDiffCallback()) {

    /**
     * Null until setLoadState is first called; while it is null no footer is shown.
     */
    private var loadState: NetworkState? = null
    /**
     * View type ids; getItemViewType returns only itemType or footerType.
     */
    val itemType = 0x00099091
    val headerType = 0x00099000
    val placeholderType = 0x00099001
    val footerType = 0x00099002

    class TargetRowHolder private constructor(private val binding: TamLeaderTargetBinding)
        : RecyclerView.ViewHolder(binding.root) {

        companion object {
            fun create(parent: ViewGroup): TargetRowHolder {
                val itemBinding =
                    TamLeaderTargetBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return TargetRowHolder(itemBinding)
            }
        }

        fun bindItem(viewModel: TAMLeaderMainViewModel, item: TargetData) {
            binding.setViewModel(viewModel)
            binding.setTargetData(item)
            binding.executePendingBindings()
        }
    }

    class LoadingHolder private constructor(private val binding: ProgressBarBinding)
        : RecyclerView.ViewHolder(binding.root) {

        companion object {
            fun create(parent: ViewGroup): LoadingHolder {
                val itemBinding =
                    ProgressBarBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return LoadingHolder(itemBinding)
            }
        }

        fun bindLoading() {
            binding.executePendingBindings()
        }
    }

    private fun shouldShowFooter(): Boolean {
        // A null state or the running state hides the footer; any other state shows it.
        return loadState != null && loadState != NetworkState.FACTORY.running
    }

    override fun getItemCount(): Int {
        val footer = if(shouldShowFooter()) 1 else 0
        // Example: 20 paged items with a non-running state give 21 rows, with the footer at
        // position 20.
        return super.getItemCount() + footer
    }

    override fun getItemViewType(position: Int): Int {
        if (shouldShowFooter() && position == itemCount-1) return footerType
        return itemType
    }

    fun setLoadState(newState: NetworkState?) {
        val previousState = loadState
        // The footer flag is read before and after the change so the matching insert, remove or
        // change notice can be chosen.
        val hadExtraRow = shouldShowFooter()
        loadState = newState
        val hasExtraRow = shouldShowFooter()
        if (hadExtraRow != hasExtraRow) {
            if (hadExtraRow) {
                // super.getItemCount() is the paged item count, which is also the footer's index.
                notifyItemRemoved(super.getItemCount())
            } else {
                notifyItemInserted(super.getItemCount())
            }
        } else if (hasExtraRow && previousState != newState) {
            // The footer stays but its state changed, so only that row is rebound.
            notifyItemChanged(itemCount - 1)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when(getItemViewType(position)) {
            itemType -> {
                // For a placeholder of a page not yet loaded, getItem returns null and the row is
                // left unbound.
                getItem(position)?.let{ targetItem ->
                    targetItem.setup()
                    (holder as TargetRowHolder).bindItem(viewModel, targetItem)
                }
            }
            footerType -> (holder as LoadingHolder).bindLoading()
        }
    }

    /**
     * Any view type other than item or footer throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when(viewType) {
            itemType -> TargetRowHolder.create(parent)
            footerType -> LoadingHolder.create(parent)
            else -> { throw IllegalArgumentException("unknown view type $viewType") }
        }
}
