/*
 * Shows paged TargetRankLegacy rows in a RecyclerView and adds one progress footer row after them
 * while the load state equals the running state. Only setLoadState changes that state. It works
 * out whether the footer appears, disappears or just changes, and sends the matching insert,
 * remove or change notice so positions stay consistent. Item rows bind through RankViewHolder with
 * the view model given at construction, and the footer binds a ProgressBarBinding.
 */
package app.rank

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ProgressBarBinding
import app.binding.TargetRankItemBinding
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.tam.leader.rank.TAMLeaderRankViewModel
import me.obteno.io.net.data.TargetRankLegacy

class RankAdapter(private val viewModel: TAMLeaderRankViewModel) :
    PagedListAdapter<TargetRankLegacy, RecyclerView.ViewHolder>(RankDiffCallback()) {

    companion object {
        private const val VIEW_TYPE_ITEM = 626833
        private const val VIEW_TYPE_HEADER = 626688
        private const val VIEW_TYPE_EMPTY = 626689
        private const val VIEW_TYPE_FOOTER = 626690
    }

    /**
     * Null until setLoadState is first called, so a new adapter starts without a footer.
     */
    private var loadState: NetworkState? = null

    /**
     * A footer row exists only while a load is running, so a null state or a finished load shows
     * no footer.
     */
    private fun hasFooter() = loadState?.run { this == NetworkState.FACTORY.running() } ?: false

    /**
     * The paged item count plus one while the footer shows; for example, 20 items with a running
     * load give 21.
     */
    override fun getItemCount() = super.getItemCount() + if (hasFooter()) 1 else 0

    /**
     * The footer is always the last position; with 20 items it is position 20, and every earlier
     * position is an item row.
     */
    override fun getItemViewType(position: Int) =
        if (hasFooter() && position == itemCount - 1) VIEW_TYPE_FOOTER else VIEW_TYPE_ITEM

    fun setLoadState(newLoadState: NetworkState?) {
        // Both old values are read before the field changes, because hasFooter reads loadState and
        // would otherwise report the new state.
        val prevLoadState = loadState
        val prevFooter = hasFooter()
        loadState = newLoadState
        val newHasFooter = hasFooter()
        if (prevFooter != newHasFooter) {
            when (prevFooter) {
                // super.getItemCount() is the footer's position, since it sits right after the
                // last item; with 20 items the footer is inserted or removed at 20.
                true -> notifyItemRemoved(super.getItemCount())
                else -> notifyItemInserted(super.getItemCount())
            }
        } else if (newHasFooter && prevLoadState != newLoadState) {
            // The footer stays but its state object changed, so only that last row is rebound.
            notifyItemChanged(itemCount - 1)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            VIEW_TYPE_ITEM -> {
                // PagedListAdapter can return null for a placeholder position, and such a row is
                // then left unbound.
                getItem(position)?.let {
                    it.setup()
                    (holder as RankViewHolder).bind(viewModel, it)
                }
            }
            VIEW_TYPE_FOOTER -> (holder as FooterViewHolder).bind()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_ITEM -> RankViewHolder.create(parent)
            VIEW_TYPE_FOOTER -> FooterViewHolder.create(parent)
            else -> throw IllegalArgumentException("unknown view type $viewType")
        }
    }

    class RankViewHolder(private val binding: TargetRankItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        companion object {
            fun create(parent: ViewGroup): RankViewHolder =
                RankViewHolder(
                    TargetRankItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )
        }

        /**
         * Pending bindings run at once so the recycled row shows this item's data before it is
         * drawn, not on the next frame.
         */
        fun bind(rankViewModel: TAMLeaderRankViewModel, item: TargetRankLegacy) = binding.run {
            setViewModel(rankViewModel)
            setRank(item)
            executePendingBindings()
        }

    }

    class FooterViewHolder(private val binding: ProgressBarBinding) :
        RecyclerView.ViewHolder(binding.root) {

        companion object {
            fun create(parent: ViewGroup): FooterViewHolder =
                FooterViewHolder(
                    ProgressBarBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )
        }

        fun bind() = binding.executePendingBindings()

    }

}
