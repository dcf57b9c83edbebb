package app.telnolor.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.StatusBinding
import app.callbacks.ResultListener
import app.quavetra.model.SalesBrandItem
import app.maternity.holder.BindableItemHolder
import me.obteno.io.architecture.kotlin.FooterListAdapter

/**
 * Adapter whose regular rows are SalesBrandItem; footer rows come from the base adapter.
 */
class CommentListAdapter(
    val listener: ResultListener?
) : FooterListAdapter<BindableItemHolder>(FooterListAdapter.DefaultDiffCallback()) {

    /**
     * Regular rows holding a SalesBrandItem get type 0; any other item falls through to the base
     * type.
     */
    override fun getItemViewType(position: Int): Int {
        // 626833 is the base adapter's view type for regular list items
        if (super.getItemViewType(position) ==
            626833) {
            when (getItem(position)) {
                is SalesBrandItem -> return 0
            }
        }
        return super.getItemViewType(position)
    }

    /**
     * Only regular rows bind their item; footer rows are bound with an empty string.
     */
    override fun onBindViewHolder2(holder: BindableItemHolder, position: Int) {
        if (super.getItemViewType(position) ==
            626833) {
            getItem(position)?.let { holder.bind(it) }
        } else {
            holder.bind("")
        }
    }

    override fun onCreateViewHolder2(parent: ViewGroup, viewType: Int): BindableItemHolder {
        return when(viewType) {
            // Type 0 is the only type built here, and the listener becomes the layout's view
            // model.
            0 -> CommentViewHolder.FACTORY.create(
                parent, listener)
            else -> super.onCreateViewHolder2(parent, viewType)
        }
    }

    class CommentViewHolder private constructor(
        private val binding: StatusBinding,
        private val context: Context
    ) : BindableItemHolder(binding.root) {

        companion object FACTORY {

            fun create(parent: ViewGroup, listener: ResultListener?): CommentViewHolder {
                val binding = StatusBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false)
                binding.viewModel = listener
                return CommentViewHolder(binding, parent.context)
            }
        }

        /**
         * Items other than SalesBrandItem are ignored, which also covers the empty string bound to
         * footer rows.
         */
        override fun bind(item: Any) {
            when(item) {
                is SalesBrandItem -> {
                    binding.item = item
                    binding.tvBrandHeader.text = item.brandName
                    binding.tvNumOfProducts.text = item.collectCountText
                    binding.tvCollectProgress.text = item.collectRateText

                    // Forces the bound values out now, so a recycled row doesn't briefly show the
                    // previous item.
                    binding.executePendingBindings()
                }
            }
        }
    }
}
