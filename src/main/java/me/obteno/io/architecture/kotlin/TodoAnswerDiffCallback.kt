package me.obteno.io.architecture.kotlin

import androidx.recyclerview.widget.DiffUtil
import me.obteno.io.architecture.data.todo.TodoAnswer

class TodoAnswerDiffCallback : DiffUtil.ItemCallback<TodoAnswer>() {

	/**
	 * No two answers are ever treated as the same item, so every list update replaces every row.
	 */
	private fun itemsMatch(oldItem: TodoAnswer, newItem: TodoAnswer): Boolean {
		return false
	}

	private fun contentsEqual(oldItem: TodoAnswer, newItem: TodoAnswer): Boolean {
		return itemsMatch(oldItem, newItem)
	}

	override fun areItemsTheSame(oldItem: TodoAnswer, newItem: TodoAnswer): Boolean {
		return itemsMatch(oldItem, newItem)
	}

	override fun areContentsTheSame(oldItem: TodoAnswer, newItem: TodoAnswer): Boolean {
		return contentsEqual(oldItem, newItem)
	}
}
