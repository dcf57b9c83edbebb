package adapter2

import androidx.recyclerview.widget.RecyclerView

object TodoTaskListBindings {
    @JvmStatic
    fun bindTodoTaskResults(listView: RecyclerView, list: List<Any>?) {
        // A null list or an adapter of another type leaves the current content unchanged.
        if (list != null && listView.adapter is TodoTaskResultAdapter) {
            (listView.adapter as TodoTaskResultAdapter).submitGroupedResults(list)
        }
    }
}
