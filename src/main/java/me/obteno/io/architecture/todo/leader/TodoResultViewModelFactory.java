package me.obteno.io.architecture.todo.leader;

import android.content.Context;

public abstract class TodoResultViewModelFactory implements f5.d_2 {

    /**
     * Builds a new view model on each call; no instance is cached here.
     */
    public static TodoResultViewModel createViewModel(Context context) {
        return new TodoResultViewModel(context);
    }
}
