/*
 * Shows a LegoReportBlock as a drop-down card listing the values picked so far. Each bind builds a
 * new DropDownAdapter and submits the block's own dropItems list. Later clicks mutate that same
 * list in place and notify the adapter by position instead of resubmitting it. Tapping the item
 * body opens LGRDropDownDialogFragment, which puts the picked value at the front; the remove
 * button deletes the value held in its tag. WorkplaceUtils.isMultiChoice on DROP_IS_MULTI_CHOICE
 * decides whether an IOEmpty placeholder row is dropped or restored, and which notify call is
 * used.
 */
package me.obteno.io.architecture.legoreport.detail.adapter.viewholder

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

import listener.ItemClickListener

import databinding.DropDownBinding

import base.BaseViewHolder
import app.maternity.holder.BindableItemHolder as BaseViewHolder2

import abtest.AbTestConfig

import util.WorkplaceUtils

import me.obteno.io.architecture.kotlin.BaseListAdapter
import me.obteno.io.architecture.legoreport.detail.LGRDetailFragment
import me.obteno.io.architecture.legoreport.detail.dialog.LGRDropDownDialogFragment
import me.obteno.io.cps.R
import me.obteno.io.net.data.IOEmpty
import me.obteno.io.net.data.LegoReportBlock
import me.obteno.io.net.data.RetailerData
import me.obteno.io.shared.fm.BrandData
import me.obteno.io.shared.user.UserLegacy
import me.obteno.io.shared.workplace.WorkplaceLegacy

