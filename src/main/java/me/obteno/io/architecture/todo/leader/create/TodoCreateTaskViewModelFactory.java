package me.obteno.io.architecture.todo.leader.create;

import android.content.Context;

public abstract class TodoCreateTaskViewModelFactory implements f5.d_2 {

    /**
     * Builds a new view model on each call; no instance is cached here.
     */
    public static TodoCreateTaskViewModel createViewModel(
            Context context
    ) {
        return new TodoCreateTaskViewModel(context);
    }

}
