/*
 * Builds a new MyWorkHistoryViewModel from the given Context on each call; nothing is cached.
 */
package me.obteno.io.architecture.users.detail.workhistory;

import android.content.Context;

public abstract class MyWorkHistoryViewModelFactory implements f5.d_2 {
  public static MyWorkHistoryViewModel createViewModel(Context ctx) {
    return new MyWorkHistoryViewModel(ctx);
  }
}
