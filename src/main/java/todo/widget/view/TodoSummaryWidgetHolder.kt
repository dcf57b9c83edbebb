package todo.widget.view

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.TodoSummaryBinding2
import app.di.ResourceIds2
import app.maternity.holder.BindableItemHolder
import me.obteno.io.architecture.widget.todo.TodoSummaryWidget
import me.obteno.io.cps.R

class TodoSummaryWidgetHolder private constructor(
	private val binding: TodoSummaryBinding2
) : BindableItemHolder(binding.root) {

	override fun bind(item: Any) {

		if (item is TodoSummaryWidget) binding.setWidget(item)
		// This also runs for other item types, so whatever widget was bound before stays shown.
		binding.executePendingBindings()
	}

	companion object Factory {
		private val layoutRes = R.layout.todoSummaryWidgetLayout


		fun create(parent: ViewGroup): TodoSummaryWidgetHolder {

			// Passing false leaves the root unattached, so the list can add it itself.
			val binding = TodoSummaryBinding2.inflate(
				LayoutInflater.from(parent.context),
				parent,
				false
			)

			return TodoSummaryWidgetHolder(binding)
		}

		fun getLayoutRes() = layoutRes
	}
}
