/*
 * Creates a new E_2 from the given Context each time it is called.
 */
package me.obteno.io.architecture.todo.leader.create;

import android.content.Context;

public abstract class TodoCreateBasicSettingViewModelFactory implements f5.d_2 {

    public static E_2 createViewModel(
            Context context
    ) {
        return new E_2(context);
    }

}
