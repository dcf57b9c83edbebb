/*
 * Provides a header row with no data: create attaches the given click listener to the root layout
 * once, and bind does nothing, so a recycled holder keeps its layout and listener unchanged.
 */
package me.obteno.io.architecture.legoreport.detail.adapter.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.HeaderBinding
import app.maternity.holder.BaseItemHolder

class EmptyViewHolder private constructor(private val binding: HeaderBinding)
    : BaseItemHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup,
                   onClickListener: View.OnClickListener): EmptyViewHolder {
            val binding = HeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            binding.rootLayout.setOnClickListener(onClickListener)
            return EmptyViewHolder(binding)
        }
    }

    override fun bind(item: Any, position: Int) = Unit
}
