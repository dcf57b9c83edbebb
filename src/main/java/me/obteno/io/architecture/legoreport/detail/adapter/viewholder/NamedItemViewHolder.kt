/*
 * Shows a clickable list entry whose label comes from one of three data types, with an empty label
 * for anything else. create inflates the layout and keeps a single click listener, which bind
 * passes to the binding on every call.
 */
package me.obteno.io.architecture.legoreport.detail.adapter.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.SettingItemBinding
import app.maternity.holder.BaseItemHolder
import screen.ScreenProviderHolder
import app.text.AppUtils
import me.obteno.io.net.data.RetailerData
import me.obteno.io.shared.fm.BrandData
import me.obteno.io.shared.workplace.WorkplaceLegacy

class NamedItemViewHolder private constructor(private val binding: SettingItemBinding,
                                              private val clickListener: View.OnClickListener)
    : BaseItemHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup,
                   onClickListener: View.OnClickListener): NamedItemViewHolder {
            val binding = SettingItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return NamedItemViewHolder(binding, onClickListener)
        }
    }

    override fun bind(item: Any, position: Int) {
        // For example, a WorkplaceLegacy gives its WORKPLACE_NAME followed directly by
        // AppUtils.wrapParentheses(WORKPLACE_CODE), with no separator added here.
        binding.setLabel(when (item) {
            is WorkplaceLegacy -> "${item.WORKPLACE_NAME}${AppUtils.wrapParentheses(item.WORKPLACE_CODE)}"
            is RetailerData -> item.RETAILER_NAME
            is BrandData -> item.BRAND_NAME
            else -> ""
        })
        binding.setBadgeCount(ScreenProviderHolder.screenType)
        binding.setClickListener(clickListener)
        // The tag is overwritten on every bind, so on a recycled holder it always refers to the
        // item shown now.
        binding.icon.tag = item
        binding.executePendingBindings()
    }
}
