package me.obteno.io.architecture.todo.leader;

import android.content.Context;

public abstract class TodoManagementViewModelFactory implements f5.d_2 {

    /**
     * Builds a new view model on each call; no instance is cached here.
     */
    public static TodoManagementViewModel createViewModel(
            Context context
    ) {
        return new TodoManagementViewModel(context);
    }

}
