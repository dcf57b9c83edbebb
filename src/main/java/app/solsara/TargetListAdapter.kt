/*
 * Shows a whole list of TargetData in a RecyclerView through data binding. TargetDiffCallback
 * decides which rows changed when a new list is submitted. Every row is bound to the same shared
 * view model plus its own target.
 */
package app.solsara

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.TargetItemBinding
import me.obteno.io.architecture.tam.leader.main.TAMLeaderMainViewModel
import me.obteno.io.net.data.TargetData

class TargetListAdapter constructor(val viewModel: TAMLeaderMainViewModel)
    : ListAdapter<TargetData, TargetListAdapter.TargetItemHolder>(TargetDiffCallback()) {

    class TargetItemHolder private constructor(private val binding: TargetItemBinding)
        : RecyclerView.ViewHolder(binding.root) {
        companion object {
            fun create(parent: ViewGroup): TargetItemHolder {
                val itemBinding =
                    TargetItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return TargetItemHolder(itemBinding)
            }
        }
        fun bindItem(viewModel: TAMLeaderMainViewModel, item: TargetData) {
            binding.setViewModel(viewModel)
            binding.setTarget(item)
            // Applies the bindings right away instead of at the next frame, so a recycled row does
            // not briefly show its previous target.
            binding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): TargetItemHolder {
        return TargetItemHolder.create(parent)
    }

    override fun onBindViewHolder(holder: TargetItemHolder, i: Int) {
        getItem(i).let{ targetItem ->
            targetItem.setup()
            holder.bindItem(viewModel, targetItem)
        }
    }
}
