/*
 * Holds an inflated EmptyStateBinding3 row for a RecyclerView.
 */
package me.obteno.io.architecture.kotlin

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.EmptyStateBinding3
import app.maternity.holder.BindableItemHolder

/**
 * Private, so instances come only from FACTORY.create, which inflates without attaching to the
 * parent.
 */
class SimpleViewHolder private constructor(private val binding: EmptyStateBinding3) :
	BindableItemHolder(binding.root) {
	/**
	 * Ignores the object and only flushes pending bindings.
	 */
	override fun bind(`object`: Any) {
		binding.executePendingBindings()
	}

	companion object {
		val FACTORY: SimpleViewHolderFactory = SimpleViewHolderFactory()
	}

	class SimpleViewHolderFactory {
		fun create(parent: ViewGroup): SimpleViewHolder {
			val binding: EmptyStateBinding3 =
				EmptyStateBinding3.inflate(LayoutInflater.from(parent.context), parent, false)
			return SimpleViewHolder(binding)
		}
	}
}
