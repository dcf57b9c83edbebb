package app.telnolor.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.StatusBinding
import app.callbacks.ResultListener
import app.quavetra.model.QuaveTraBrandList
import app.maternity.holder.BindableItemHolder
import me.obteno.io.architecture.kotlin.FooterListAdapter

/**
 * Adapter whose regular rows are QuaveTraBrandList; footer rows come from the base adapter.
 */
class CommentListAdapter(
    val listener: ResultListener?
) : FooterListAdapter<Any>(FooterListAdapter.DiffCallback()) {

    /**
     * Regular rows holding a QuaveTraBrandList get type 0; any other item falls through to the base
     * type.
     */
    override fun getItemViewType(position: Int): Int {
        // 626833 is the base adapter's view type for regular list items
        if (super.getItemViewType(position) ==
            626833) {
            when (getItem(position)) {
                is QuaveTraBrandList -> return 0
            }
        }
        return super.getItemViewType(position)
    }

    /**
     * Only regular rows bind their item; footer rows are bound with an empty string.
     */
    override fun onBindViewHolder(holder: BindableItemHolder, position: Int) {
        if (super.getItemViewType(position) ==
            626833) {
            getItem(position)?.let { holder.bind(it) }
        } else {
            holder.bind("")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindableItemHolder {
        return when(viewType) {
            // Type 0 is the only type built here, and the listener becomes the layout's view
            // model.
            0 -> CommentViewHolder.FACTORY.create(
                parent, listener)
            else -> super.onCreateViewHolder(parent, viewType)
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
                binding.setVm(listener)
                return CommentViewHolder(binding, parent.context)
            }
        }

        /**
         * Items other than QuaveTraBrandList are ignored, which also covers the empty string bound to
         * footer rows.
         */
        override fun bind(item: Any) {
            when(item) {
                is QuaveTraBrandList -> {
                    binding.setStatus(item)
                    binding.text.text = item.brandName
                    binding.text1.text = item.collectCountText
                    binding.text2.text = item.collectRateText

                    // Forces the bound values out now, so a recycled row doesn't briefly show the
                    // previous item.
                    binding.executePendingBindings()
                }
            }
        }
    }
}
