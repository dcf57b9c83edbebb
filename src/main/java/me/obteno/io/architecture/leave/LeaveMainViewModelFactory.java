/*
 * Builds a new LeaveMainViewModel from the given context on each call, with no caching.
 */
package me.obteno.io.architecture.leave;

import android.content.Context;

public abstract class LeaveMainViewModelFactory implements f5.d_2 {
    public static LeaveMainViewModel createLeaveMainViewModel(Context context) {
        return new LeaveMainViewModel(context);
    }
}
