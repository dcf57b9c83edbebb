package me.obteno.io.architecture.todo.leader;

import android.content.Context;

public abstract class TodoCreateViewModelFactory implements f5.d_2 {
    /**
     * Builds a new view model on each call; no instance is cached here.
     */
    public static TodoCreateViewModel createViewModel(
            Context context
    ) {
        return new TodoCreateViewModel(context);
    }
}
