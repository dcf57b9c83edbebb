package todo.widget.view

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.WidgetBindingBase
import app.di.ResourceIds2
import app.maternity.holder.BindableItemHolder
import me.obteno.io.architecture.widget.todo.TodoWidget
import me.obteno.io.cps.R

class TodoWidgetHolder private constructor(
	private val binding: WidgetBindingBase
) : BindableItemHolder(binding.root) {

	override fun bind(item: Any) {

		if(item is TodoWidget) binding.setTodoWidget(item)
		// Flushing now fills the views before layout, so a recycled holder doesn't show its old
		// values for a frame.
		binding.executePendingBindings()
	}

	companion object Factory {
		private val layoutRes = R.layout.todoWidgetLayout


		fun create(parent: ViewGroup): TodoWidgetHolder {

			val binding = WidgetBindingBase.inflate(
				LayoutInflater.from(parent.context),
				parent,
				false
			)

			return TodoWidgetHolder(binding)
		}

		fun getLayoutRes() = layoutRes
	}
}
