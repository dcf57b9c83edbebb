/*
 * Base list adapter that appends one loading footer row after the submitted items while
 * networkState is set and not success. The footer's presence drives getItemCount and
 * getItemViewType, and setNetworkState sends the matching insert, remove or change notice. The
 * default create and bind paths handle only the footer type, so subclasses override them for item
 * rows.
 */
package me.obteno.io.architecture.kotlin

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.binding.ProgressBarBinding
import app.maternity.holder.BaseItemHolder
import me.obteno.io.IOApp

abstract class NetworkStateAdapter(diffCallback: DiffUtil.ItemCallback<Any>) :
	ListAdapter<Any, BaseItemHolder>(diffCallback) {

	@JvmField
	var networkState: NetworkState? = null

	/**
	 * For example, 3 items and a running state give 4 rows, the fourth being the footer.
	 */
	override fun getItemCount(): Int {
		var count: Int = super.getItemCount()
		if (hasFooter()) {
			count++
		}
		return count
	}

	override fun getItemViewType(position: Int): Int {
		// The last row shows the loading footer while a non-success state is set
		if (hasFooter() && position == itemCount - 1) {
			return 626690
		}
		return 626833
	}

	@ColorInt
	open fun getProgressColor(): Int = IOApp.themeColor01

	/**
	 * Uses data class equality, so a failed state, with or without a message, also shows the
	 * footer.
	 */
	fun hasFooter(): Boolean {
		return networkState != null && networkState != NetworkState.FACTORY.success()
	}

	open fun bindFooter(holder: BaseItemHolder, position: Int) {
		if (getItemViewType(position) == 626690) {
			(holder as LoadingViewHolder).bind("", 0)
		}
	}

	/**
	 * Any type other than the footer's throws, so a subclass must handle item view types.
	 */
	open fun createFooterViewHolder(parent: ViewGroup, viewType: Int): BaseItemHolder {
		return when (viewType) {
			626690 -> LoadingViewHolder.FACTORY.create(parent, getProgressColor())
			else -> throw IllegalArgumentException("unknown view type $viewType")
		}
	}

	/**
	 * Footer presence is read before and after the change. With 3 items, going from null to
	 * running inserts at 3, the footer's index. Going back removes at 3. Going from running to
	 * failed keeps the footer and changes row 3.
	 */
	fun setNetworkState(newNetworkState: NetworkState?) {
		val previousState = networkState
		val previousExtraRow = hasFooter()
		networkState = newNetworkState

		val newExtraRow = hasFooter()
		if (previousExtraRow != newExtraRow) {
			if (previousExtraRow) {
				notifyItemRemoved(super.getItemCount())
			} else {
				notifyItemInserted(super.getItemCount())
			}
		} else if (newExtraRow && previousState != networkState) {
			notifyItemChanged(itemCount - 1)
		}
	}

	/**
	 * Reports every pair as different, so each list update replaces all rows.
	 */
	class AlwaysDifferentDiffCallback : DiffUtil.ItemCallback<Any>() {
		override fun areItemsTheSame(oldItem: Any, newItem: Any) = false
		override fun areContentsTheSame(oldItem: Any, newItem: Any) = false
	}

	class LoadingViewHolder(
		private val binding: ProgressBarBinding,
		@ColorInt private val progressColor: Int,
	) : BaseItemHolder(binding.root) {

		override fun bind(`object`: Any, position: Int) {
			binding.executePendingBindings()
			binding.progressBar.getIndeterminateDrawable().setTint(progressColor)
		}

		companion object {
			val FACTORY: LoadingViewHolderFactory = LoadingViewHolderFactory()
		}

		class LoadingViewHolderFactory {
			fun create(parent: ViewGroup, @ColorInt progressColor: Int): LoadingViewHolder {
				val binding: ProgressBarBinding =
					ProgressBarBinding.inflate(LayoutInflater.from(parent.context), parent, false)
				return LoadingViewHolder(binding, progressColor)
			}
		}
	}

	override fun onBindViewHolder(holder: BaseItemHolder, position: Int) = bindFooter(holder, position)

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseItemHolder =
		createFooterViewHolder(parent, viewType)
}
