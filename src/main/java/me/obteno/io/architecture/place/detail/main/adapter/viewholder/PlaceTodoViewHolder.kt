package me.obteno.io.architecture.place.detail.main.adapter.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import dg.ItemClickListener
import dm.PlaceTodoBinding
import fj.TodoGroup
import app.maternity.holder.BindableItemHolder as BaseViewHolder2
import me.obteno.io.architecture.widget.todo.TodoWidget
import ah.getStatusType

/**
 * ViewHolder with workplace todo tasks
 *
 */
class PlaceTodoViewHolder private constructor(private val binding: PlaceTodoBinding, private val context: Context, val listener: ItemClickListener) : BaseViewHolder2(binding.root) {

    override fun bind(item: Any) {

        if (item is TodoGroup) {
            binding.setItem(item)


            // isNullOrEmpty sends both a null list and a list with no tasks to the empty-state
            // branch.
            if (!item.todoTasks.isNullOrEmpty()) {
                val todoTaskResult = item.todoTasks[0]
                // The assignment writes into the task object held by the group, so the group's
                // list carries the derived status after binding.
                todoTaskResult.statusType = item.todoTasks[0].state.getStatusType()
                // XXX TodoTaskResult 내부에 statusType 있음

                val todoWidget0 = TodoWidget(todoTaskResult)
                todoWidget0.setMarginTop(10)
                todoWidget0.setMarginBottom(0)
                todoWidget0.setOnClickWidget {
                    listener.onItemClicked(todoTaskResult)
                }
                binding.todoTask0Widget.setWidget(todoWidget0)
                binding.todoTask0Layout.setVisibility(View.VISIBLE)

                // Slot choice by count works as follows. One task shows only slot 0 and hides slot
                // 1. Two tasks fill both slots with the more button hidden. Three or more fill
                // both slots and show the more button, because size > 2.
                if (item.todoTasks.size > 1) {
                    val todoTaskResult1 = item.todoTasks[1]
                    todoTaskResult1.statusType = item.todoTasks[1].state.getStatusType()

                    val todoWidget1 = TodoWidget(todoTaskResult1)
                    todoWidget1.setMarginTop(10)
                    todoWidget1.setMarginBottom(0)
                    todoWidget1.setOnClickWidget {
                        listener.onItemClicked(todoTaskResult1)
                    }
                    binding.todoTask1Widget.setWidget(todoWidget1)
                    binding.todoTask1Layout.setVisibility(View.VISIBLE)
                } else {
                    binding.todoTask1Layout.setVisibility(View.GONE)
                }

                binding.todoListLayout.setVisibility(View.VISIBLE)
                binding.emptyLayout.setVisibility(View.GONE)

                // set section title
                binding.titleText.text = item.title

                // set morebtn to visible
                binding.moreButton.visibility = if (item.todoTasks.size > 2) View.VISIBLE else View.GONE

            } else {

                binding.todoListLayout.setVisibility(View.GONE)
                binding.emptyLayout.setVisibility(View.VISIBLE)
            }

            binding.executePendingBindings()
        }
    }

    companion object {
        fun create(parent: ViewGroup, listener: ItemClickListener): PlaceTodoViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = PlaceTodoBinding.inflate(inflater, parent, false)
            binding.setListener(listener)
            return PlaceTodoViewHolder(binding, parent.context, listener)
        }
    }
}
//xxx end of class PlaceTodoViewHolder
