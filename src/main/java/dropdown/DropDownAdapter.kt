package dropdown

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagedList
import androidx.recyclerview.widget.RecyclerView
import app.binding.SettingItemBinding
import app.maternity.holder.BindableItemHolder
import app.text.AppUtils
import me.obteno.io.architecture.kotlin.FooterListAdapter
import me.obteno.io.architecture.kotlin.FooterPagedListAdapter
import me.obteno.io.architecture.legoreport.detail.dialog.LGRDropDownViewModel
import me.obteno.io.net.data.RetailerData
import me.obteno.io.shared.fm.BrandData
import me.obteno.io.shared.user.UserLegacy
import me.obteno.io.shared.workplace.WorkplaceLegacy

/**
 * The report picker dialog's list (LGRDropDownDialogFragment; declared nowhere in the first
 * commit, written from its calls): the paged staff, workplaces, retailers or brands of the block's
 * type, one named row each (the item_setting row NamedItemViewHolder uses), and the load footer.
 * A tapped row goes to the view model as its result (LGRDropDownViewModel.onResult), which the
 * dialog hands to the block and closes.
 */
class DropDownAdapter(private val viewModel: LGRDropDownViewModel) :
    FooterPagedListAdapter<Any>(FooterListAdapter.DiffCallback()) {

    override fun getItemViewType(position: Int): Int {
        // The base's footer row (626690) stays the base's; a choice is type 0.
        return if (super.getItemViewType(position) == 626690) 626690 else 0
    }

    override fun onBindViewHolder(holder: BindableItemHolder, position: Int) {
        if (holder is ItemViewHolder) {
            getItem(position)?.let { holder.bind(it) }
        } else {
            super.onBindViewHolder(holder, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindableItemHolder {
        return if (viewType == 0) {
            ItemViewHolder(SettingItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        } else {
            super.onCreateViewHolder(parent, viewType)
        }
    }

    inner class ItemViewHolder(val binding: SettingItemBinding) : BindableItemHolder(binding.root) {

        override fun bind(item: Any) {
            binding.setLabel(
                when (item) {
                    is UserLegacy -> item.Name
                    is WorkplaceLegacy -> "${item.WORKPLACE_NAME}${AppUtils.wrapParentheses(item.WORKPLACE_CODE)}"
                    is RetailerData -> item.RETAILER_NAME
                    is BrandData -> item.BRAND_NAME
                    else -> ""
                }
            )
            // No count: the row's remove mark stays hidden in the picker.
            binding.setBadgeCount(0)
            binding.root.setOnClickListener { viewModel.onResult(item) }
            binding.executePendingBindings()
        }
    }

    companion object {
        /** The picker's choices (LegoReportDropDownBinding) to its list's adapter. */
        @JvmStatic
        fun submitList(recyclerView: RecyclerView, list: PagedList<*>?) {
            val adapter = recyclerView.adapter
            if (adapter is DropDownAdapter && list != null) {
                @Suppress("UNCHECKED_CAST")
                adapter.submitList(list as PagedList<Any>)
            }
        }
    }
}