class LGRDetailDropDownViewHolder(
    val binding: DropDownBinding,
    private val fragment: LGRDetailFragment
) : BaseViewHolder2(binding.root) {

    /**
     * One shared placeholder per holder; placeholder rows are removed below by type, whichever
     * holder added them.
     */
    val emptyItem = IOEmpty()

    lateinit var adapter: DropDownAdapter

    override fun bind(item: Any) {
        if (item is LegoReportBlock) {
            val block = item
            // A new adapter per bind, so both the callback and reportBlock refer to this item.
            adapter = DropDownAdapter(block) {
                if (!TextUtils.isEmpty(item.errorMessage)) {
                    item.errorMessage = ""
                    binding.errorText.setVisibility(View.GONE)
                    binding.errorIcon.setVisibility(View.GONE)
                    binding.container.setBackgroundResource(R.drawable.xml_rect_r20_w)
                }
            }
            binding.block = block
            binding.header.bind(block)
            binding.recyclerView.setAdapter(adapter)
            binding.recyclerView.setNestedScrollingEnabled(false)
            binding.executePendingBindings()

            // For a non-zero variant, a placeholder row is kept when the block is multi-choice or
            // nothing is picked. For example, multi-choice with [u1, u2] becomes [u1, u2,
            // IOEmpty], while single-choice with [u1] is left as is.
            if(AbTestConfig.variant() != 0){
                //多选框或尚未选择时，留一个空行占位（emptyItem）
                if (WorkplaceUtils.isMultiChoice(block.DROP_IS_MULTI_CHOICE) || (block.dropItems == null || block.dropItems.isEmpty())) {
                    // A null or empty list is replaced with a new ArrayList, so the add calls
                    // below and in onClick always have a list to mutate.
                    if (block.dropItems == null || block.dropItems.isEmpty()) {
                        block.dropItems = ArrayList()
                    }

                    // The scan is by type, so rebinding the same block never appends a second
                    // placeholder.
                    var isNotIncludeEmpty = true
                    for (itemI in block.dropItems) {
                        if (itemI is IOEmpty) {
                            isNotIncludeEmpty = false
                            break
                        }
                    }
                    if (isNotIncludeEmpty) {
                        block.dropItems.add(emptyItem)
                    }
                }
            } else{ //dropItems为空时重新创建列表
                // For variant 0 no placeholder is added; this branch only guarantees a list
                // exists.
                if (block.dropItems == null || block.dropItems.isEmpty()) {
                    block.dropItems = ArrayList()
                }
            }
            // The adapter gets the block's own list instance, which onClick later edits directly.
            adapter.submitList(block.dropItems)
        }
    }

    companion object Factory {
        fun create(
            parent: ViewGroup,
            baseFragment: LGRDetailFragment
        ): LGRDetailDropDownViewHolder {
            val binding =
                DropDownBinding.inflate(LayoutInflater.from(parent.context), parent, false)

            return LGRDetailDropDownViewHolder(binding, baseFragment)
        }
    }

    inner class DropDownAdapter(
        private val reportBlock: LegoReportBlock,
        private val onErrorCleared: (() -> Unit)?
    ) : ListAdapter<Any, BaseViewHolder>(BaseListAdapter.DiffCallback()), View.OnClickListener {
        /**
         * IOEmpty maps to 4080, UserLegacy to 4081, and WorkplaceLegacy, RetailerData and
         * BrandData share 4082. Anything else gets the default type 0, which onCreateViewHolder
         * falls back on as an empty row.
         */
        override fun getItemViewType(position: Int): Int {
            val obj: Any? = getItem(position)
            obj?.let {
                if (obj is IOEmpty) {
                    return 4080
                } else if (obj is UserLegacy) {
                    return 4081
                } else if (obj is WorkplaceLegacy) {
                    return 4082
                } else if (obj is RetailerData) {
                    return 4082
                } else if (obj is BrandData) {
                    return 4082
                }
            }
            return super.getItemViewType(position)

        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): BaseViewHolder {
            when (viewType) {
                4080 -> {
                    // The adapter itself, which implements View.OnClickListener, is handed to each
                    // row holder.
                    return EmptyItemViewHolder.create(parent, this)
                }

                4081 -> {
                    return UserItemViewHolder.create(parent, this, fragment)
                }

                4082 -> {
                    return SelectableItemViewHolder.create(parent, this)
                }
            }

            return EmptyItemViewHolder.create(parent, this)
        }

        override fun onBindViewHolder(
            holder: BaseViewHolder,
            position: Int
        ) {
            // Placeholder rows are never bound; the other holders also receive their position.
            if (getItemViewType(position) != 4080) {
                val obj: Any? = getItem(position)
                obj?.let {
                    holder.bind(obj, position)
                }
            }
        }

        override fun onClick(view: View?) {
            when (view?.id) {
                R.id.item_body -> {
                    val dropDownDialogFragment =
                        LGRDropDownDialogFragment.newInstance(reportBlock, ItemClickListener {
                            // The pick goes to index 0. In single-choice mode every IOEmpty is
                            // then removed, so [IOEmpty] becomes [pick] and row 0 is redrawn. In
                            // multi-choice mode indexOf finds the value at 0, where it was just
                            // added, and that row is reported as inserted.
                            reportBlock.dropItems.add(0, it)

                            //支持复选框
                            if (!WorkplaceUtils.isMultiChoice(reportBlock.DROP_IS_MULTI_CHOICE)) {
                                reportBlock.dropItems.removeAll { it is IOEmpty }
                                notifyItemChanged(0)
                            } else {
                                notifyItemInserted(reportBlock.dropItems.indexOf(it))
                            }
                            // Any pick clears the card's error state through the callback given at
                            // bind time.
                            onErrorCleared?.invoke()
                        })
                    dropDownDialogFragment.show(
                        fragment.childFragmentManager,
                        dropDownDialogFragment.tag
                    )
                }

                R.id.remove -> {
                    // The remove view's tag must hold the row's value; a null tag makes this cast
                    // throw.
                    val tag = view?.tag as Any
                    val indexOf = reportBlock.dropItems.indexOf(tag)
                    // indexOf returns -1 when the value is absent, so nothing changes in that
                    // case.
                    if (indexOf >= 0 && reportBlock.dropItems.size > indexOf) {
                        reportBlock.dropItems.removeAt(indexOf)
                        //支持复选框
                        if (!WorkplaceUtils.isMultiChoice(reportBlock.DROP_IS_MULTI_CHOICE)) {
                            // In single-choice mode, removing the only pick turns [u1] into
                            // [IOEmpty], shown in row 0. In multi-choice mode the row is just
                            // removed and any placeholder stays where it is.
                            reportBlock.dropItems.add(emptyItem)
                            notifyItemChanged(0)
                        } else {
                            notifyItemRemoved(indexOf)
                        }
                    }
                }
            }
        }
    }
}
