package app.todo2

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.TodoItemBinding
import app.maternity.holder.BindableItemHolder
import me.obteno.io.architecture.leader.home.FeatureUiModel

class TodoViewHolder(private val binding:TodoItemBinding ) :BindableItemHolder(binding.root) {

    override fun bind(item: Any) {
        // Items of any other type are skipped without error, leaving the row showing whatever it
        // was bound with before.
        if (item is FeatureUiModel.Todo){
            binding.setTodo(item)
            binding.executePendingBindings()
        }
    }

    companion object Factory {

        fun create(parent: ViewGroup): TodoViewHolder {
            val binding = TodoItemBinding.inflate(LayoutInflater.from(parent.context), parent , false)
            return TodoViewHolder(binding)
        }
    }

}
