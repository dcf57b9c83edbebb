package me.obteno.io.architecture.kotlin

import androidx.recyclerview.widget.DiffUtil
import me.obteno.io.shared.todo.TodoWork

class TodoWorkDiffCallback : DiffUtil.ItemCallback<TodoWork>() {
	private fun itemsMatch(oldItem: TodoWork, newItem: TodoWork): Boolean {
		return oldItem.workId == newItem.workId
	}

	/**
	 * Null categoryInfo on both sides counts as the same category. Other fields are ignored.
	 */
	private fun contentsEqual(oldItem: TodoWork, newItem: TodoWork) =
		oldItem.title == newItem.title
				&& oldItem.categoryInfo?.categoryId == newItem.categoryInfo?.categoryId
				&& oldItem.targetType == newItem.targetType

	override fun areItemsTheSame(oldItem: TodoWork, newItem: TodoWork) =
		itemsMatch(oldItem, newItem)

	override fun areContentsTheSame(oldItem: TodoWork, newItem: TodoWork) =
		contentsEqual(oldItem, newItem)
}
