package me.obteno.io.architecture.todo.leader.util

import me.obteno.io.IOApp
import me.obteno.io.architecture.data.todo.toDataComponentType
import me.obteno.io.data.G
import me.obteno.io.shared.todo.TodoComponent
import app.resources2.StringIds
import me.obteno.io.cps.R

class TodoComponentLabels(private val component: TodoComponent) {

    val primaryLabel: String
        get() {
            // The localized context is fetched on each read so labels follow the current locale.
            val context = IOApp.getLocalizedContext()

            // Only SIMPLE_CHECKLIST gets its own labels; a null type falls to the default ones.
            return if (component.cpntType?.toDataComponentType() == G.TODO.COMPONENT.TYPE.SIMPLE_CHECKLIST) {
                context.getString(R.string.simple_checklist_primary_label)
            } else {
                context.getString(R.string.default_primary_label)
            }
        }

    val secondaryLabel: String
        get() {
            val context = IOApp.getLocalizedContext()

            return if (component.cpntType?.toDataComponentType() == G.TODO.COMPONENT.TYPE.SIMPLE_CHECKLIST) {
                context.getString(R.string.simple_checklist_secondary_label)
            } else {
                context.getString(R.string.default_secondary_label)
            }
        }

    val headerLabel: String
        get() {
            val context = IOApp.getLocalizedContext()
            return context.getString(R.string.component_header_label)
        }

    /**
     * True only for CHECKLIST, so a simple checklist is false here.
     */
    val isChecklist: Boolean
        get()=component.cpntType?.toDataComponentType() == G.TODO.COMPONENT.TYPE.CHECKLIST

}
