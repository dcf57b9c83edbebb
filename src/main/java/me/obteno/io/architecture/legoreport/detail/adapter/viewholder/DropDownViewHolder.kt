/*
 * Shows a report block whose value is a list of picked entries in a nested RecyclerView, with an
 * IOEmpty row standing in for the add control. bind builds a fresh DropDownAdapter over the
 * block's dropItems, prepares that list according to the current mode and the DROP_IS_MULTI_CHOICE
 * flag, and submits it. The adapter serves as the click listener for every row. The add button
 * opens LGRDropDownDialogFragment, and the remove button deletes the entry stored in the clicked
 * view's tag. Both paths mutate reportBlock.dropItems in place and then notify positions
 * explicitly. After an add, the onChanged callback clears any error shown on the block.
 */
package me.obteno.io.architecture.legoreport.detail.adapter.viewholder

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ResultListener
import app.binding.BaseLegoReportDetailBinding
import app.maternity.holder.BaseItemHolder
import app.maternity.holder.BindableItemHolder
import me.obteno.io.cps.R.id as ViewIds
import me.obteno.io.architecture.kotlin.FooterListAdapter
import me.obteno.io.architecture.legoreport.detail.LGRDetailFragment
import me.obteno.io.architecture.legoreport.detail.dialog.LGRDropDownDialogFragment
import me.obteno.io.net.data.IOEmpty
import me.obteno.io.net.data.LegoReportBlock
import me.obteno.io.net.data.RetailerData
import me.obteno.io.shared.fm.BrandData
import me.obteno.io.shared.user.UserLegacy
import me.obteno.io.shared.workplace.WorkplaceLegacy
import me.obteno.io.cps.R.drawable as ResourceIds
import screen.ScreenProviderHolder
import app.text.AppUtils

class DropDownViewHolder : BindableItemHolder {
    private val binding: BaseLegoReportDetailBinding
    private val fragment: LGRDetailFragment
    /**
     * Placeholder instance this holder adds to dropItems whenever the list needs an empty row; it
     * is created once in the constructor and reused across binds.
     */
    val emptyItem: IOEmpty
    /**
     * Replaced on every bind, so the click handlers always act on the block bound most recently.
     */
    lateinit var adapter: DropDownAdapter

    override fun bind(item: Any) {
        if (item is LegoReportBlock) {
            // This callback runs after each dialog result and resets the block's error display
            // only when a message is present.
            adapter = DropDownAdapter(item) {
                if (!TextUtils.isEmpty(item.errorMessage)) {
                    item.errorMessage = ""
                    binding.titleText.visibility = View.GONE
                    binding.imageView.visibility = View.GONE
                    binding.container.setBackgroundResource(ResourceIds.blockBackground)
                }
            }
            binding.setReport(item)
            binding.headerView.setReportBlock(item)
            binding.recyclerView.setAdapter(adapter)
            // Turned off so the inner list does not take part in nested scrolling with the outer
            // list.
            binding.recyclerView.isNestedScrollingEnabled = false
            binding.executePendingBindings()
            // Outside mode 0, a placeholder is guaranteed for multi-choice blocks and for empty
            // single-choice blocks. A single-choice block that already has an entry gets none. For
            // example, single-choice [user] stays [user], while multi-choice [user] becomes [user,
            // IOEmpty].
            if (ScreenProviderHolder.DefaultProvider.currentMode() != 0) {
                if (AppUtils.isStringOne(item.DROP_IS_MULTI_CHOICE) || item.dropItems == null || item.dropItems.isEmpty()) {
                    // A null or empty list is replaced with a new ArrayList so later adds have a
                    // mutable list to work on.
                    if (item.dropItems == null || item.dropItems.isEmpty()) item.dropItems =
                        ArrayList()
                    // Editable lists keep a single IOEmpty entry as the placeholder row
                    var hasEmpty = false
                    for (o in item.dropItems) {
                        if (o is IOEmpty) {
                            hasEmpty = true
                            break
                        }
                    }
                    if (!hasEmpty) item.dropItems.add(emptyItem)
                }
            } else {
                // Mode 0 adds no placeholder and only ensures the list is not null.
                if (item.dropItems == null || item.dropItems.isEmpty()) item.dropItems =
                    ArrayList()
            }
            // The list object itself is submitted. Later in-place changes from onClick therefore
            // reach the adapter through the explicit notify calls, not through a new diffed list.
            adapter.submitList(item.dropItems)
        }
    }

