package me.obteno.io.architecture.kotlin

import androidx.recyclerview.widget.DiffUtil
import me.obteno.io.architecture.data.todo.TodoTemplate

class TodoTemplateDiffCallback : DiffUtil.ItemCallback<TodoTemplate>() {
	private fun itemsMatch(oldItem: TodoTemplate, newItem: TodoTemplate): Boolean {
		return oldItem.tmplId == newItem.tmplId
	}

	private fun contentsEqual(oldItem: TodoTemplate, newItem: TodoTemplate): Boolean {
		// The ?. chains make two templates that both lack categoryInfo compare equal on category.
		// Changes to other fields are not seen as content changes.
		return oldItem.title == newItem.title
				&& oldItem.categoryInfo?.categoryId == newItem.categoryInfo?.categoryId
				&& oldItem.targetType == newItem.targetType
				&& oldItem.repeatType == newItem.repeatType
				&& oldItem.repeatInterval == newItem.repeatInterval
				&& oldItem.repeatData == newItem.repeatData
	}

	override fun areItemsTheSame(oldItem: TodoTemplate, newItem: TodoTemplate): Boolean {
		return itemsMatch(oldItem, newItem)
	}

	override fun areContentsTheSame(oldItem: TodoTemplate, newItem: TodoTemplate): Boolean {
		return contentsEqual(oldItem, newItem)
	}
}
