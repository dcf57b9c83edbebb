/*
 * Creates a new N0_2 from the given Context each time it is called.
 */
package me.obteno.io.architecture.todo.leader.create;

import android.content.Context;

public abstract class TodoCreateTitleViewModelFactory implements f5.d_2 {

    public static N0_2 createViewModel(
            Context context
    ) {
        return new N0_2(context);
    }

}