    /**
     * An inner class so it can reach the holder's fragment and emptyItem. It passes itself as the
     * click listener to every row holder it creates, so one onClick handles the add and remove
     * buttons of all rows.
     */
    inner class DropDownAdapter(private val reportBlock: LegoReportBlock, private val onChanged: (() -> Unit)?) :
        ListAdapter<Any?, RecyclerView.ViewHolder>(
            FooterListAdapter.DiffCallback()
        ),
        View.OnClickListener {
        /**
         * IOEmpty maps to 4080 and UserLegacy to 4081, while workplace, retailer and brand entries
         * share 4082. Anything else gets the default type, which onCreateViewHolder also turns
         * into an empty row.
         */
        override fun getItemViewType(position: Int): Int {
            val item = getItem(position)
            return when {
                item is IOEmpty -> 4080
                item is UserLegacy -> 4081
                item is WorkplaceLegacy -> 4082
                item is RetailerData -> 4082
                item is BrandData -> 4082
                else -> super.getItemViewType(position)
            }
        }

        /**
         * Placeholder rows are never bound, and null entries are skipped; every other row gets its
         * item and position.
         */
        fun bindItem(holder: BaseItemHolder, position: Int) {
            if (4080 != getItemViewType(position)) {
                val item = getItem(position)
                item?.let { holder.bind(it, position) }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseItemHolder {
            return when (viewType) {
                4080 -> EmptyViewHolder.create(parent, this)
                4081 -> UserViewHolder.create(parent, this, fragment)
                4082 -> NamedItemViewHolder.create(parent, this)
                else -> EmptyViewHolder.create(parent, this)
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            bindItem(holder as BaseItemHolder, position)
        }

        override fun onClick(view: View?) {
            val id = view?.id
            if (id == ViewIds.dropDownButton) {
                val dialog = LGRDropDownDialogFragment.newInstance(
                    reportBlock, object : ResultListener {
                        override fun onResult(item: Any) {
                            // The pick is inserted at the front. For single-choice, every IOEmpty
                            // is then dropped, so [IOEmpty] becomes [picked] and only position 0
                            // is refreshed. For multi-choice, the placeholder stays and an insert
                            // is announced at the item's index, which is 0 because it was just
                            // added at the front.
                            reportBlock.dropItems.add(0, item)
                            if (!AppUtils.isStringOne(reportBlock.DROP_IS_MULTI_CHOICE)) {
                                reportBlock.dropItems.removeAll { it is IOEmpty }
                                notifyItemChanged(0)
                            } else {
                                notifyItemInserted(reportBlock.dropItems.indexOf(item))
                            }
                            onChanged?.invoke()
                        }
                    }
                )
                dialog.show(fragment.childFragmentManager, dialog.tag)
            } else if (id == ViewIds.removeButton) {
                // The row's tag carries its entry; when that entry is not found (index -1) or the
                // index is out of range, the handler returns without changing anything.
                val position = reportBlock.dropItems.indexOf(view?.tag as Any)
                if (position < 0 || reportBlock.dropItems.size <= position) return
                reportBlock.dropItems.removeAt(position)
                // For single-choice, the placeholder is restored after the removal, so [picked]
                // becomes [IOEmpty] and position 0 is refreshed; for multi-choice, the row is just
                // removed.
                if (!AppUtils.isStringOne(reportBlock.DROP_IS_MULTI_CHOICE)) {
                    reportBlock.dropItems.add(emptyItem)
                    notifyItemChanged(0)
                } else notifyItemRemoved(position)
            }
        }
    }

    /**
     * emptyItem is created here, once per holder, so the same object serves as the placeholder
     * across every bind.
     */
    private constructor(binding: BaseLegoReportDetailBinding, fragment: LGRDetailFragment) : super(
        binding.root
    ) {
        this.binding = binding
        this.fragment = fragment
        emptyItem = IOEmpty()
    }

    companion object {
        /**
         * The fragment is handed on to user rows and is used to show the picker dialog through its
         * child fragment manager.
         */
        fun create(parent: ViewGroup, baseFragment: LGRDetailFragment): DropDownViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = BaseLegoReportDetailBinding.inflate(inflater, parent, false)
            return DropDownViewHolder(binding, baseFragment)
        }
    }
}
