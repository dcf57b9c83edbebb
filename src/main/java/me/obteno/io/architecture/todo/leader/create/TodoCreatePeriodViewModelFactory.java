package me.obteno.io.architecture.todo.leader.create;

import android.content.Context;

public abstract class TodoCreatePeriodViewModelFactory implements f5.d_2 {

    public static TodoPeriodViewModel createViewModel(
            Context context
    ) {
        return new TodoPeriodViewModel(context);
    }

}
