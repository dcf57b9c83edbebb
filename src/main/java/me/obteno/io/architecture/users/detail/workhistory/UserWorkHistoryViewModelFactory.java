/*
 * Creates a new UserWorkHistoryViewModel from the given Context on every call, with no caching.
 */
package me.obteno.io.architecture.users.detail.workhistory;

import android.content.Context;

public abstract class UserWorkHistoryViewModelFactory implements f5.d_2 {
  public static UserWorkHistoryViewModel createViewModel(Context ctx) {
    return new UserWorkHistoryViewModel(ctx);
  }
}
