package me.obteno.io.architecture.widget.todo

import app.resources2.ViewIds
import me.obteno.io.shared.todo.TodoTask
import me.obteno.io.cps.R

class TodoSummaryWidget(override val item: TodoTask):
    TodoWidget(item) {

    var cardBackgroundColor: Int = R.color.cardBackground

    var singleLine = false

    init {
        // Runs after the parent init, so the summary card's 5 replaces the parent's 10.
        this.marginBottom = 5
    }
}
