/*
 * Builds a new LeaveHistoryViewModel from the given context on each call, with no caching.
 */
package me.obteno.io.architecture.leave;

import android.content.Context;

public abstract class LeaveHistoryViewModelFactory implements f5.d_2 {
    public static LeaveHistoryViewModel createLeaveHistoryViewModel(Context context) {
        return new LeaveHistoryViewModel(context);
    }
}
