package me.obteno.io.architecture.todo.leader.create

import android.content.Context
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.todo.leader.TodoCreateViewModel

abstract class TodoCreateBaseViewModel(context: Context) : KotlinBaseViewModel(context)
{
    /**
     * Must be assigned before any member reads it, or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var parentViewModel: TodoCreateViewModel

    abstract fun refreshContent()
}
